package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.scrapeHomeFeed
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Loads the BookWyrm home feed; if it is empty, merges own and following activities into a sorted timeline content.
 */
suspend fun loadTimelineContent(
    instanceUrl: String,
    username: String,
    repository: TimelineRepository,
    outboxUrl: String,
    actorNameHint: String,
    actorAvatarHint: String
): TimelineRepository.TimelineLoad = coroutineScope {
    val baseInstanceUrl = if (instanceUrl.startsWith("http")) instanceUrl else "https://$instanceUrl"
    val fullInstanceUrl = if (baseInstanceUrl.endsWith("/")) baseInstanceUrl else "$baseInstanceUrl/"
    val sanitizedUsername = username.removePrefix("@").substringBefore("@").trim()

    // Intento 1: scraping del feed HTML.
    val scraped = try {
        BookWyrmScraper.scrapeHomeFeed(repository.api, instanceUrl, 1)
    } catch (e: Exception) {
        // Rethrown so that a coroutine cancellation is not turned into an empty feed and a
        // pointless fallback.
        if (e is CancellationException) throw e
        emptyList()
    }
    if (scraped.isNotEmpty()) {
        // Page 1 was scraped, so the next page is 2. The merged fallback passes null instead.
        return@coroutineScope TimelineRepository.TimelineLoad(scraped, 2)
    }

    // Intento 2 (fallback): combina actividades propias y de seguidos.
    val ownDeferred = async { repository.ownActivities(outboxUrl, actorNameHint, actorAvatarHint) }
    val followingDeferred = async { repository.followingActivities(fullInstanceUrl, sanitizedUsername) }
    // Both fetches run concurrently. If either fails, coroutineScope cancels the other and the
    // error propagates.
    val combined = ownDeferred.await() + followingDeferred.await()

    val uniqueActivities = combined
        .distinctBy { item ->
            // Intentamos identificar la actividad única usando el ID, el ID del objeto,
            // o una firma que combine autor, fecha, tipo de actividad, URL del libro e inicio del contenido
            item.id.takeIf { it.isNotBlank() }
                ?: item.objectId.takeIf { it.isNotBlank() }
                ?: "${item.actorName}_${item.published}_${item.type}_${item.bookUrl.orEmpty()}_${item.content.take(30)}"
        }
        .sortedByDescending { it.published }

    TimelineRepository.TimelineLoad(uniqueActivities, null)
}
