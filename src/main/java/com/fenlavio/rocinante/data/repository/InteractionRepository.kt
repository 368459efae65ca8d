package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.NetworkClient
import com.fenlavio.rocinante.utils.BookWyrmUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Likes, boosts and replies: the instance's interaction forms, posted with the session's CSRF token.
 * Each call is true when the instance took it (2xx, or a redirect that is not to the login page).
 */
class InteractionRepository(private val api: BookWyrmApi) {
    suspend fun like(statusUrl: String): Boolean = send { api.likeStatus(statusId(statusUrl), it) }

    suspend fun unlike(statusUrl: String): Boolean = send { api.unlikeStatus(statusId(statusUrl), it) }

    suspend fun boost(statusUrl: String): Boolean = send { api.boostStatus(statusId(statusUrl), it) }

    /** Replies as [userId] (the form's numeric user id) with the account's default privacy. */
    suspend fun reply(statusUrl: String, userId: String, content: String): Boolean {
        val privacy = PostPrivacy.forPost(api)
        return send { api.replyToStatus(userId, content, statusId(statusUrl), privacy, it) }
    }

    private suspend fun send(call: suspend (csrfToken: String) -> Response<*>): Boolean = withContext(Dispatchers.IO) {
        val response = call(NetworkClient.currentCsrfToken().orEmpty())
        BookWyrmUtils.closeQuietly(response)
        BookWyrmUtils.isWriteSuccess(response)
    }

    /** The numeric id the forms take: the last path segment of the status's URL ("…/status/12" gives "12"). */
    private fun statusId(statusUrl: String) = statusUrl.trimEnd('/').substringAfterLast('/')
}
