package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.utils.ShelvedDates
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Scrape a user's shelf pages sorted by finish date, walking from the last page towards the first,
 * and collect the shelved dates of rows without a finish date.
 * Returns null if the first page does not expose date columns or could not be fetched.
 */
suspend fun scrapeShelvedDates(
    instanceUrl: String,
    username: String,
    maxPages: Int,
    api: BookWyrmApi,
    identifier: String,
    today: LocalDate = LocalDate.now(),
): ShelvedDates? = withContext(Dispatchers.IO) {
    try {
        val base = if (instanceUrl.startsWith("http")) instanceUrl else "https://$instanceUrl"
        val root = base.trimEnd('/')
        val normalizedUsername = username.substringAfter("@").substringBefore("@").trim()
        val readByUrl = mutableMapOf<String, String>()
        val readByTitle = mutableMapOf<String, String>()

        // Start from an out-of-range page so the instance lands on the last page
        var page: Int? = 99999
        var pagesFetched = 0
        // With maxPages of zero or less nothing is fetched and empty ShelvedDates are returned,
        // not null.
        while (page != null && pagesFetched < maxPages) {
            val html = BookWyrmScraper.fetchHtmlWithRedirects(
                api,
                "$root/user/$normalizedUsername/books/$identifier?sort=-finish_date&page=$page",
                "$root/",
            )
            // A failed first page returns null; a later failure keeps the dates already collected.
            if (html.isEmpty()) return@withContext if (pagesFetched == 0) null else ShelvedDates(readByUrl, readByTitle)
            pagesFetched++
            val parsed = BookWyrmScraper.parseShelvedDatesPage(html, root, today)
            // Only the first fetched page is checked for date columns.
            if (pagesFetched == 1 && !parsed.hasDateColumns) return@withContext null

            for (entry in parsed.rows.filter { !it.hasFinish }) {
                val date = entry.shelved ?: continue
                readByUrl[ShelvedDates.normalizeUrl(entry.bookUrl)] = date
                if (entry.title.isNotEmpty()) readByTitle[ShelvedDates.titleKey(entry.title)] = date
            }

            if (parsed.rows.isEmpty()) break
            // The walk stops at the first page holding a finished row, so the pages before it are
            // never read.
            if (parsed.rows.any { it.hasFinish }) break

            // The previous page must be strictly lower, otherwise the loop ends rather than
            // refetching the same page.
            page = parsed.previousPage?.takeIf { it < page }
        }
        ShelvedDates(readByUrl, readByTitle)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        null
    }
}

/** A shelf page sorted by finish date: whether it shows the date columns, its rows, the previous page's number. */
data class ShelvedDatesPage(val hasDateColumns: Boolean, val rows: List<ShelvedDateRow>, val previousPage: Int?)

/** One book row: its URL and title, its shelved day (ISO, null when unreadable) and whether it has a finish date. */
data class ShelvedDateRow(val bookUrl: String, val title: String, val shelved: String?, val hasFinish: Boolean)

/**
 * Reads a shelf page's table: the columns are found by their headers' sort links (`shelved_date`,
 * `finish_date`); each `tr.book-row` gives its book link, `.book-title`, the shelved cell's text (a
 * date as the page's language writes it, or a relative word, read against [today]) and whether its
 * finish cell holds anything. The previous page comes from `a.pagination-previous`.
 */
fun BookWyrmScraper.parseShelvedDatesPage(html: String, root: String, today: LocalDate): ShelvedDatesPage {
    val doc = org.jsoup.Jsoup.parse(html, "$root/")
    val headers = doc.select("tr:has(th) th")
    val shelvedColumn = headers.indexOfFirst { it.selectFirst("a[href*=shelved_date]") != null }
    val finishColumn = headers.indexOfFirst { it.selectFirst("a[href*=finish_date]") != null }
    val language = doc.selectFirst("html[lang]")?.attr("lang")
    val rows = doc.select("tr.book-row").mapNotNull { row ->
        val link = row.selectFirst("a[href*=/book/]") ?: return@mapNotNull null
        val cells = row.children()
        val shelvedText = cells.getOrNull(shelvedColumn)?.text()?.trim().orEmpty()
        ShelvedDateRow(
            bookUrl = link.absUrl("href"),
            title = row.selectFirst(".book-title")?.text()?.trim() ?: link.text().trim(),
            shelved = com.fenlavio.rocinante.utils.ShelvedDateParser.parse(shelvedText, language, today)?.toString(),
            hasFinish = cells.getOrNull(finishColumn)?.text()?.isNotBlank() == true,
        )
    }
    val previous = doc.selectFirst("a.pagination-previous:not(.is-disabled)[href]")?.absUrl("href")
        ?.let { Regex("[?&]page=(\\d+)").find(it)?.groupValues?.get(1)?.toIntOrNull() }
    return ShelvedDatesPage(shelvedColumn >= 0 && finishColumn >= 0, rows, previous)
}
