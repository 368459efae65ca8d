package com.fenlavio.rocinante.data.api

import org.jsoup.Jsoup

// The forms of a book's page for the signed-in user: hidden fields (csrfmiddlewaretoken, user, book
// = the edition's id), each reading as a div.readthrough[data-id] with its time.start / time.finish,
// and the unfinished reading's progress form (form[name=progress-update]: id, progress, progress_mode).

/** The value of the page's first hidden input called [name]; null when there is none or it is blank. */
internal fun extractHiddenFieldValue(html: String, name: String): String? =
    Jsoup.parse(html).selectFirst("input[type=hidden][name=$name]")?.attr("value")?.trim()?.ifEmpty { null }

internal fun extractEditionId(html: String): String? = extractHiddenFieldValue(html, "book")

internal fun extractCsrfToken(html: String): String? = extractHiddenFieldValue(html, "csrfmiddlewaretoken")

/** The id of the reading that the progress form updates. */
internal fun extractReadthroughId(html: String): String? =
    Jsoup.parse(html).selectFirst("form[name=progress-update] input[name=id]")?.attr("value")?.trim()?.ifEmpty { null }

/** The reading without a finish date, if any. */
internal fun extractActiveReadthrough(html: String): BookWyrmScraper.Readthrough? =
    parseReadDates(html).readthroughs.lastOrNull { it.finishDate == null }

internal fun parseReadDates(html: String): BookWyrmScraper.ParsedReadDates {
    val doc = Jsoup.parse(html)
    val readthroughs = doc.select("div.readthrough[data-id]").map { rt ->
        BookWyrmScraper.Readthrough(
            id = rt.attr("data-id"),
            startDate = rt.selectFirst("time.start[datetime]")?.attr("datetime"),
            finishDate = rt.selectFirst("time.finish[datetime]")?.attr("datetime"),
        )
    }
    return BookWyrmScraper.ParsedReadDates(extractEditionId(html), extractHiddenFieldValue(html, "user"), readthroughs)
}
