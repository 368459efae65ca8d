/*
 * Saves the given list as the "read" shelf in the cache, then bumps refreshTrigger so that
 * composables keyed on it reload.
 */
package com.fenlavio.rocinante.ui.screens.home

import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.ShelfBookItem

class ProfileTabSaveShelf(
    private val dataCache: TimelineCache,
    private val updated: List<ShelfBookItem>,
    private val refreshTrigger: MutableState<Int>
) {
    suspend operator fun invoke() {
        this.dataCache.saveShelfBooks("read", this.updated)
        // The increment runs only after the suspending save returns, so observers react once
        // saveShelfBooks has finished.
        this.refreshTrigger.value = (this.refreshTrigger.value + 1)
    }
}
