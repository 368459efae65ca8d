/*
 * Builds timeline items by first trying up to two pages of the scraped home feed. If nothing is
 * scraped, it loads the user's outbox and followed users' activities concurrently in this scope.
 */
package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.api.NetworkClient
import com.fenlavio.rocinante.data.model.TimelineUiItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadTimelineItems(
    repository: BookWyrmRepository,
    instanceUrl: String,
    username: String,
    outboxUrl: String,
    actorNameHint: String,
    actorAvatarHint: String
): List<TimelineUiItem> {
    // Only the following-activities load uses this normalised form: an https prefix is added when
    // missing, plus one trailing slash.
    val baseUrl = if (instanceUrl.startsWith("http")) instanceUrl else "https://$instanceUrl"
    val finalUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
    // For example, "@reader@host " becomes "reader".
    val cleanUser = username.removePrefix("@").substringBefore("@").trim()

    // A scrape exception counts as an empty result, so the fallback path runs.
    val scrapedHtmlItems = try {
        NetworkClient.scrapeHomeFeed(repository.api, instanceUrl, maxPages = 2)
    } catch (e: Exception) {
        emptyList()
    }
    if (scrapedHtmlItems.isNotEmpty()) {
        return scrapedHtmlItems
    }

    // No scraped feed: merge own outbox and followed users' activities instead
    val ownActivitiesDeferred = async { repository.loadOutboxActivities(outboxUrl, actorNameHint, actorAvatarHint) }
    val followingActivitiesDeferred = async { repository.loadFollowingActivities(finalUrl, cleanUser) }
    val ownActivities = ownActivitiesDeferred.await()
    val followingActivities = followingActivitiesDeferred.await()
    // The two lists are merged and ordered newest first.
    return (ownActivities + followingActivities).sortedByDescending { it.published }
}
