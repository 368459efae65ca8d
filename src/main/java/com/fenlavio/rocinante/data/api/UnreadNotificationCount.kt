package com.fenlavio.rocinante.data.api

import java.util.concurrent.CancellationException

import org.jsoup.Jsoup

/**
 * Unread-notification count for [instanceUrl], or `0` on any failure. Asks the API first and falls
 * back to scraping the `strong[data-poll="notifications"]` element of the instance's start page.
 */
internal suspend fun unreadNotificationCount(instanceUrl: String, api: BookWyrmApi): Int {
    return try {
        val baseUrl = instanceUrl
            .let { if (it.startsWith("http")) it else "https://$it" }
            .let { if (it.endsWith("/")) it else "$it/" }
        // A non-null API count wins outright; only null falls through to scraping the page.
        BookWyrmScraper.notificationCountFromApi(api, baseUrl)?.let { return it }
        val html = BookWyrmScraper.fetchHtmlWithRedirects(api, baseUrl, baseUrl)
        if (html.isEmpty()) return 0
        Jsoup.parse(html).select("strong[data-poll=notifications]").first()?.text()?.trim()
            ?.takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 0
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation is not turned into a count of 0.
        if (e is CancellationException) throw e
        0
    }
}
