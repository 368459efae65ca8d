/*
 * Normalizes the instance URL and username, then delegates to loadFollowingActivities.
 */
package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.model.TimelineUiItem

internal suspend fun BookWyrmRepository.loadFollowedActivities(instanceUrl: String, username: String): List<TimelineUiItem> {
    var url = if (instanceUrl.startsWith("http")) instanceUrl else "https://$instanceUrl"
    if (!url.endsWith("/")) url += "/"
    val clean = username.removePrefix("@").trim()
    return loadFollowingActivities(url, clean)
}
