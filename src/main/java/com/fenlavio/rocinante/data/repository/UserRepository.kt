/*
 * Resolves BookWyrm user data: a numeric user id scraped from a profile's to-read page, and a full
 * profile loaded through the API, with HTML scraping as a fallback. loadProfile fetches the
 * profile, then fills missing follower and following counts and the reading goal in concurrent
 * coroutines. It patches any remaining gaps from the instance's HTML page and stores the result in
 * profileCache, keyed by profile id. The next load of the same id reads that cache back, so a
 * cached reading goal with a higher value wins over a fetched one. All network work runs on
 * Dispatchers.IO.
 */
package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.NetworkClient
import com.fenlavio.rocinante.data.model.BookWyrmProfile
import com.fenlavio.rocinante.data.model.ReadingGoal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

class UserRepository(
    internal val api: BookWyrmApi,
    val profileCache: ConcurrentHashMap<String, BookWyrmProfile> = ConcurrentHashMap(),
    val optimisticFollowingIds: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
) {
    suspend fun getUserId(profileUrl: String): String? = withContext(Dispatchers.IO) {
        try {
            val url = "$profileUrl/books/to-read"
            // Keeps the default when profileUrl cannot be parsed as a URI; otherwise only scheme
            // and host are kept, so any path is dropped.
            var baseUrl = "https://bookwyrm.social/"
            try {
                val uri = java.net.URI(profileUrl)
                baseUrl = "${uri.scheme}://${uri.host}/"
            } catch (e: Exception) {}
            val html = BookWyrmScraper.fetchHtmlWithRedirects(api, url, baseUrl)
            if (html.isNotEmpty()) {
                // The numeric id sits in a form input named "user", with the attributes in either order
                val patternOptions = Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
                val matcher = Pattern.compile("name=[\"']user[\"'][^>]*?value=[\"'](\\d+)[\"']|value=[\"'](\\d+)[\"'][^>]*?name=[\"']user[\"']", patternOptions).matcher(html)
                // group(1) holds the id when name comes before value, group(2) when value comes
                // first; only the first match is used.
                if (matcher.find()) return@withContext matcher.group(1) ?: matcher.group(2)
            }
            // An empty page, no match or any exception gives null rather than an error.
            null
        } catch (e: Exception) {
            null
        }
    }

    suspend fun loadProfile(username: String): BookWyrmProfile = withContext(Dispatchers.IO) {
        // Strips a leading "@" and any instance part, so "@alice@host" becomes "alice".
        val cleanUsername = username.removePrefix("@").substringBefore("@").trim()
        
        val profile = try {
            api.getUserProfile(cleanUsername)
        } catch (e: Exception) {
            // Cancellation is rethrown instead of triggering a scrape; if scraping returns null,
            // the original API error is thrown.
            if (e is CancellationException) throw e
            val host = NetworkClient.lastInstanceHost ?: "bookwyrm.social"
            BookWyrmScraper.scrapeUserProfile(api, cleanUsername, host) ?: throw e
        }

        coroutineScope {
            // A count is fetched only when the API left it unset and a collection URL exists; a
            // failed request yields null and leaves it unset.
            val followersDeferred = if (profile.followersCountLocal == null && profile.followers != null) {
                profile.followers?.let { url ->
                    async {
                        try { api.getCollectionData(url).totalItems } catch (e: Exception) { null }
                    }
                }
            } else null

            val followingDeferred = if (profile.followingCountLocal == null && profile.following != null) {
                profile.following?.let { url ->
                    async {
                        try { api.getCollectionData(url).totalItems } catch (e: Exception) { null }
                    }
                }
            } else null

            // The goal comes from the first progress element of the profile's HTML page (value is
            // current, max is goal); both must parse as integers or the result is null.
            val goalDeferred = if (profile.readingGoal == null) {
                async {
                    try {
                        val id = profile.id ?: return@async null
                        val goalUrl = id.removeSuffix(".json")
                        val goalPageResponse = api.getRawHtmlResponse(goalUrl)
                        goalPageResponse.body()?.let { body ->
                            val doc = Jsoup.parse(body.string())
                            val progressEl = doc.selectFirst("progress")
                            if (progressEl != null) {
                                val current = progressEl.attr("value").toIntOrNull()
                                val goal = progressEl.attr("max").toIntOrNull()
                                if (current != null && goal != null) ReadingGoal(goal, current) else null
                            } else null
                        }
                    } catch (e: Exception) { null }
                }
            } else null

            // The awaits come after all three requests are started, so they run concurrently.
            val scrapedFollowersCount = followersDeferred?.await()
            val scrapedFollowingCount = followingDeferred?.await()

            if (scrapedFollowersCount != null) profile.followersCountLocal = scrapedFollowersCount
            if (scrapedFollowingCount != null) profile.followingCountLocal = scrapedFollowingCount
            
            // Fall back to the instance's HTML page when counts or summary are still missing
            if (profile.followersCountLocal == null || profile.followingCountLocal == null || profile.summary.isNullOrBlank() || profile.summary == "None") {
                try {
                    val host = NetworkClient.lastInstanceHost ?: "bookwyrm.social"
                    val localResult = BookWyrmScraper.scrapeUserProfile(api, cleanUsername, host)
                    if (localResult != null) {
                        // Scraped counts and summary only fill gaps and never overwrite values already set.
                        if (profile.followersCountLocal == null) profile.followersCountLocal = localResult.followersCountLocal
                        if (profile.followingCountLocal == null) profile.followingCountLocal = localResult.followingCountLocal
                        if (profile.summary.isNullOrBlank() || profile.summary == "None") profile.summary = localResult.summary
                    }
                } catch (e: Exception) {}
            }

            // A scraped goal takes precedence; if scraping gives null, the API's goal is kept.
            val goal = goalDeferred?.await() ?: profile.readingGoal
            
            val localGoal = profile.id?.let { profileCache[it]?.readingGoal }
            // If the cached goal's value is 12 and the fetched goal's is 10, the cached goal is
            // kept; a null on either side keeps the fetched goal.
            val finalGoal = if (localGoal != null && goal != null && localGoal.value > goal.value) localGoal else goal
            profile.readingGoal = finalGoal
        }
        
        // Profiles without an id are returned but never cached.
        profile.id?.let { profileCache[it] = profile }
        profile
    }
}
