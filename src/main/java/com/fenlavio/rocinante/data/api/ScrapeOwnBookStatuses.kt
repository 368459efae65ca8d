package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.model.TimelineUiItem
import com.fenlavio.rocinante.utils.BookWyrmUtils
import java.net.URL
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

/**
 * Fetch the user's own reviews, comments, and quotes for [bookUrl] by scraping
 * the instance's status listing pages.
 *
 * The book URL is first resolved to its local form, then
 * `{bookUrl}/review`, `{bookUrl}/comment`, and `{bookUrl}/quote` are fetched, parsed, and merged.
 * The final list is sorted by published date descending (most-recent first), using
 * [BookWyrmUtils.parseReviewDate] to turn each published value into a [LocalDate],
 * and de-duplicated by id.
 *
 * Returns null if no page could be fetched or on failure.
 */
suspend fun scrapeOwnBookStatuses(
    api: BookWyrmApi,
    bookUrl: String,
): List<TimelineUiItem>? = withContext(Dispatchers.IO) {
    try {
        val canonicalUrl = BookWyrmScraper.canonicalBookUrl(
            BookWyrmScraper.resolveLocalBookUrl(api, bookUrl) ?: bookUrl
        )
        val baseUrl = run { val u = URL(canonicalUrl); "${u.protocol}://${u.authority}/" }
        val all = mutableListOf<Pair<LocalDate?, TimelineUiItem>>()
        var anyOk = false
        for (endpoint in listOf("review", "comment", "quote")) {
            val html = BookWyrmScraper.fetchHtmlWithRedirects(api, "$canonicalUrl/$endpoint", baseUrl)
            // An empty body counts as a failed fetch for this endpoint only; the remaining
            // endpoints are still tried.
            if (html.isEmpty()) continue
            val doc = Jsoup.parse(html)
            val lang = doc.selectFirst("html")?.attr("lang")?.trim()?.ifEmpty { null }
            BookWyrmScraper.parseOwnStatusesPage(doc, baseUrl).forEach { item ->
                all.add(BookWyrmUtils.parseReviewDate(item.published, lang) to item)
            }
            // Set even when the page parsed to no items, so an empty list means "fetched, nothing
            // found" while null means no page came back.
            anyOk = true
        }
        if (!anyOk) {
            null
        } else {
            // Sorting before distinctBy keeps the most recent copy of each id, since distinctBy
            // keeps the first occurrence.
            all.sortedByDescending { (date, _) -> date }
                .map { (_, item) -> item }
                .distinctBy { it.id }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still stops instead of returning null.
        if (e is CancellationException) throw e
        null
    }
}
