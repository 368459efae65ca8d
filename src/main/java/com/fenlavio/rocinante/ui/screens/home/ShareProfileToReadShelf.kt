/*
 * Posts the share text as a new status for the signed-in user. It loads an HTML page, pulls a
 * numeric user id from it, then calls createStatus with the session's CSRF token and the privacy
 * that PostPrivacy picks. The result is shown through AppMessages as a success or an error
 * message. A failed page load or a missing id ends quietly, with no message.
 */
package com.fenlavio.rocinante.ui.screens.home

import android.content.Context
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.SessionCookieJar
import com.fenlavio.rocinante.data.model.BookWyrmProfile
import com.fenlavio.rocinante.data.repository.PostPrivacy
import com.fenlavio.rocinante.ui.components.AppMessages
import com.fenlavio.rocinante.utils.BookWyrmUtils
import com.fenlavio.rocinante.utils.NetworkErrors
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

internal suspend fun shareProfileToReadShelf(profile: BookWyrmProfile?, instanceUrl: String,
    api: BookWyrmApi,
    cookieJar: SessionCookieJar?, shareText: String, context: Context) {
    try {
        // With a profile id, the path is that id followed by "/books/to-read". Without one, it is
        // the instance URL with every trailing slash trimmed and exactly one slash added back.
        val toReadPath =
            profile?.id?.let { "$it/books/to-read" }
                ?: "${instanceUrl.trimEnd('/')}/"
        val pageResponse = api.getRawHtmlResponse(toReadPath)
        // A non-successful page response returns without showing anything.
        if (!pageResponse.isSuccessful) return
        // A null body becomes an empty string, which matches neither pattern, so the later "?:
        // return" exits.
        val html = pageResponse.body()?.string().orEmpty()
        // The user id comes from the page's "user" form field, or else from a data-user-id attribute.
        val userId = Pattern.compile(
            "name=[\"']user[\"'][^>]*?value=[\"'](\\d+)[\"']|value=[\"'](\\d+)[\"'][^>]*?name=[\"']user[\"']",
            Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE,
        ).matcher(html).let { matcher ->
            if (matcher.find()) matcher.group(1) ?: matcher.group(2) else null
        } ?: Pattern.compile("data-user-id=[\"'](\\d+)[\"']", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
            .matcher(html).takeIf { it.find() }?.group(1)
            ?: return
        // With no cookie jar or no token, an empty token is sent.
        val csrfToken = cookieJar?.currentCsrfToken().orEmpty()
        val postPrivacy = PostPrivacy.forPost(api)
        val statusResponse = api.createStatus(
            user = userId,
            content = shareText,
            privacy = postPrivacy,
            csrfToken = csrfToken,
        )
        if (BookWyrmUtils.isWriteSuccess(statusResponse)) {
            AppMessages.show(context, context.getString(R.string.post_success))
        } else {
            // The error text is chosen from the HTTP status code of the write response.
            AppMessages.show(
                context,
                NetworkErrors.message(context, statusResponse.code()),
                long = true,
            )
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still cancels. Every other exception is shown
        // as a long error message.
        if (e is CancellationException) throw e
        AppMessages.show(context, NetworkErrors.message(context, e), long = true)
    }
}
