/*
 * Converts ActivityPub activities into timeline items by skipping ignored types, building the
 * remaining items concurrently, then keeping only items that have text, a book link or a cover.
 */
package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.model.ActivityPubActivity
import com.fenlavio.rocinante.data.model.TimelineUiItem
import com.fenlavio.rocinante.data.repository.TimelineRepositoryKt.IGNORED_ACTIVITY_TYPES
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun TimelineRepository.mapActivitiesToItems(
    activities: List<ActivityPubActivity>,
    actorNameHint: String?,
    actorAvatarHint: String?
): List<TimelineUiItem> = coroutineScope {
    // The builds start together inside coroutineScope, so if one throws, the others are cancelled
    // and the error propagates. Awaiting them in list order keeps the input order.
    activities
        .filter { it.type !in IGNORED_ACTIVITY_TYPES }
        .map { activity ->
            async { buildTimelineItem(activity, actorNameHint, actorAvatarHint) }
        }
        .map { it.await() }
        // Drop items that have neither text nor a book link or cover
        .filter { item ->
            val myText = item.content.isNotBlank()
            val hasMyBook = !item.bookUrl.isNullOrEmpty() || !item.bookCoverUrl.isNullOrEmpty()
            myText || hasMyBook
        }
}
