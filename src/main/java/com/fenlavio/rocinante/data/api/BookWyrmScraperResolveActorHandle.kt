package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.model.BookWyrmProfile

import java.net.URI
import java.util.concurrent.CancellationException

internal suspend fun resolveActorHandleSafely(
    actorUrl: String,
    instanceHostUrl: String,
    api: BookWyrmApi
): String? = try {
    if (actorUrl.isBlank()) {
        null
    } else {
        // Relative paths are joined to the host with exactly one slash between them.
        val fullActorUrl = if (actorUrl.startsWith("http")) {
            actorUrl
        } else {
            "${instanceHostUrl.trimEnd('/')}/${actorUrl.trimStart('/')}"
        }

        val rawResp = api.getRawJson(fullActorUrl)
        val rawText = rawResp.string()

        // A body not starting with "{", such as an HTML page, gives null.
        if (rawText.trim().startsWith("{")) {
            val prof = NetworkClient.gson.fromJson(rawText, BookWyrmProfile::class.java)
            // Returns null from the whole function when neither a username nor an id exists.
            val username = prof.preferredUsername ?: prof.id?.substringAfterLast("/") ?: return null
            val domain = try {
                URI(prof.id ?: fullActorUrl).host ?: ""
            } catch (e: Exception) {
                ""
            }
            if (domain.isNotEmpty()) "@$username@$domain" else "@$username"
        } else {
            null
        }
    }
} catch (e: Exception) {
    // Rethrown so coroutine cancellation propagates; any other failure yields null.
    if (e is CancellationException) throw e
    null
}
