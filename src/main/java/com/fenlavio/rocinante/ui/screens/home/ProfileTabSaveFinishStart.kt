/*
 * Stores finish and start dates for one book in the cached enrichment map, then mirrors the cache
 * into enrichment and bumps refreshTrigger.
 */
package com.fenlavio.rocinante.ui.screens.home

import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.BookEnrichment

class ProfileTabSaveFinishStart(
    private val dataCache: TimelineCache,
    private val bookId: String,
    private val finishIso: String?,
    private val startIso: String?,
    private val enrichment: MutableState<Map<String, BookEnrichment>>,
    private val refreshTrigger: MutableState<Int>
) {
    suspend operator fun invoke() {
        val current = this.dataCache.loadEnrichment()
        val existing = current[this.bookId]
        // Both dates are written together, so a null for either clears that date on an existing
        // entry instead of leaving it; the other fields survive the copy.
        val updated = existing?.copy(finished = this.finishIso, started = this.startIso)
            ?: BookEnrichment(bookId = this.bookId, finished = this.finishIso, started = this.startIso)
        this.dataCache.mergeEnrichment(updated)
        this.enrichment.value = this.dataCache.loadEnrichment()
        this.refreshTrigger.value = (this.refreshTrigger.value + 1)
    }
}
