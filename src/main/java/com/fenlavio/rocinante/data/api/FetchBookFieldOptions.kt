package com.fenlavio.rocinante.data.api

import java.net.URL
import java.util.concurrent.CancellationException
import org.jsoup.Jsoup

/** One choice of a select on a book's edit form: the [value] it posts and the [label] it shows. */
data class FieldOption(val value: String, val label: String)

/**
 * Reads the `<option>`s of one `<select name=field>` on a book's `/edit` form. Options with an
 * empty value are skipped; an empty label falls back to the value.
 */
suspend fun fetchBookFieldOptions(bookUrl: String, api: BookWyrmApi, field: String): List<FieldOption> = try {
    val norm = BookWyrmScraper.canonicalBookUrl(bookUrl)
    val resolved = BookWyrmScraper.resolveLocalBookUrl(api, norm) ?: norm
    val parsed = URL(resolved)
    val base = "${parsed.protocol}://${parsed.host}/"
    val editUrl = "${resolved.trimEnd('/')}/edit"
    val html = BookWyrmScraper.fetchHtmlWithRedirects(api, editUrl, base)
    if (html.isEmpty()) emptyList() else buildList {
        // Matches options of every select with this name attribute, in document order.
        for (opt in Jsoup.parse(html).select("select[name=$field] option")) {
            val value = opt.attr("value").trim()
            if (value.isEmpty()) continue
            add(FieldOption(value, opt.text().trim().ifEmpty { value }))
        }
    }
} catch (e: Exception) {
    // Cancellation is rethrown, while network or parse failures give an empty list, the same as an
    // empty page.
    if (e is CancellationException) throw e
    emptyList()
}
