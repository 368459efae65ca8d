package com.fenlavio.rocinante.data.api

/**
 * Retrieves current reading progress information for a specific book.
 *
 * This function fetches the book's page, following redirects, and parses the
 * reading progress from it.
 *
 * @param api The [BookWyrmApi] instance used for authenticated network requests.
 * @param bookUrl The source URL of the book's detail page.
 *
 * @return A [BookWyrmScraper.ReadingProgressInfo] object containing the progress
 *   data, or null if the page cannot be fetched or if no reading progress
 *   information is available.
 */
suspend fun BookWyrmScraper.getReadingProgress(api: BookWyrmApi, bookUrl: String) : BookWyrmScraper.ReadingProgressInfo? = kotlinx.coroutines.coroutineScope {
    try {
        val resolvedBookUrl = resolveLocalBookUrl(api, bookUrl) ?: bookUrl
        val parsedUrl = java.net.URL(resolvedBookUrl)
        val baseUrl = "${parsedUrl.protocol}://${parsedUrl.host}/"
        
        // Redirects are followed, so progress is parsed from the page the URL finally leads to.
        val html = fetchHtmlWithRedirects(api, resolvedBookUrl, baseUrl)
        // An empty body is treated as a failed fetch, not as a page with no progress.
        if (html.isEmpty()) return@coroutineScope null
        
        parseReadingProgress(html)
    } catch (e: Exception) {
        // Cancellation is rethrown, and other errors mean no progress is reported.
        if (e is kotlinx.coroutines.CancellationException) throw e
        null
    }
}
