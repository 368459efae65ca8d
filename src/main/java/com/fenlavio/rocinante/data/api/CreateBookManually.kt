package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.utils.BookWyrmUtils
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.CancellationException

/**
 * Crea un libro nuevo con todos los datos que rellenó el usuario, replicando el POST de creación
 * manual de la web (`/create-book`).
 *
 * Primero pide la página para leer el último editor y, si hace falta, el token CSRF. Después envía
 * el formulario (multipart si hay portada). Si la respuesta es una redirección, el libro está creado;
 * si la web pide confirmar autores, se devuelve la confirmación pendiente o se envía sola cuando no
 * hay nada que escoger.
 */
internal suspend fun BookWyrmScraper.createBookManually(
    instanceUrl: String,
    api: BookWyrmApi,
    title: String,
    authorNames: List<String>,
    subtitle: String,
    isbn13: String,
    pages: String,
    publishedDate: String,
    description: String,
    languages: String,
    physicalFormat: String,
    publishers: String,
    series: String,
    seriesNumber: String,
    coverBytes: ByteArray?,
    coverMimeType: String,
): BookWyrmScraper.CreateBookResult {
    try {
        val baseUrl = if (instanceUrl.startsWith("http")) instanceUrl.trimEnd('/') else "https://${instanceUrl.trimEnd('/')}"
        val createUrl = "$baseUrl/create-book"
        val token = NetworkClient.currentCsrfToken() ?: ""

        // 1. GET de la página para leer el último editor y, si no lo tenemos, el token CSRF.
        // Si falla, se sigue sin último editor y con el token que hubiera.
        var csrf = token
        var lastEdited: String? = null
        try {
            val resGet = api.getRawHtmlResponse(createUrl)
            val htmlGet = runCatching { resGet.body()?.string() }.getOrNull() ?: ""
            lastEdited = extractLastEditedBy(htmlGet)
            // A token known before the request is kept; otherwise the client's current token is
            // used, then the one in the page HTML.
            csrf = token.ifEmpty { NetworkClient.currentCsrfToken() ?: extractCsrfToken(htmlGet).orEmpty() }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of carrying on with
            // the POST.
            throw e
        } catch (e: Exception) {
            // Se continúa con los datos que se hayan podido obtener
        }

        val form = buildCreateBookFields(
            csrf, title, authorNames, subtitle, isbn13, pages,
            publishedDate, description, languages, physicalFormat,
            publishers, series, seriesNumber, lastEdited
        )
 
        // An empty byte array counts as no cover and goes as a plain url-encoded form.
        val bodyReq: RequestBody = if (coverBytes != null && coverBytes.isNotEmpty()) {
            // A blank MIME type defaults to JPEG; an unparseable one leaves the part without a
            // content type.
            val mimeType = if (coverMimeType.isBlank()) "image/jpeg" else coverMimeType
            val mediaType = mimeType.toMediaTypeOrNull()
            
            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            for ((key, value) in form) { multipartBuilder.addFormDataPart(key, value) }
 
            // Usamos el nombre cover
            multipartBuilder.addPart(
                MultipartBody.Part.createFormData(
                    name = "cover", 
                    filename = "cover.jpg", 
                    body = coverBytes.toRequestBody(mediaType)
                )
            )
            multipartBuilder.build()
        } else {
            val encoder = FormBody.Builder()
            for ((k, v) in form) { encoder.add(k, v) }
            encoder.build()
        }

        val resPost = api.postForm(createUrl, bodyReq)

        // A 301–303 redirect means the book was created, so the body is not read.
        if (resPost.code() in 301..303) {
            val loc = resPost.headers()["Location"] ?: ""
            BookWyrmUtils.closeQuietly(resPost)
            // A relative Location is resolved against the base URL.
            val bookUrl = if (loc.startsWith("http")) loc else "$baseUrl/${loc.trimStart('/')}"
            // For example, ".../book/123-some-title?x=1" gives the key "123".
            val bookKey = bookUrl.substringAfter("/book/").substringBefore("/")
                .substringBefore("-").substringBefore("?")
            return BookWyrmScraper.CreateBookResult.Created(bookUrl, bookKey)
        }

        val htmlPost = runCatching { resPost.body()?.string() }.getOrNull() ?: ""
        // A non-redirect reply with no body has nothing to parse, so only the status is reported.
        if (htmlPost.isEmpty()) return BookWyrmScraper.CreateBookResult.Error("Error (${resPost.code()})")
        return when (val step = parseCreateConfirmation(htmlPost, createUrl, baseUrl)) {
            is BookWyrmScraper.ConfirmationStep.Failed ->
                BookWyrmScraper.CreateBookResult.Error(step.message.ifBlank { "Error (${resPost.code()})" })
            is BookWyrmScraper.ConfirmationStep.Ask ->
                BookWyrmScraper.CreateBookResult.NeedsAuthorConfirmation(step.form, step.options)
            is BookWyrmScraper.ConfirmationStep.Auto ->
                sendConfirmCreateBook(api, step.form.actionUrl, step.form.fields, coverBytes, coverMimeType)
        }
    } catch (e: CancellationException) {
        // Cancellation must not become an Error result.
        throw e
    } catch (e: Exception) {
        return BookWyrmScraper.CreateBookResult.Error(e.message ?: "Unknown error")
    }
}
