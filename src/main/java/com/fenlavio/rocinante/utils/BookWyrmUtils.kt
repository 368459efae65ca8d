package com.fenlavio.rocinante.utils

import com.fenlavio.rocinante.data.api.NetworkClient
import java.io.Closeable
import java.time.LocalDate
import retrofit2.Response

/**
 * Shared helpers for interacting with the BookWyrm instance.
 * Centralizes common patterns for building URLs, extracting IDs, and handling redirects.
 */
object BookWyrmUtils {

    /**
     * Ensure a URL string ends with ".json".
     */
    fun ensureJsonUrl(url: String?): String {
        // A blank URL gives "", never a bare ".json". " x/7 " gives "x/7.json".
        if (url.isNullOrBlank()) return ""
        val clean = url.trim()
        return if (clean.endsWith(".json")) clean else "$clean.json"
    }

    /**
     * Extract the numeric BookWyrm book ID from a URL string.
     * Handles both full URLs and already purified IDs.
     */
    fun extractBookId(url: String?): String {
        // Null or blank gives "". "/book/123/s/slug" gives "123"; without "/book/", "x/42.json"
        // gives "42".
        if (url.isNullOrBlank()) return ""
        // If it contains "/book/<digits>", extract the digits
        Regex("""/book/(\d+)""").find(url)?.let { return it.groupValues[1] }

        // Otherwise take the last path segment, without ".json" or trailing slashes
        return url.removeSuffix(".json").trimEnd('/').substringAfterLast("/")
    }

    /**
     * Determine whether a Response represents a successful operation,
     * including 3xx redirects that count as success.
     */
    fun isWriteSuccess(resp: Response<*>): Boolean =
        resp.isSuccessful || isOkRedirect(resp)

    /**
     * Determine whether a Response is a "healthy" 3xx redirect indicating success
     * (e.g. after review/status saving).
     */
    fun isOkRedirect(resp: Response<*>): Boolean {
        // Outside 300..399 this is never success, whatever the Location header holds.
        val code = resp.code()
        if (code !in 300..399) return false

        // Location may be absent; a 3xx with no Location still counts as success.
        val location = resp.headers()["Location"]

        // Never treat login redirects as success
        if (NetworkClient.isLoginLocation(location, resp.raw().request.url)) return false

        // Never treat challenge-page redirects as success
        if (location != null && location.contains("/.within.website/")) return false

        return true
    }

    /**
     * Each close runs in its own try, so a failure closing the first does not skip the second.
     * Errors are swallowed.
     */
    fun closeQuietly(r: Response<*>?) {
        if (r == null) return
        try {
            (r.body() as? Closeable)?.close()
        } catch (e: Exception) {
        }
        try {
            r.errorBody()?.close()
        } catch (e: Exception) {
        }
    }

    /**
     * Strict "N" / "N-M" page form for quote imports: 1-6 digits on each
     * side. Returns null if nothing parseable; an end not after the start
     * is dropped.
     */
    fun parseQuotePages(value: String?): Pair<Int, Int?>? {
        // Anchored, so "12 – 15" gives (12, 15) and "1234567" or "12a" gives null.
        val m = Regex("""^\s*(\d{1,6})\s*(?:[-–—]\s*(\d{1,6})\s*)?$""")
            .find(value.orEmpty()) ?: return null
        val start = m.groupValues[1].toInt()
        // "15-12" and "7-7" give (15, null) and (7, null); the start is kept.
        val end = m.groupValues[2].toIntOrNull()?.takeIf { it > start }
        return start to end
    }

    /**
     * Parses a review/comment date. ISO "yyyy-mm-dd" prefixes are read
     * directly; everything else is delegated to `ShelvedDateParser`, with
     * [lastActivity] and [today] as context.
     *
     * null = no usable date at all.
     */
    fun parseReviewDate(
        raw: String?,
        lastActivity: String? = null,
        today: LocalDate = LocalDate.now(),
    ): LocalDate? {
        if (raw.isNullOrBlank()) return null
        val s = raw.trim()
        // Separator-first ISO shapes Java parses directly
        if (s.length >= 10 && s[4] == '-' && s[7] == '-') {
            // A "2024-03-15T10:00" prefix reads as 2024-03-15. An invalid one such as "2024-13-01"
            // falls through to ShelvedDateParser.
            try {
                return LocalDate.parse(s.substring(0, 10))
            } catch (e: Exception) {
            }
        }

        ShelvedDateParser.parse(s, lastActivity, today, today.year)?.let { return it }
        // A string with a four-digit year that could not be parsed gives no
        // date; a year-free one is treated as `today`.
        return if (Regex("""\d{4}""").containsMatchIn(s)) null else today
    }
}
