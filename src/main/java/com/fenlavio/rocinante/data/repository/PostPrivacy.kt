package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.utils.BookWyrmUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

/**
 * Resolves the authenticated user's default post visibility from BookWyrm's own
 * profile settings page (`GET preferences/profile/`). It reads the rendered settings form
 * and takes the selected option of its `select[name=default_post_privacy]` element.
 *
 * ## Caching
 *
 * The value is kept in memory for [MAX_AGE_MS] (30 minutes). A failed lookup is not
 * cached, so a later call tries again. [clear] drops the cached value.
 */
internal object PostPrivacy {

    val LEVELS = setOf("public", "unlisted", "followers", "direct")

    /**
     * 30 * 60,000 = 1,800,000 ms.
     */
    private const val MAX_AGE_MS = 30 * 60_000L

    private val lock = Mutex()
    private var cached: String? = null
    private var cachedAt: Long = 0L
    /** Counts the clears, so a lookup that was running during one does not write its value back. */
    private var generation = 0

    /** Drops the cached value and its timestamp. */
    fun clear() {
        generation++
        cached = null
        cachedAt = 0L
    }

    /**
     * Returns the current user's `default_post_privacy` string (see [LEVELS]), or null if
     * it can't be determined (network failure, unsuccessful response or unexpected page
     * shape). When a fresh lookup fails, a previously cached value is returned instead.
     *
     * Concurrent callers are serialized on [lock], so callers that arrive while a fetch is
     * running reuse its cached result instead of fetching again.
     */
    suspend fun defaultFor(api: BookWyrmApi): String? = lock.withLock {
        val now = System.currentTimeMillis()
        cached?.takeIf { now - cachedAt < MAX_AGE_MS }?.let { return@withLock it }
        val startedIn = generation

        val fresh = withContext(Dispatchers.IO) {
            try {
                val response = api.getRawHtmlResponse("preferences/profile/")
                if (!response.isSuccessful) {
                    // The unread response is closed here because only the success path consumes
                    // its body.
                    BookWyrmUtils.closeQuietly(response)
                    return@withContext null
                }
                parse(response.body()?.string().orEmpty())
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled caller stops here instead of having it
                // swallowed as a failed lookup like other exceptions.
                if (e is CancellationException) throw e
                null
            }
        }
        if (fresh != null && startedIn == generation) {
            cached = fresh
            // The timestamp is taken before the fetch, so the value's age counts from when the
            // lookup started.
            cachedAt = now
        }
        // On failure, a stale cached value is still returned, even past MAX_AGE_MS, rather than
        // null.
        fresh ?: cached
    }

    /**
     * Maps [defaultFor] to a value for a post's `privacy` field, falling back to
     * "followers" when the setting couldn't be determined.
     */
    suspend fun forPost(api: BookWyrmApi): String = defaultFor(api) ?: "followers"

    /**
     * Finds `select[name=default_post_privacy]` and returns its selected option's value,
     * falling back to the first option when none is marked selected. Returns null if the
     * element or its options are missing, or the value is not one of [LEVELS].
     */
    internal fun parse(html: String): String? {
        if (html.isBlank()) return null
        val select = Jsoup.parse(html).selectFirst("select[name=default_post_privacy]") ?: return null
        // With no option marked selected, the first option is used, as a browser would show it.
        val selected = select.selectFirst("option[selected]") ?: select.selectFirst("option")
        return selected?.attr("value")?.trim()?.takeIf { it in LEVELS }
    }
}
