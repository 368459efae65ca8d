/*
 * Public entry point that forwards to loadFollowingActivities unchanged.
 */
package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.model.TimelineUiItem

suspend fun TimelineRepository.followingActivities(
    baseUrl: String,
    cleanUser: String
): List<TimelineUiItem> = loadFollowingActivities(baseUrl, cleanUser)
