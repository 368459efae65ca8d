package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.model.TimelineUiItem
import com.fenlavio.rocinante.utils.HtmlUtils
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/**
 * The signed-in user's home feed, pages 1 to [maxPages]; an empty page ends it. A failed page
 * ends it too, with what came before.
 */
suspend fun BookWyrmScraper.scrapeHomeFeed(api: BookWyrmApi, instanceUrl: String, maxPages: Int): List<TimelineUiItem> {
    val items = mutableListOf<TimelineUiItem>()
    for (page in 1..maxPages) {
        val pageItems = scrapeHomeFeedPage(api, instanceUrl, page)
        if (pageItems.isEmpty()) break
        items += pageItems
    }
    return items
}

/** One page of the home feed (`{base}home?page=N`), newest first; empty when it can't be read. */
suspend fun BookWyrmScraper.scrapeHomeFeedPage(api: BookWyrmApi, instanceUrl: String, page: Int): List<TimelineUiItem> {
    val baseUrl = (if (instanceUrl.startsWith("http")) instanceUrl else "https://$instanceUrl").trimEnd('/') + "/"
    val html = fetchHtmlWithRedirects(api, "${baseUrl}home?page=$page", baseUrl)
    if (html.isEmpty()) return emptyList()
    return Jsoup.parse(html, baseUrl).select("article.status[data-status-type]").map { parseFeedStatus(it) }
}

/**
 * One status card of the feed: its permalink (`a.status-link`), author (`a.status-user`, with an
 * `img.avatar`), book (`a.status-book`, `img.book-cover`), `time[datetime]`, `.stars[data-rating]`,
 * content warning (`.content-warning`, its text the summary), body (`.status-body`) and the
 * like/boost forms, of which the one that does not apply carries `is-hidden`. A boost's card starts
 * with its booster (`a.status-booster`), the boost's link (`a.boost-link`) and time: it is the
 * booster's "Announce", as the outbox has it.
 */
private fun parseFeedStatus(card: Element): TimelineUiItem {
    fun abs(selector: String, attr: String) = card.selectFirst(selector)?.absUrl(attr)?.takeIf { it.isNotEmpty() }
    fun shown(form: String) = card.selectFirst("form[name=$form]:not(.is-hidden)") != null
    val url = abs("a.status-link", "href").orEmpty()
    val booster = card.selectFirst("a.status-booster")
    val user = booster ?: card.selectFirst("a.status-user")
    return TimelineUiItem(
        id = abs("a.boost-link", "href") ?: url,
        type = if (booster != null) "Announce" else card.attr("data-status-type"),
        published = card.selectFirst("time[datetime]")?.attr("datetime").orEmpty(),
        content = HtmlUtils.stripHtml(card.selectFirst(".status-body")?.html().orEmpty()),
        actorName = user?.text()?.trim().orEmpty(),
        actorUrl = user?.absUrl("href").orEmpty(),
        userAvatarUrl = user?.selectFirst("img.avatar")?.absUrl("src")?.takeIf { it.isNotEmpty() },
        bookUrl = abs("a.status-book", "href"),
        bookCoverUrl = abs("img.book-cover", "src"),
        bookTitle = card.selectFirst("a.status-book")?.text()?.trim()?.takeIf { it.isNotEmpty() },
        starsCount = card.selectFirst(".stars[data-rating]")?.attr("data-rating")?.toDoubleOrNull()?.takeIf { it in 0.5..5.0 },
        spoilerText = card.selectFirst(".content-warning")?.text()?.trim(),
        objectId = url,
        likedByMe = shown("unfavorite"),
        boostedByMe = shown("unboost"),
    )
}
