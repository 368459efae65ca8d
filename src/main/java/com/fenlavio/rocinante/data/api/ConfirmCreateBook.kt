package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.api.BookWyrmScraper.ConfirmationStep
import com.fenlavio.rocinante.data.api.BookWyrmScraper.CreateBookResult
import com.fenlavio.rocinante.utils.BookWyrmUtils
import java.util.concurrent.CancellationException
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.jsoup.Jsoup

/**
 * Envía el formulario de confirmación de creación de libro.
 *
 * Los campos se construyen con `buildConfirmFields` a partir del formulario y de
 * los autores elegidos. Los bytes de la portada solo se envían cuando esos campos
 * no incluyen `cover-clearable_file_input_cache-key`. Un error se devuelve como
 * `CreateBookResult.Error`.
 */
internal suspend fun BookWyrmScraper.confirmCreateBook(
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

/**
 * Posts the confirmation form of the create-book flow. When [coverBytes] is present the form is sent as
 * multipart with the cover attached; otherwise as a plain form. A redirect means the book was created; a
 * 200 page may ask for author confirmation.
 */
internal suspend fun BookWyrmScraper.sendConfirmCreateBook(
    api: BookWyrmApi,
    actionUrl: String,
    fields: List<Pair<String, String>>,
    coverBytes: ByteArray?,
    mimeType: String?,
): BookWyrmScraper.CreateBookResult {
    return try {
        // The session's current CSRF token replaces the scraped one. When it is empty the scraped
        // value is kept, and a token is appended only if the session has one and fields lack it.
        val csrfToken = NetworkClient.currentCsrfToken().orEmpty()
        val bodyRequest: RequestBody =
            if (coverBytes != null && coverBytes.isNotEmpty()) {
                // A missing MIME type defaults to image/jpeg, and the part filename is always
                // cover.jpg.
                val media = (mimeType ?: "image/jpeg").toMediaTypeOrNull()
                MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .apply {
                        var hasCsrf = false
                        fields.forEach { (k, v) ->
                            if (k == "csrfmiddlewaretoken") {
                                hasCsrf = true
                                addFormDataPart(k, csrfToken.ifEmpty { v })
                            } else {
                                addFormDataPart(k, v)
                            }
                        }
                        if (!hasCsrf && csrfToken.isNotEmpty()) addFormDataPart("csrfmiddlewaretoken", csrfToken)
                        addPart(
                            MultipartBody.Part.createFormData(
                                "cover",
                                "cover.jpg",
                                coverBytes.toRequestBody(media)
                            )
                        )
                    }
                    .build()
            } else {
                FormBody.Builder()
                    .apply {
                        var hasCsrf = false
                        fields.forEach { (k, v) ->
                            if (k == "csrfmiddlewaretoken") {
                                hasCsrf = true
                                add(k, csrfToken.ifEmpty { v })
                            } else {
                                add(k, v)
                            }
                        }
                        if (!hasCsrf && csrfToken.isNotEmpty()) add("csrfmiddlewaretoken", csrfToken)
                    }
                    .build()
            }

        val response = api.postForm(actionUrl, bodyRequest)
        val code = response.code()

        if (code in 301..303) {
            var redirectLocation = response.headers()["Location"].orEmpty()
            // A relative Location is resolved against only the action URL's protocol, host and port.
            if (!redirectLocation.startsWith("http")) {
                val parsedUrl = java.net.URL(actionUrl)
                redirectLocation = "${parsedUrl.protocol}://${parsedUrl.authority}/" + redirectLocation.trimStart('/')
            }
            val bookId = redirectLocation.substringAfter("/book/").substringBefore("/").substringBefore("-").substringBefore("?")
            CreateBookResult.Created(redirectLocation, bookId)
        } else {
            if (code == 502 || code == 504) {
                // Gateway error: close the response and hand over to afterInterruptedConfirm
                BookWyrmUtils.closeQuietly(response)
                return BookWyrmScraper.afterInterruptedConfirm(api, actionUrl, fields, code)
            } else {
                // A failed body read becomes empty text, so the error path below still runs.
                val bodyText = runCatching { response.body()?.string() }.getOrNull().orEmpty()
                if (code == 200 && bodyText.isNotEmpty()) {
                    val parsedUrl = java.net.URL(actionUrl)
                    val baseUrl = "${parsedUrl.protocol}://${parsedUrl.host}"
                    val step = BookWyrmScraper.parseCreateConfirmation(bodyText, actionUrl, baseUrl)
                    // Any other confirmation step falls through to form-error extraction.
                    if (step is ConfirmationStep.Ask) {
                        return CreateBookResult.NeedsAuthorConfirmation(step.form, step.options)
                    }
                }
                val doc = Jsoup.parse(bodyText, actionUrl)
                val errors = BookWyrmScraper.extractFormErrors(doc).joinToString("\n")
                val msg = if (code == 502 || code == 504) "El servidor o proxy de BookWyrm tardó demasiado en responder (Error $code). Puede que la instancia esté sobrecargada." else "Error del servidor ($code)"
                // Field errors from the page win, and the status-code message is used only when
                // none are found.
                CreateBookResult.Error(errors.ifBlank { msg })
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so coroutine cancellation is not reported as an Error.
        if (e is CancellationException) throw e
        // A timeout is handed to afterInterruptedConfirm with a null status code.
        if (e is java.net.SocketTimeoutException) {
            return BookWyrmScraper.afterInterruptedConfirm(api, actionUrl, fields, null)
        } else {
            CreateBookResult.Error(
                if (e is java.net.SocketTimeoutException) "Tiempo de espera agotado al confirmar el libro. La instancia puede estar saturada o tardando en verificar el autor." else e.message ?: "Unknown error"
            )
        }
    }
}
