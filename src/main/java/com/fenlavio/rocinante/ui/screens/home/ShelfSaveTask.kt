package com.fenlavio.rocinante.ui.screens.home

import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.ShelfBookItem

/**
 * Task that persists the updated read shelf to the cache.
 *
 * @param dataCache Cache that holds locally persisted profile data.
 * @param updated Updated read-shelf list to persist.
 * @param refreshTrigger Trigger target incremented after the cache write finishes.
 */
internal class ShelfSaveTask(
        private val dataCache: TimelineCache,
        private val updated: List<ShelfBookItem>,
        private val refreshTrigger: MutableState<Int>
) {
    /** Saves the read shelf and triggers a refresh. */
    suspend fun run() {
        dataCache.saveShelfBooks("read", updated)
        // The increment happens only after the cache write returns. If the save throws, no refresh
        // is triggered.
        refreshTrigger.value = refreshTrigger.value + 1
    }
}
