/*
 * Scrapes a BookWyrm user's books page for the create-shelf form and returns its user value and
 * CSRF token as a ShelfCreateContext. The instance URL is normalized, the page is fetched through
 * fetchHtmlWithRedirects, and Jsoup parses it. An empty page, a missing form, a blank field or any
 * non-cancellation exception gives null.
 */
package com.fenlavio.rocinante.data.api

import java.util.concurrent.CancellationException

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

internal suspend fun getShelfCreateContext(
    instanceUrl: String,
    username: String,
    api: BookWyrmApi
): BookWyrmScraper.ShelfCreateContext? {
    return try {
        val baseUrl = (if(instanceUrl.startsWith("http")) instanceUrl else "https://$instanceUrl").trimEnd('/')
        val cleanUser = username.removePrefix("@").substringBefore("@")
        val url = "$baseUrl/user/${cleanUser.trim()}/books"
        
        val html = BookWyrmScraper.fetchHtmlWithRedirects(api, url, "$baseUrl/")
        if (html.isEmpty()) return null
        
        val doc: Document = Jsoup.parse(html)
        val form = doc.selectFirst("form[name=create-shelf]") ?: return null
        
        val userField = form.selectFirst("input[name=user]")?.attr("value")?.trim()
        val csrfToken = form.selectFirst("input[name=csrfmiddlewaretoken]")?.attr("value")?.trim()
        
        // Both values are needed to post the form, so a half-filled context is never returned.
        if (userField.isNullOrEmpty() || csrfToken.isNullOrEmpty()) {
            return null
        }
        
        BookWyrmScraper.ShelfCreateContext(
            userField = userField,
            csrfToken = csrfToken
        )
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of turning into a null result.
        if (e is CancellationException) throw e
        null
    }
}
