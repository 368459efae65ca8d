/*
 * Loads timeline items for a BookWyrm instance. The timeline load runs on the IO dispatcher and
 * passes the actor's outbox URL on, and home feed pages come from the scraper. Outbox activities
 * are fetched page by page from an actor's outbox JSON. loadFollowedActorActivities resolves a
 * profile through the profile cache in userRepository, then hands its outbox, name and avatar to
 * loadOutboxActivities. Errors in the outbox paths end in a partial or empty list instead of an
 * exception.
 */
package com.fenlavio.rocinante.data.repository

import android.content.Context
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.NetworkClient
import com.fenlavio.rocinante.data.api.scrapeHomeFeedPage
import com.fenlavio.rocinante.data.model.BookWyrmProfile
import com.fenlavio.rocinante.data.model.TimelineUiItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class TimelineRepository(
    internal val api: BookWyrmApi,
    internal val userRepository: UserRepository,
    internal val context: Context
) {
    suspend fun loadTimeline(
        currentUserId: String,
        instanceUrl: String,
        feedTab: String,
        timelineScope: String,
        startFeedPage: String,
        username: String
    ): TimelineLoad = withContext(Dispatchers.IO) {
        loadTimelineWithOutbox(currentUserId, instanceUrl, feedTab, timelineScope, startFeedPage, username)
    }

    /** The feed as loadTimelineContent gives it, with [currentUserId] (the actor's URL) naming the own outbox. */
    private suspend fun loadTimelineWithOutbox(
        currentUserId: String,
        instanceUrl: String,
        feedTab: String,
        timelineScope: String,
        startFeedPage: String,
        username: String
    ): TimelineLoad = loadTimelineContent(instanceUrl, username, this, "$currentUserId/outbox", username, "")

    data class TimelineLoad(
        val items: List<TimelineUiItem>,
        val nextFeedPage: Int?
    )

    suspend fun loadFeedPage(instanceUrl: String, page: Int): List<TimelineUiItem> = BookWyrmScraper.scrapeHomeFeedPage(api, instanceUrl, page)

    suspend fun loadOutboxActivities(
        outboxUrl: String?,
        actorNameHint: String?,
        actorAvatarHint: String?,
        maxPages: Int = 2
    ): List<TimelineUiItem> {
        // A null or blank outbox URL returns an empty list without sending any request.
        if (outboxUrl.isNullOrBlank()) return emptyList()

        val list = mutableListOf<TimelineUiItem>()
        // With the default maxPages of 2, at most two pages are requested.
        for (page in 1..maxPages) {
            // "…/outbox" becomes "…/outbox?page=1", while "…/outbox?a=b" becomes
            // "…/outbox?a=b&page=1".
            val url = if (outboxUrl.contains("?")) "$outboxUrl&page=$page" else "$outboxUrl?page=$page"
            try {
                val outbox = api.getOutboxData(url)
                val activitiesPage = outbox.orderedItems
                // A missing or empty orderedItems list ends paging and keeps the items gathered so
                // far.
                if (activitiesPage.isNullOrEmpty()) break
                val pageItems = mapActivitiesToItems(activitiesPage, actorNameHint, actorAvatarHint)
                list.addAll(pageItems)
                // A page shorter than 10 items is the last one
                if (activitiesPage.size < 10) break
            } catch (e: Exception) {
                // A failed page stops paging but still returns earlier pages, so if page 2 fails,
                // page 1's items come back.
                break
            }
        }
        return list
    }

    suspend fun loadFollowedActivities(instanceUrl: String, username: String): List<TimelineUiItem> = withContext(Dispatchers.IO) {
        val base = if (instanceUrl.startsWith("http")) instanceUrl else "https://$instanceUrl"
        val baseUrl = if (base.endsWith("/")) base else "$base/"
        val handle = username.removePrefix("@").substringBefore("@").trim()

        loadFollowingActivities(baseUrl, handle)
    }

    /**
     * The whole lookup is capped at 15 seconds, and a timeout yields an empty list through the
     * trailing elvis.
     */
    suspend fun loadFollowedActorActivities(actorUrl: String): List<TimelineUiItem> = withTimeoutOrNull(15000L) {
        try {
            // If the block throws, for instance on a non-object body, the exception reaches the
            // catch below.
            val profile = userRepository.profileCache.getOrPut(actorUrl) {
                val rawJson = api.getRawJson(actorUrl).string()
                if (rawJson.trim().startsWith("{")) {
                    NetworkClient.gson.fromJson(rawJson, BookWyrmProfile::class.java)
                } else {
                    throw IllegalArgumentException("Not a JSON object")
                }
            }

            // The name falls back from a non-blank name to preferredUsername to the last path
            // segment of id, so ".../user/mouse" gives "mouse", and then to an empty string.
            val resolvedUsername = profile.name?.takeIf { it.isNotBlank() } ?: profile.preferredUsername ?: profile.id?.substringAfterLast("/") ?: ""
            val avatarUrl = profile.icon?.url

            loadOutboxActivities(profile.outbox, resolvedUsername, avatarUrl, 2)
        } catch (e: Exception) {
            emptyList()
        }
    } ?: emptyList()
}
