/*
 * Saves a rating for one book into the cached enrichment map, then publishes the reloaded map and
 * a bumped refreshTrigger to Compose state.
 */
package com.fenlavio.rocinante.ui.screens.home

import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.BookEnrichment

class ProfileTabSaveRating(
    private val dataCache: TimelineCache,
    private val bookId: String,
    private val rating: Double,
    private val enrichment: MutableState<Map<String, BookEnrichment>>,
    private val refreshTrigger: MutableState<Int>
) {
    suspend operator fun invoke() {
        val current = this.dataCache.loadEnrichment()
        val existing = current[this.bookId]
        val updated = existing?.copy(rating = this.rating)
            ?: BookEnrichment(bookId = this.bookId, rating = this.rating)
        this.dataCache.mergeEnrichment(updated)
        // Reloading after the merge, rather than inserting updated locally, gives enrichment the
        // full map that loadEnrichment returns, other books included.
        this.enrichment.value = this.dataCache.loadEnrichment()
        this.refreshTrigger.value = (this.refreshTrigger.value + 1)
    }
}
