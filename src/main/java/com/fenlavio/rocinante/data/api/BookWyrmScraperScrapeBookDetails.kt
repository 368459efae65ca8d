/*
 * Resolves the book's local URL, derives the site root from it, fetches the page HTML and scrapes
 * details from it; an empty page or any non-cancellation failure gives null.
 */
package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.model.BookWyrmBookDetails

import java.net.URL
import java.util.concurrent.CancellationException

internal suspend fun scrapeBookDetailsSafely(api: BookWyrmApi, bookUrl: String): BookWyrmBookDetails? =
    try {
        val actualUrl = BookWyrmScraper.resolveLocalBookUrl(api, bookUrl) ?: bookUrl
        val targetUrl = URL(actualUrl)
        val baseUrl = "${targetUrl.protocol}://${targetUrl.host}/"

        val html = BookWyrmScraper.fetchBookPage(api, actualUrl, baseUrl)
        if (html.isEmpty()) {
            null
        } else {
            BookWyrmScraper.scrapeBookDetailsFromHtml(html, actualUrl, baseUrl)
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        null
    }
