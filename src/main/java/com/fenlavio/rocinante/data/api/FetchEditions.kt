/*
 * Gathers a book's other editions by fetching its page, following the editions link, and parsing
 * each edition block into an EditionOption, together with the language filter choices. The URL is
 * canonicalized and resolved first, and every later request and relative link uses the
 * scheme-and-authority base taken from it. Listing pages are collected as parsed documents, and
 * only after paging ends are languages and editions read from them. Any failure except
 * cancellation yields an empty Editions.
 */
package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.utils.BookWyrmUtils
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/**
 * "Other editions" list for a book: follows the book's `/editions/` link, pages through results,
 * and parses each `div.columns.is-gapless` block. Also reads the `select#id_language` options
 * rendered on the first page.
 */
suspend fun fetchEditions(bookUrl: String, api: BookWyrmApi, language: String?): BookWyrmScraper.Editions = try {
        val norm = BookWyrmScraper.canonicalBookUrl(bookUrl)
        val resolved = BookWyrmScraper.resolveLocalBookUrl(api, norm) ?: norm
        val parsed = URL(resolved)
        val host = "${parsed.protocol}://${parsed.authority}/"

        val html = BookWyrmScraper.fetchBookPage(api, resolved, host)
        if (html.isEmpty()) {
            BookWyrmScraper.Editions()
        } else {
            // Only an href ending in /editions or /editions/ matches; a page without one gets an
            // empty result.
            val editionsHref = Jsoup.parse(html)
                .selectFirst("a[href~=/editions/?$]")
                ?.attr("href")?.trim()?.takeIf { it.isNotEmpty() }
            if (editionsHref == null) {
                BookWyrmScraper.Editions()
            } else {
                // Optionally pass the language filter to the server.
                val first = run {
                    // A null or blank language means no filter; others are URL-encoded into a
                    // language query parameter.
                    val q = language?.takeIf { it.isNotBlank() }
                    if (q == null) editionsHref
                    else "$editionsHref?language=${URLEncoder.encode(q, "UTF-8")}"
                }
                // Follow pagination so all editions show, not just what one page renders. Bounded
                // (10 pages) so a bad pagination link can't spin forever.
                val docs = mutableListOf<Document>()
                var current: String? = first
                while (current != null) {
                    val pageHtml = BookWyrmScraper.fetchHtmlWithRedirects(api, absoluteUrl(host, current), host)
                    // An empty page ends paging, but pages already collected are still parsed.
                    if (pageHtml.isEmpty()) break
                    val doc = Jsoup.parse(pageHtml)
                    docs += doc
                    val next = doc.selectFirst("a.pagination-next:not(.is-disabled)[href]")
                        ?.attr("href")?.trim()?.takeIf { it.isNotEmpty() }
                    // The size check runs after adding the page, so at most ten pages are fetched;
                    // a missing or disabled next link also ends the loop.
                    current = if (next != null && docs.size < 10) next else null
                }
                if (docs.isEmpty()) {
                    BookWyrmScraper.Editions()
                } else {
                    // Languages come only from the first page, with empty option values dropped.
                    val languages = docs.first()
                        .select("select#id_language option[value]")
                        .mapNotNull { it.attr("value").trim().ifEmpty { null } }
                        .toList()
                    // Blocks from all pages are combined in page order.
                    val blocks = docs.flatMap { it.select("div.columns.is-gapless") }

                    // The heading link is preferred over any other /book/ link; blocks with no
                    // such link, no id or no title are skipped, and distinctBy keeps the first
                    // edition for each id.
                    val editions = blocks.mapNotNull { box ->
                        val anchor = box.selectFirst("h2 a[href*=/book/]")
                            ?: box.selectFirst("a[href*=/book/]")
                            ?: return@mapNotNull null
                        // The canonical form lets the isCurrent comparison and id extraction treat
                        // variant hrefs alike.
                        val href = BookWyrmScraper.canonicalBookUrl(absoluteUrl(host, anchor.attr("href").trim()))
                        val editionId = BookWyrmUtils.extractBookId(href)
                        if (editionId.isBlank()) return@mapNotNull null
                        val title = anchor.text().trim().ifEmpty {
                            box.selectFirst("h2")?.text()?.trim().orEmpty()
                        }
                        if (title.isEmpty()) return@mapNotNull null
                        // Missing meta values become null, and a non-numeric page count also
                        // becomes null.
                        BookWyrmScraper.EditionOption(
                            id = editionId,
                            url = href,
                            title = title,
                            coverUrl = box.selectFirst("img.book-cover")
                                ?.attr("src")?.trim()?.takeIf { it.isNotEmpty() }
                                ?.let { absoluteUrl(host, it) },
                            language = box.selectFirst("meta[itemprop=inLanguage]")
                                ?.attr("content")?.trim()?.takeIf { it.isNotEmpty() },
                            bookFormat = box.selectFirst("meta[itemprop=bookFormat]")
                                ?.attr("content")?.trim()?.takeIf { it.isNotEmpty() },
                            pages = box.selectFirst("meta[itemprop=numberOfPages]")
                                ?.attr("content")?.trim()?.toIntOrNull(),
                            datePublished = box.selectFirst("meta[itemprop=datePublished]")
                                ?.attr("content")?.trim()?.takeIf { it.isNotEmpty() },
                            isCurrent = href == BookWyrmScraper.canonicalBookUrl(resolved),
                        )
                    }.distinctBy { it.id }
                    BookWyrmScraper.Editions(editions, languages)
                }
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so a cancelled coroutine stops instead of returning an empty
        // result.
        if (e is CancellationException) throw e
        BookWyrmScraper.Editions()
    }

private fun absoluteUrl(base: String, path: String): String =
    if (path.startsWith("http")) path else base.trimEnd('/') + path
