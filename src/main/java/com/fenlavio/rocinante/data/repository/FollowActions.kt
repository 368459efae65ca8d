package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.utils.BookWyrmUtils
import okhttp3.ResponseBody
import retrofit2.Response
import java.net.URI
import java.net.URLEncoder
import java.util.concurrent.CancellationException

object FollowActions {

    data class Result(val success: Boolean, val code: Int?)

    /**
     * Follow a user, trying several username formats. If the user is remote but
     * has never been fetched onto this server, attempt to discover/sync them via
     * the user-search page, then retry.
     */
    suspend fun follow(
        api: BookWyrmApi,
        instanceUrl: String,
        username: String,
        remoteId: String,
    ): Result = followOrUnfollow(api, instanceUrl, username, remoteId, follow = true)

    /** Unfollow a user, trying several username formats. */
    suspend fun unfollow(
        api: BookWyrmApi,
        instanceUrl: String,
        username: String,
        remoteId: String,
    ): Result = followOrUnfollow(api, instanceUrl, username, remoteId, follow = false)

    /**
     * Approve an incoming follow request. These arrive as a bare [username],
     * but can also be provided as an [acct] or [remoteId].
     */
    suspend fun acceptRequest(
        api: BookWyrmApi,
        username: String?,
        acct: String,
        remoteId: String,
    ): Result = tryInOrder(requestCandidates(username, acct, remoteId)) {
        api.acceptFollowRequest(it)
    }

    /**
     * Reject an incoming follow request. See [acceptRequest] for the accepted
     * identifier formats.
     */
    suspend fun rejectRequest(
        api: BookWyrmApi,
        username: String?,
        acct: String,
        remoteId: String,
    ): Result = tryInOrder(requestCandidates(username, acct, remoteId)) {
        api.deleteFollowRequest(it)
    }

    private fun requestCandidates(
        username: String?,
        acct: String,
        remoteId: String,
    ): List<String> {
        val requestedUsername = username?.trim()?.takeIf { it.isNotBlank() }
        val acctName = acct.trim().removePrefix("@").trim().takeIf { it.isNotBlank() }
        val urlCandidate = remoteId.trim().takeIf { it.isNotBlank() }
        // Order is username, acct, remoteId. Blanks are dropped and duplicates removed.
        return listOfNotNull(requestedUsername, acctName, urlCandidate).distinct()
    }

    /**
     * Returns on the first success. Each response is closed whether or not it succeeds. An empty
     * candidate list gives Result(false, null).
     */
    private suspend fun tryInOrder(
        candidates: List<String>,
        call: suspend (String) -> Response<ResponseBody>,
    ): Result {
        var lastCode: Int? = null
        for (candidate in candidates) {
            val r = attempt { call(candidate) }
            val ok = r != null && BookWyrmUtils.isWriteSuccess(r)
            // Keeps the most recent non-null code, so a later attempt that threw does not erase
            // the code from an earlier response.
            lastCode = r?.code() ?: lastCode
            BookWyrmUtils.closeQuietly(r)
            if (ok) return Result(true, lastCode)
        }
        return Result(false, lastCode)
    }

    private suspend fun followOrUnfollow(
        api: BookWyrmApi,
        instanceUrl: String,
        username: String,
        remoteId: String,
        follow: Boolean,
    ): Result {
        val candidates = followCandidates(instanceUrl, username, remoteId)
        var lastCode: Int? = null

        for (candidate in candidates) {
            // First pass: try to follow/unfollow directly.
            val first = attempt { if (follow) api.followUser(candidate) else api.unfollowUser(candidate) }
            // Recorded before closing, so a failed first pass still reports its code when nothing
            // else succeeds.
            lastCode = first?.code() ?: lastCode
            if (first != null && BookWyrmUtils.isWriteSuccess(first)) {
                BookWyrmUtils.closeQuietly(first)
                return Result(true, first.code())
            }
            BookWyrmUtils.closeQuietly(first)

            // Follow may fail because a local instance does not know a remote
            // account yet. Resolve it through the user search, then retry once.
            if (follow && candidate.contains("@") && !candidate.startsWith("@") && !candidate.startsWith("http")) {
                discoverRemoteUser(api, instanceUrl, candidate)
                val second = attempt { api.followUser(candidate) }
                if (second != null && BookWyrmUtils.isWriteSuccess(second)) {
                    BookWyrmUtils.closeQuietly(second)
                    return Result(true, second.code())
                }
                lastCode = second?.code() ?: lastCode
                BookWyrmUtils.closeQuietly(second)
            }
        }
        return Result(false, lastCode)
    }

    /** Ordered, de-duplicated username candidates to try, most specific first. */
    internal fun followCandidates(
        instanceUrl: String,
        username: String,
        remoteId: String,
    ): List<String> {
        val raw = username.trim().removePrefix("@").trim()
        val id = remoteId.trim()
        // Derive a name from the actor URL path (e.g. .../user/name, .../users/name,
        // .../p/name).
        val byUrl = id.removeSuffix("/").removeSuffix(".json")
            .substringAfterLast("/user/")
            .substringAfterLast("/users/")
            .substringAfterLast("/")
            .removePrefix("@")
            .trim()

        val idHost = hostOf(id)
        val instHost = hostOf(instanceUrl)
        // Counts as foreign only when both hosts parse. If either is missing, the profile URL is
        // treated as local.
        val isForeign = idHost != null && instHost != null && !idHost.equals(instHost, ignoreCase = true)
        val hasDomain = raw.contains("@")

        val out = mutableListOf<String>()
        if (raw.isNotBlank()) out.add(raw)                          // username part
        if (isForeign && byUrl.isNotBlank() && !byUrl.startsWith("http")) {
            out.add(if (byUrl.contains("@")) byUrl else "$byUrl@$idHost") // full fediverse handle
        }
        // Only try the bare name from the URL for a local account whose username has no domain.
        if (!isForeign && !hasDomain && byUrl.isNotBlank() && !byUrl.startsWith("http")) {
            out.add(byUrl)
        }
        if (raw.isNotBlank()) out.add("@$raw")                      // leading-@ form
        if (remoteId.isNotBlank()) out.add(id)                      // raw profile URL fallback
        return out.distinct()
    }

    /**
     * Returns null for unparsable or host-less strings, lowercased so the comparison is
     * case-insensitive.
     */
    private fun hostOf(url: String) = try {
        URI(url.trim()).host?.lowercase()
    } catch (_: Exception) {
        null
    }

    /**
     * Requests the user-search page for [handle] so that the instance resolves
     * the remote account; the response is ignored.
     */
    private suspend fun discoverRemoteUser(
        api: BookWyrmApi,
        instanceUrl: String,
        handle: String,
    ) {
        val q = URLEncoder.encode(handle, "UTF-8")
        // Removing slashes at both ends avoids "//search". A blank instance URL falls back to a
        // relative path.
        val base = instanceUrl.trim().trim('/')
        val url = if (base.isNotBlank()) "$base/search?q=$q&type=user" else "search?q=$q&type=user"
        val r = attempt { api.getRawHtmlResponse(url) }
        BookWyrmUtils.closeQuietly(r)
    }

    /**
     * Rethrows coroutine cancellation so a cancelled caller stops instead of moving on to the next
     * candidate; any other failure becomes null and counts as a failed attempt.
     */
    private suspend fun <T> attempt(block: suspend () -> T?): T? = try {
        block()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        null
    }
}
