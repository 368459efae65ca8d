package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.utils.BookWyrmUtils

/**
 * Retrieves the context required to log or modify reading progress for a specific book.
 *
 * This function fetches the book page from the provided [bookUrl] and extracts the necessary
 * metadata, including the readthrough ID, user ID, and edition ID. It also resolves the
 * started date of the active readthrough and extracts the CSRF token from the page.
 *
 * @param api The [BookWyrmApi] instance used for authenticated network requests
 *   and URL resolution.
 * @param bookUrl The source URL of the book's detail page.
 *
 * @return A [com.fenlavio.rocinante.data.api.BookWyrmScraper.ProgressContext] containing the extracted
 *   identifiers and CSRF token, or null if the page cannot be fetched or the
 *   required identifiers (readthrough or user) are missing.
 */
suspend fun BookWyrmScraper.getProgressContext(api: BookWyrmApi, bookUrl: String) :  BookWyrmScraper.ProgressContext? = kotlinx.coroutines.coroutineScope {
    try {
        // When local resolution yields null, the caller's URL is fetched and used for the book id
        // as given.
        val resolvedBookUrl = resolveLocalBookUrl(api, bookUrl) ?: bookUrl
        val parsed = java.net.URL(resolvedBookUrl)
        // The base keeps only the scheme and host with a trailing slash, and is handed to the
        // fetch with the page URL.
        val base = "${parsed.protocol}://${parsed.host}/"
        val contentHtml = fetchBookPage(api, resolvedBookUrl, base)

        if (contentHtml.isEmpty()) return@coroutineScope null

        // Extract all required values from this HTML
        val bookId = BookWyrmUtils.extractBookId(resolvedBookUrl)
        val readthroughId = extractReadthroughId(contentHtml)
        val userId = extractHiddenFieldValue(contentHtml, "user")
        // The start date is looked up only for a known readthrough. The parsed history is tried
        // first. The active readthrough counts only when its id matches, so another readthrough's
        // date is never attached.
        val startedDate = if (!readthroughId.isNullOrBlank()) {
            parseReadDates(contentHtml)
                .readthroughs.firstOrNull { it.id == readthroughId }?.startDate
                ?: extractActiveReadthrough(contentHtml)?.takeIf { it.id == readthroughId }?.startDate
        } else {
            null
        }
        val editionId = extractEditionId(contentHtml)
        // An edition id found on the page wins over the id taken from the URL.
        val effectiveEditionId = editionId ?: bookId
        val csrfToken = extractCsrfToken(contentHtml)

        // Only the readthrough and user ids are required. The CSRF token and start date may still
        // be null.
        if (readthroughId != null && userId != null) {
            BookWyrmScraper.ProgressContext(
                readthroughId = readthroughId,
                userId = userId,
                bookId = effectiveEditionId,
                csrfToken = csrfToken,
                startedDate = startedDate
            )
        } else {
            null
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so it reaches the caller. Any other failure, such as a
        // malformed URL, returns null.
        if (e is kotlinx.coroutines.CancellationException) throw e
        null
    }
}
