/*
 * Builds the JSON URL for a book page, first trying the local form of the URL and keeping the
 * given URL if none resolves.
 */
package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.utils.BookWyrmUtils

internal suspend fun resolveBookPageUrl(
    api: BookWyrmApi,
    bookUrl: String
): String {
    val resolved = BookWyrmScraper.resolveLocalBookUrl(api, bookUrl) ?: bookUrl
    // Rebuilt as the text before the first /book/, then /book/, the extracted id and .json.
    return if (resolved.contains("/book/")) {
        val bookId = BookWyrmUtils.extractBookId(resolved)
        "${resolved.substringBefore("/book/")}/book/$bookId.json"
    } else {
        BookWyrmUtils.ensureJsonUrl(resolved)
    }
}
