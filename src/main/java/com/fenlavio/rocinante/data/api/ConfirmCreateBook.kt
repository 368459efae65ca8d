package com.fenlavio.rocinante.data.api

import kotlin.coroutines.cancellation.CancellationException

/**
 * Envía el formulario de confirmación de creación de libro.
 *
 * Los campos se construyen con `buildConfirmFields` a partir del formulario y de
 * los autores elegidos. Los bytes de la portada solo se envían cuando esos campos
 * no incluyen `cover-clearable_file_input_cache-key`. Un error se devuelve como
 * `CreateBookResult.Error`.
 */
internal suspend fun confirmCreateBook(
    form: BookWyrmScraper.BookEditForm,
    selections: List<BookWyrmScraper.AuthorOption>,
    coverBytes: ByteArray?,
    api: BookWyrmApi,
    coverMimeType: String?,
): BookWyrmScraper.CreateBookResult {
    return try {
        val fields = BookWyrmScraper.buildConfirmFields(form, selections)

        // Si los campos ya incluyen la clave de caché de la portada, no se
        // vuelven a enviar los bytes de la imagen.
        val hasCacheKey = fields.any { it.first.contains("cover-clearable_file_input_cache-key") }
        // coverBytes may itself be null, so no upload can happen even without a cache key.
        val bytesToUpload = if (hasCacheKey) null else coverBytes

        BookWyrmScraper.sendConfirmCreateBook(
            api        = api,
            actionUrl  = form.actionUrl,
            fields     = fields,
            coverBytes = bytesToUpload,
            mimeType   = coverMimeType,
        )
    } catch (e: Exception) {
        // Cancellation propagates; other errors fall back to fixed text when they carry no
        // message.
        if (e is CancellationException) throw e
        BookWyrmScraper.CreateBookResult.Error(e.message ?: "Unknown error")
    }
}
