package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.utils.BookWyrmUtils

/**
 * Retrieves the context required to manage the reading history of a specific book.
 *
 * This function fetches the book detail page using [fetchBookPage]. It then parses the
 * [BookWyrmScraper.ParsedReadDates] to extract all historical readthroughs and the
 * identifiers (book, user) needed for the request.
 *
 * @param api The [BookWyrmApi] instance used for authenticated network requests.
 * @param bookUrl The source URL of the book's detail page.
 *
 * @return A [BookWyrmScraper.ReadDatesContext] containing the book identifiers, the CSRF token
 *   and the readthrough history, or null if the page cannot be fetched or parsed, or if the
 *   book or user ID is missing.
 */
suspend fun BookWyrmScraper.getReadDatesContext(api: BookWyrmApi, bookUrl: String):  BookWyrmScraper.ReadDatesContext? = kotlinx.coroutines.coroutineScope {
    try {
        val resolvedBookUrl = resolveLocalBookUrl(api, bookUrl) ?: bookUrl
        val parsedUrl = java.net.URL(resolvedBookUrl)
        val baseUrl = "${parsedUrl.protocol}://${parsedUrl.host}/"
        val html = fetchBookPage(api, resolvedBookUrl, baseUrl)
        if (html.isEmpty()) return@coroutineScope null
        val dates = parseReadDates(html)
        
        // ID Fallbacks: If parseReadDates didn't find them, try the rest of the HTML
        val bookId = dates.bookId ?: extractEditionId(html) ?: BookWyrmUtils.extractBookId(resolvedBookUrl).takeIf { it.isNotEmpty() } ?: return@coroutineScope null
        val userId = dates.userId ?: extractHiddenFieldValue(html, "user") ?: return@coroutineScope null
        // A token already held by the network client is preferred over the one on this page.
        val csrfToken = NetworkClient.currentCsrfToken() ?: extractCsrfToken(html)
        
        BookWyrmScraper.ReadDatesContext(
            bookId = bookId,
            userId = userId,
            csrfToken = csrfToken,
            readthroughs = dates.readthroughs
        )
    } catch (e: Exception) {
        // Cancellation propagates, and every other exception becomes null.
        if (e is kotlinx.coroutines.CancellationException) throw e
        null
    }
}
