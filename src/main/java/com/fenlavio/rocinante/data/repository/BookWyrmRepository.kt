/*
 * Extension functions on BookWyrmRepository that load a user profile with follower and following
 * counts, and gather timeline items from the ids on a user's following list. loadProfile fetches
 * the profile, then runs the two count requests concurrently and writes the totals onto the
 * returned profile. loadFollowingActivities pages through the following list to collect ids, then
 * fetches each id concurrently through followingActivityDeferred. Failed count or activity
 * requests become zero or an empty list instead of an error.
 */
package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.model.BookWyrmProfile
import com.fenlavio.rocinante.data.model.TimelineUiItem
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun BookWyrmRepository.loadProfile(username: String): BookWyrmProfile {
    // For example, "@alice " becomes "alice".
    val cleanUsername = username.removePrefix("@").trim()
    val profile = api.getUserProfile(cleanUsername)

    // coroutineScope returns only after both child requests finish, so both counts are set before
    // the profile is returned.
    coroutineScope {
        val followersDeferred = profile.followers?.let { url ->
            async {
                try {
                    api.getCollectionData(url).totalItems ?: 0
                } catch (e: Exception) {
                    0
                }
            }
        }
        val followingDeferred = profile.following?.let { url ->
            async {
                try {
                    api.getCollectionData(url).totalItems ?: 0
                } catch (e: Exception) {
                    0
                }
            }
        }

        // A missing collection URL, a failed request and a missing totalItems all give 0.
        profile.followersCountLocal = followersDeferred?.await() ?: 0
        profile.followingCountLocal = followingDeferred?.await() ?: 0
    }

    return profile
}

suspend fun BookWyrmRepository.loadFollowingActivities(baseUrl: String, cleanUser: String): List<TimelineUiItem> {
    val followingIds = mutableListOf<String>()
    try {
        var followingPage = 1
        // At most 10 pages are requested.
        while (followingPage <= 10) {
            val responseFollowing = api.getRawJson("${baseUrl}user/$cleanUser/following.json?page=$followingPage")
            val jsonStringFollowing = responseFollowing.string()
            val rootObjFollowing = JsonParser().parse(jsonStringFollowing).asJsonObject
            val orderedItemsFollowing = rootObjFollowing.getAsJsonArray("orderedItems") ?: JsonArray()

            if (orderedItemsFollowing.size() == 0) break

            // Entries may be plain id strings or objects carrying an "id"; any other entry is
            // dropped.
            val pageIds = orderedItemsFollowing.mapNotNull { element ->
                when {
                    element.isJsonPrimitive -> element.asString
                    element.isJsonObject -> element.asJsonObject.get("id")?.asString
                    else -> null
                }
            }
            followingIds.addAll(pageIds)

            // A page with fewer than 10 items is treated as the last page, for example a page of 7
            // ids.
            if (followingIds.size >= 200 || orderedItemsFollowing.size() < 10) break
            followingPage++
        }
    } catch (e: Exception) {
        // Stop paging on the first failure and keep the ids collected so far
    }

    // The last page can push past the limit, for example 195 + 10 = 205, so the list is cut back
    // to 200.
    val finalSeries = followingIds.take(200)
    return coroutineScope {
        finalSeries.map { activityId ->
            async {
                followingActivityDeferred(activityId)
            }
        }.flatMap { it.await() }
    }
}

private suspend fun BookWyrmRepository.followingActivityDeferred(activityId: String): List<TimelineUiItem> {
    // use closes the response body, and any failure while reading gives an empty list.
    val raw = runCatching { api.getRawJson(activityId).use { it.string() } }.getOrNull() ?: return emptyList()
    return when {
        // The raw text is searched, and "Create" is checked first, so a body that contains both
        // types is parsed as a Create.
        raw.contains("\"Create\"") || raw.contains("\"type\":\"Create\"") -> parseCreateActivity(raw)
        raw.contains("\"Announce\"") || raw.contains("\"type\":\"Announce\"") -> parseAnnounceActivity(raw)
        else -> emptyList()
    }
}
