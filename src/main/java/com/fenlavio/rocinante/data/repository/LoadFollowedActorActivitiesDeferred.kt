/*
 * Delegates unchanged to loadFollowedActorActivities, so it shares that function's caching and
 * empty-list-on-failure behaviour.
 */
package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.model.TimelineUiItem

internal suspend fun BookWyrmRepository.loadFollowedActorActivitiesDeferred(
    actorUrl: String
): List<TimelineUiItem> = loadFollowedActorActivities(actorUrl)
