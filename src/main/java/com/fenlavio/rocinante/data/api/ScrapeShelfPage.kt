package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.model.ShelfBookItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetch and parse one page of a shelf's HTML view.
 *
 * @param api           The [BookWyrmApi] instance.
 * @param shelfHtmlUrl  The HTML URL of the shelf page.
 * @param baseUrl       Base URL of the instance (e.g. `https://bookwyrm.social/`).
 *
 * @return Ordered list of [ShelfBookItem] on success. Returns null if the page could not
 *         be fetched or on failure.
 */
suspend fun scrapeShelfPage(
    api: BookWyrmApi,
    shelfHtmlUrl: String,
    baseUrl: String,
): List<ShelfBookItem>? = withContext(Dispatchers.IO) {
    try {
        val html = BookWyrmScraper.fetchHtmlWithRedirects(api, shelfHtmlUrl, baseUrl)
        // An empty body is a failed fetch and returns null, unlike an empty list from a page that
        // has no books.
        if (html.isEmpty()) return@withContext null
        BookWyrmScraper.scrapeShelfPageFromHtml(html, baseUrl)
    } catch (e: Exception) {
        // Rethrown so cancelling the caller is not turned into a null result.
        if (e is CancellationException) throw e
        null
    }
}
