/*
 * Lists the shelves a book is on by reading the unshelve forms on its page. The URL is passed
 * through resolveLocalBookUrl, and the original is used if that returns null. The URL's scheme and
 * host form the base passed to fetchBookPage. Each qualifying form adds one ShelfPlacement, and
 * failures other than cancellation give an empty list.
 */
package com.fenlavio.rocinante.data.api

import java.net.URL
import java.util.concurrent.CancellationException

import org.jsoup.Jsoup

internal suspend fun getShelfPlacements(
    api: BookWyrmApi,
    bookUrl: String
): List<BookWyrmScraper.ShelfPlacement> {
    return try {
        val resolvedUrl = BookWyrmScraper.resolveLocalBookUrl(api, bookUrl) ?: bookUrl
        val uri = URL(resolvedUrl)
        val baseUrl = "${uri.protocol}://${uri.host}/"

        val html = BookWyrmScraper.fetchBookPage(api, resolvedUrl, baseUrl)
        if (html.isEmpty()) return emptyList()

        val doc = Jsoup.parse(html)
        // This is a prefix match, so "unshelve-to-read" yields the shelf name "to-read".
        val forms = doc.select("form[name^=unshelve-]")
        
        val placements = mutableListOf<BookWyrmScraper.ShelfPlacement>()
        
        for (form in forms) {
            val formName = form.attr("name").removePrefix("unshelve-").trim()
            val shelfToken = form.selectFirst("input[name=shelf]")?.attr("value")?.trim()
            val bookToken = form.selectFirst("input[name=book]")?.attr("value")?.trim()
            
            // Forms without a shelf name, a shelf token or a book token are skipped, and the other
            // forms are still read.
            if (formName.isNotEmpty() && !shelfToken.isNullOrEmpty() && !bookToken.isNullOrEmpty()) {
                placements.add(
                    BookWyrmScraper.ShelfPlacement(
                        shelf = formName,
                        shelfToken = shelfToken,
                        bookToken = bookToken
                    )
                )
            }
        }
        placements
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        emptyList()
    }
}
