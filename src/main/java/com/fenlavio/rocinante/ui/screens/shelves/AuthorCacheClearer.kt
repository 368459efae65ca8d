/*
 * Asks the given timeline cache to clear its authors; all the work happens in clearAuthors.
 */
package com.fenlavio.rocinante.ui.screens.shelves

import com.fenlavio.rocinante.data.local.TimelineCache

internal suspend fun clearAuthorCache(dataCache: TimelineCache) {
    dataCache.clearAuthors()
}
