package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.model.BookWyrmProfile
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Scrape a BookWyrm user's profile page at `/user/{username}`.
 *
 * Returns null if the page could not be fetched or on failure.
 */
suspend fun scrapeUserProfile(
    username: String,
    instanceUrl: String,
    api: BookWyrmApi,
): BookWyrmProfile? = withContext(Dispatchers.IO) {
    try {
        val normalizedUsername = username.substringAfter("@").substringBefore("@").trim()
        val baseUrl = if (instanceUrl.startsWith("http")) instanceUrl.trimEnd('/')
        else "https://${instanceUrl.trimEnd('/')}"

        val html = BookWyrmScraper.fetchHtmlWithRedirects(api, "$baseUrl/user/$normalizedUsername", "$baseUrl/")
        if (html.isEmpty()) return@withContext null

        BookWyrmScraper.scrapeUserProfileFromHtml(html, normalizedUsername, "$baseUrl/")
    } catch (e: Exception) {
        // Cancellation is rethrown so it reaches the caller instead of yielding null.
        if (e is CancellationException) throw e
        null
    }
}
