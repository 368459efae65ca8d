/*
 * Turns a fetched book page (a jsoup Document) into the app's models: the book's details, its
 * reviews, the statuses listed on it, an enrichment record with identifiers and the user's
 * readings, and the current reading progress. Every parser reads the schema.org itemprop markup
 * through the prop helper, and status cards through statusParts, which flattens each
 * article.status into a map of optional strings. The parsers share no state and can be called in
 * any order on the same Document. Missing markup mostly becomes null or an empty list;
 * parseBookDetails and parseReadingProgressOf return null when their key element is absent.
 */
package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.model.ActivityPubActivity
import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.BookWyrmBookDetails
import com.fenlavio.rocinante.data.model.ReadthroughDates
import com.fenlavio.rocinante.data.model.ShelfBookCover
import com.fenlavio.rocinante.data.model.TimelineUiItem
import com.google.gson.JsonObject
import java.net.URI
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

// The parsers of a book's pages on the instance. The page marks the book up with schema.org
// microdata (itemprop name, author, abstract, datePublished, numberOfPages, bookFormat, inLanguage,
// isbn, publisher, oclcNumber, isPartOf, about), its statuses as article.status blocks, and the
// signed-in user's readings as div.readthrough blocks.

internal fun canonicalBookUrlOf(url: String): String {
    val clean = url.trim().substringBefore('?').substringBefore('#').removeSuffix(".json").trimEnd('/')
    return Regex("""^(.*?/book/\d+)""").find(clean)?.groupValues?.get(1) ?: clean
}

private fun Element.prop(name: String): String? {
    // Only the first matching element counts.
    val el = selectFirst("[itemprop=$name]") ?: return null
    // A content attribute wins over the element's text, since meta tags carry their value there; a
    // blank result is null.
    return (if (el.hasAttr("content")) el.attr("content") else el.text()).trim().ifEmpty { null }
}

internal fun parseBookDetails(doc: Document): BookWyrmBookDetails? {
    // Without an itemprop name the page is not taken as a book, and the whole result is null.
    val title = doc.prop("name") ?: return null
    return BookWyrmBookDetails(
        title = title,
        description = doc.selectFirst("[itemprop=abstract]")?.html()?.trim()?.ifEmpty { null },
        publishedDate = doc.prop("datePublished"),
        pages = doc.prop("numberOfPages")?.toIntOrNull(),
        cover = doc.selectFirst("img.book-cover[src]")?.let { ShelfBookCover(it.absUrl("src")) },
    )
}

/** One article.status: its user, title, stars, text and date. */
private fun Element.statusParts(): Map<String, String?> {
    val user = selectFirst("a.status-user")
    // A status with no data-type counts as a "Note", so "type" is never null in this map.
    return mapOf(
        "id" to attr("data-id").ifEmpty { null },
        "type" to attr("data-type").ifEmpty { "Note" },
        "actor" to user?.absUrl("href"),
        "actorName" to user?.text()?.trim(),
        "avatar" to selectFirst("img.avatar[src]")?.absUrl("src"),
        "title" to selectFirst(".status-title")?.text()?.trim()?.ifEmpty { null },
        "rating" to selectFirst("[data-rating]")?.attr("data-rating"),
        "content" to selectFirst(".status-content")?.html()?.trim(),
        "published" to selectFirst("time[datetime]")?.attr("datetime"),
    )
}

internal fun parseBookReviews(doc: Document): List<ActivityPubActivity> =
    doc.select("#reviews article.status[data-id]").map { it.statusParts() }.map { s ->
        val obj = JsonObject().apply {
            // The review's own title goes into the object's "name", while the activity's name
            // below carries the reviewer's display name.
            addProperty("id", s["id"])
            addProperty("type", s["type"])
            addProperty("name", s["title"])
            addProperty("content", s["content"])
            // A rating is added only when it parses as a number.
            s["rating"]?.toDoubleOrNull()?.let { addProperty("rating", it) }
        }
        ActivityPubActivity(
            id = s["id"], type = s["type"], published = s["published"], actor = s["actor"],
            content = s["content"], name = s["actorName"], rawObjectData = obj, actorAvatarUrl = s["avatar"],
        )
    }

internal fun parseOwnStatuses(doc: Document, baseUrl: String): List<TimelineUiItem> =
    doc.select("article.status[data-id]").map { it.statusParts() }.mapNotNull { s ->
        fun abs(url: String?) = url?.let { runCatching { URI(baseUrl).resolve(it).toString() }.getOrDefault(it) }
        // The id is resolved against baseUrl; if resolution throws, the raw id is kept, and only a
        // status with no id is dropped.
        TimelineUiItem(
            id = abs(s["id"]) ?: return@mapNotNull null,
            type = s["type"]!!,
            published = s["published"].orEmpty(),
            content = listOfNotNull(s["title"], s["content"]?.let { Jsoup.parse(it).text() })
                .filter { it.isNotBlank() }.joinToString("\n"),
            actorName = s["actorName"].orEmpty(),
            actorUrl = abs(s["actor"]).orEmpty(),
            starsCount = s["rating"]?.toDoubleOrNull(),
        )
    }

internal fun parseBookEnrichment(doc: Document, bookUrl: String): BookEnrichment {
    val authors = doc.select("a[itemprop=author][href]")
    val readthroughs = doc.select("div.readthrough[data-id]").map { rt ->
        ReadthroughDates(
            id = rt.attr("data-id"),
            started = rt.selectFirst("time.start[datetime]")?.attr("datetime"),
            finished = rt.selectFirst("time.finish[datetime]")?.attr("datetime"),
        )
    }
    // started and finished come from the last readthrough on the page.
    return BookEnrichment(
        bookId = bookUrl,
        authorName = authors.joinToString(", ") { it.text().trim() }.ifEmpty { null },
        authorUrls = authors.map { it.absUrl("href") }.distinct(),
        pages = doc.prop("numberOfPages")?.toIntOrNull(),
        isbn = doc.prop("isbn"),
        oclc = doc.prop("oclcNumber"),
        openLibraryKey = doc.selectFirst("a[href*=openlibrary.org/books/]")?.attr("href")?.substringAfterLast('/'),
        inventaireId = doc.selectFirst("a[href*=inventaire.io/entity/]")?.attr("href")?.substringAfterLast('/'),
        physicalFormat = doc.prop("bookFormat"),
        language = doc.prop("inLanguage"),
        publisher = doc.prop("publisher"),
        published = doc.prop("datePublished"),
        firstPublished = doc.prop("dateCreated"),
        series = doc.prop("isPartOf"),
        subjects = doc.select("[itemprop=about]").map { it.text().trim() }.filter { it.isNotEmpty() },
        links = doc.select("a.file-link[data-kind][href]").map { it.attr("data-kind") to it.absUrl("href") },
        status = doc.selectFirst("form[name^=unshelve-]")?.attr("name")?.removePrefix("unshelve-"),
        started = readthroughs.lastOrNull()?.started,
        finished = readthroughs.lastOrNull()?.finished,
        readthroughs = readthroughs,
        rating = doc.selectFirst(".user-rating[data-rating]")?.attr("data-rating")?.toDoubleOrNull(),
    )
}

internal fun parseReadingProgressOf(doc: Document): BookWyrmScraper.ReadingProgressInfo? {
    // No progress input, or a value that is not an integer, means no progress at all.
    val progress = doc.selectFirst("input[name=progress][value]")?.attr("value")?.trim()?.toIntOrNull() ?: return null
    // Without a selected option the mode is taken as pages, "PG".
    val mode = doc.selectFirst("select[name=progress_mode] option[selected]")?.attr("value") ?: "PG"
    return BookWyrmScraper.ReadingProgressInfo(progress, mode)
}
