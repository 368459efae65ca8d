/*
 * Public entry point that forwards the outbox URL and the actor name and avatar hints to
 * loadOutboxActivities.
 */
package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.model.TimelineUiItem

suspend fun TimelineRepository.ownActivities(
    outboxUrl: String,
    actorNameHint: String,
    actorAvatarHint: String?
): List<TimelineUiItem> = loadOutboxActivities(outboxUrl, actorNameHint, actorAvatarHint)
