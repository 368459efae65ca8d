/*
 * Gathers the URLs of actors a user follows by paging through following.json, then loads each
 * actor's activities concurrently into one flat list. Paging stops on an empty page, a page under
 * 10 items, enough URLs, or page 10. An exception keeps the URLs already collected. A semaphore
 * limits concurrent actor loads to MAX_CONCURRENT_ACTORS.
 */
package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.model.TimelineUiItem
import com.fenlavio.rocinante.data.repository.TimelineRepositoryKt.MAX_CONCURRENT_ACTORS
import com.fenlavio.rocinante.data.repository.TimelineRepositoryKt.MAX_FOLLOWING_TO_LOAD
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal suspend fun TimelineRepository.loadFollowingActivities(
    baseUrl: String,
    cleanUser: String
): List<TimelineUiItem> {
    val actorUrls = mutableListOf<String>()
    var currentPage = 1
    // The lambda reads currentPage when it is called, so each call builds the URL for the current
    // page.
    val pageUrl = { "${baseUrl}user/$cleanUser/following.json?page=$currentPage" }

    try {
        var rawJson = api.getRawJson(pageUrl()).string()

        while (true) {
            val obj = JsonParser().parse(rawJson).asJsonObject
            val items = obj.getAsJsonArray("orderedItems") ?: JsonArray()
            if (items.size() == 0) break

            actorUrls += items.mapNotNull { el ->
                when {
                    el.isJsonPrimitive -> el.asString
                    // Items may be bare URL strings or objects with an id, and anything else is
                    // dropped.
                    el.isJsonObject    -> el.asJsonObject.get("id")?.asString
                    else               -> null
                }
            }

            if (actorUrls.size >= MAX_FOLLOWING_TO_LOAD || items.size() < 10) break

            currentPage++
            if (currentPage > 10) break // máximo 10 páginas

            rawJson = api.getRawJson(pageUrl()).string()
        }
    } catch (e: Exception) {
        // quedarse con lo que llegó
    }

    return coroutineScope {
        val limiter = Semaphore(MAX_CONCURRENT_ACTORS)
        // The last page can push the list past the limit, so it is trimmed here.
        val targets = actorUrls.take(MAX_FOLLOWING_TO_LOAD)

        // Results are joined in following order, not in completion order, and one failing load
        // fails the whole scope.
        targets.map { actorUrl ->
            async {
                limiter.withPermit { loadFollowedActorActivities(actorUrl) }
            }
        }.flatMap { it.await() }
    }
}
