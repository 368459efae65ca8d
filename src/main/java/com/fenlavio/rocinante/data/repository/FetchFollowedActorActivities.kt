/*
 * Fetches an actor's profile JSON, cached per URL, then loads that actor's outbox activities under
 * a derived name and avatar; any failure yields an empty list.
 */
package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.model.BookWyrmProfile
import com.fenlavio.rocinante.data.model.TimelineUiItem
import com.google.gson.Gson

internal suspend fun BookWyrmRepository.loadFollowedActorActivities(actorUrl: String): List<TimelineUiItem> {
    return try {
        val profile = try {
            profileCache.getOrPut(actorUrl) {
                val body = api.getRawJson(actorUrl).string()
                // Bodies that are not JSON objects are rejected before Gson parses them, and the
                // inner catch turns this into an empty list.
                if (!body.trimStart().startsWith("{")) throw IllegalArgumentException("Not a JSON object")
                Gson().fromJson(body, BookWyrmProfile::class.java)
            }
        } catch (_: Exception) {
            return emptyList()
        }
        // A null or blank name falls back to preferredUsername, then to the id's last path
        // segment, e.g. ".../user/ann" gives "ann".
        val name = profile.name.takeIf { !it.isNullOrBlank() } ?: profile.preferredUsername ?: profile.id?.substringAfterLast("/") ?: ""
        val avatar = profile.icon?.url
        loadOutboxActivities(profile.outbox, name, avatar, 2)
    } catch (_: Exception) {
        emptyList()
    }
}
