package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.ShelfBookItem
import unnamed.l42

private suspend fun refreshShelfAndTrigger(cache: TimelineCache,
    updated: List<ShelfBookItem>, refreshTrigger: l42) {
    cache.saveShelfBooks("read", updated)
    // Incremented only after the save returns, so each completed save raises the counter by one.
    setProfileTabRefresh(refreshTrigger, getProfileTabRefresh(refreshTrigger) + 1)
}
