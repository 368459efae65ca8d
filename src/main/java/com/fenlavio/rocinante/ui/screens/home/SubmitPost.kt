/*
 * Posts a new status in several steps. It first fetches an HTML page and scrapes the numeric user
 * id from it, then takes the CSRF token from the session cookie jar of the last HTTP client and
 * calls createStatus. On success it closes the dialog, shows a message and reloads the home data.
 * Every failure ends in a toast, while coroutine cancellation is rethrown.
 */
package com.fenlavio.rocinante.ui.screens.home

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.NetworkClient
import com.fenlavio.rocinante.data.api.SessionCookieJar
import com.fenlavio.rocinante.ui.components.AppMessages
import com.fenlavio.rocinante.ui.components.NewPost
import com.fenlavio.rocinante.utils.BookWyrmUtils
import com.fenlavio.rocinante.utils.NetworkErrors
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

internal suspend fun submitPost(
    instanceUrl: String,
    api: BookWyrmApi,
    post: NewPost,
    context: Context,
    postSuccessMsg: String,
    viewModel: HomeViewModel,
    username: String,
    cookie: String,
    serverErrorFormat: String,
    postErrorFormat: String,
    sessionErrorFormat: String,
    uiState: State<HomeUiState>,
    showPostDialog: MutableState<Boolean>,
    isSubmitting: MutableState<Boolean>,
) {
    try {
        // Página "to-read" del perfil; sin perfil, la raíz de la instancia
        val toReadPath = uiState.value.profile?.id
            ?.let { "$it/books/to-read" }
            ?: "${instanceUrl.trimEnd('/')}/"

        // The profile's to-read page is used when a profile is known, otherwise the instance root
        // with a single trailing slash.
        val feedResponse = api.getRawHtmlResponse(toReadPath)
        // A non-success status here stops the post and shows its HTTP code through the session
        // error format.
        if (!feedResponse.raw().isSuccessful) {
            Toast.makeText(context, String.format(sessionErrorFormat, "${feedResponse.raw().code}"), Toast.LENGTH_LONG).show()
            return
        }

        // A missing body becomes an empty string, so neither pattern matches and the user-id error
        // is shown.
        val html = feedResponse.body()?.string() ?: ""
        // El id del usuario sale del campo "user" del formulario o del atributo data-user-id
        var userId: String? = null
        // Either attribute order is accepted. For example, name="user" value="42" fills group 1,
        // and value="42" name="user" fills group 2. Only one group can match, hence the elvis.
        val userMatcherName = Pattern.compile("""name=["']user["'][^>]*?value=["'](\d+)["']|value=["'](\d+)["'][^>]*?name=["']user["']""", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(html)
        if (userMatcherName.find()) userId = userMatcherName.group(1) ?: userMatcherName.group(2)
        if (userId == null) {
            val userMatcherId = Pattern.compile("data-user-id=[\"'](\\d+)[\"']", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(html)
            if (userMatcherId.find()) userId = userMatcherId.group(1)
        }
        if (userId == null) {
            Toast.makeText(context, String.format(postErrorFormat, context.getString(R.string.post_error_user_id)), Toast.LENGTH_LONG).show()
            return
        }

        // If there is no last client, or its jar is not a SessionCookieJar, the token falls back
        // to an empty string and the request is still sent.
        val client = NetworkClient.lastOkHttpClient
        val jar = client?.cookieJar as? SessionCookieJar
        val csrfToken = jar?.currentCsrfToken() ?: ""

        val postResponse = api.createStatus(
            userId,
            post.text,
            post.privacy,
            csrfToken,
            post.contentWarning,
            if (post.contentWarning != null) "on" else null
        )

        if (BookWyrmUtils.isWriteSuccess(postResponse)) {
            showPostDialog.value = false
            AppMessages.show(context, postSuccessMsg)
            // Reloading with the last argument true refreshes the home data after a successful
            // post.
            viewModel.load(instanceUrl, username, cookie, true)
        } else {
            Toast.makeText(context, String.format(serverErrorFormat, "${postResponse.raw().code}"), Toast.LENGTH_LONG).show()
        }
    } catch (e: CancellationException) {
        // This exception type is the one coroutines use for cancellation, so it is rethrown
        // instead of being shown as a network error.
        throw e
    } catch (e: Exception) {
        Toast.makeText(context, NetworkErrors.message(context, e), Toast.LENGTH_LONG).show()
    } finally {
        // Runs on every path, including the early returns, so the submitting flag never stays set.
        isSubmitting.value = false
    }
}
