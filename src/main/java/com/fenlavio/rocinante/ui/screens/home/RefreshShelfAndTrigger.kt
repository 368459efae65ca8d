/*
 * Saves the updated list under the "read" key in the timeline cache, then raises the integer in
 * the refresh trigger by one.
 */
package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.ShelfBookItem
import androidx.compose.runtime.MutableState

private suspend fun refreshShelfAndTrigger(cache: TimelineCache,
    updated: List<ShelfBookItem>, refreshTrigger: MutableState<Int>) {
    cache.saveShelfBooks("read", updated)
    // The increment runs only after the save has returned, for example changing 3 to 4.
    setProfileTabRefresh(refreshTrigger, getProfileTabRefresh(refreshTrigger) + 1)
}
