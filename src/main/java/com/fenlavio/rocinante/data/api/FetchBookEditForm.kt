package com.fenlavio.rocinante.data.api

import java.net.URL
import java.util.concurrent.CancellationException

/**
 * Loads a book's `/edit` page and parses its field values for pre-filling the in-app edit form.
 * Returns null on any failure.
 */
suspend fun fetchBookEditForm(bookUrl: String, api: BookWyrmApi): BookWyrmScraper.BookEditForm? = try {
    val norm = BookWyrmScraper.canonicalBookUrl(bookUrl)
    val resolved = BookWyrmScraper.resolveLocalBookUrl(api, norm) ?: norm
    val parsed = URL(resolved)
    val base = "${parsed.protocol}://${parsed.host}/"
    val editUrl = "${resolved.trimEnd('/')}/edit"
    val html = BookWyrmScraper.fetchHtmlWithRedirects(api, editUrl, base)
    if (html.isEmpty()) null else BookWyrmScraper.parseEditForm(html, base, editUrl)
} catch (e: Exception) {
    // Rethrown so coroutine cancellation still propagates; any other failure yields null.
    if (e is CancellationException) throw e
    null
}
