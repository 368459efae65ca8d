package com.fenlavio.rocinante.data.api

import android.util.Log
import com.fenlavio.rocinante.utils.BookWyrmUtils
import kotlin.coroutines.cancellation.CancellationException
import org.jsoup.Jsoup

/**
 * Borra **todas** las notificaciones de la cuenta vía `POST /notifications`.
 * Primero descarga GET /notifications y usa el token CSRF actual del cliente
 * o, si no hay ninguno, el del formulario de esa página; después envía el POST.
 *
 * Las excepciones (salvo la cancelación) no salen a los llamadores; un error se
 * devuelve como `ClearResult(false)` y el llamador decide si mostrar un mensaje.
 */
internal suspend fun BookWyrmScraper.clearNotifications(
    api: BookWyrmApi,
    instanceUrl: String,
): BookWyrmScraper.ClearResult {
    return try {
        val baseUrl = instanceUrl
            .let { if (it.startsWith("http")) it else "https://$it" }
            .let { if (it.endsWith("/")) it else "$it/" }

        // Obtener la página de notificaciones y el token CSRF antes del POST.
        val html = BookWyrmScraper.fetchHtmlWithRedirects(
            api, "${baseUrl}notifications", baseUrl,
        )
        if (html.isEmpty()) {
            Log.w("RocinanteNotif", "GET ${baseUrl}notifications devolvió HTML vacío")
            return BookWyrmScraper.ClearResult(false, "HTML")
        }
        // The client's token takes priority; the page form is parsed only when it is null. Jsoup
        // returns "" when no input matches, hence the empty check.
        val csrf = NetworkClient.currentCsrfToken()
            ?: Jsoup.parse(html).select("input[name=csrfmiddlewaretoken]").attr("value")
        if (csrf.isEmpty()) {
            Log.w("RocinanteNotif", "no se encontró ningún token CSRF")
            return BookWyrmScraper.ClearResult(false, "CSRF")
        }

        val response = api.postClearNotifications(csrf)
        val ok = BookWyrmUtils.isWriteSuccess(response)
        if (!ok) {
            val code = response.code()
            val body = response.errorBody()?.string()?.take(200)?.replace("\n", " ")
            Log.w("RocinanteNotif", "POST notifications → HTTP $code cuerpo=$body")
        }
        BookWyrmScraper.ClearResult(ok, "HTTP ${response.code()}")
    } catch (e: Exception) {
        // Cancellation must propagate so the coroutine stops; any other error becomes a failed
        // result.
        if (e is CancellationException) throw e
        Log.e("RocinanteNotif", "clearNotifications falló", e)
        BookWyrmScraper.ClearResult(false, e.message ?: e.javaClass.simpleName)
    }
}
