/*
 * Turns a book URL into the URL the server redirects it to, reading the Location header when
 * isOkRedirect accepts the response; otherwise, or on any non-cancellation exception, it returns
 * the input URL unchanged.
 */
package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.utils.BookWyrmUtils

import java.net.URL
import java.util.concurrent.CancellationException

internal suspend fun resolveLocalBookUrlSafely(api: BookWyrmApi, bookUrl: String) = try {
    val response = api.resolveBook(bookUrl)
    if (BookWyrmUtils.isOkRedirect(response)) {
        val location = response.headers()["Location"]
        if (location != null) {
            if (location.startsWith("http")) {
                location
            } else {
                // Relative redirect: prefix with the scheme and host of the original request
                val originalUrl = URL(response.raw().request.url.toString())
                val baseUrl = "${originalUrl.protocol}://${originalUrl.authority}"
                baseUrl + location
            }
        } else {
            bookUrl
        }
    } else {
        bookUrl
    }
} catch (e: Exception) {
    // Rethrown so coroutine cancellation still propagates.
    if (e is CancellationException) throw e
    bookUrl
}
