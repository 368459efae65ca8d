/*
 * Records an author name for one book in the cached enrichment map, then publishes the change to
 * Compose state through enrichment and refreshTrigger.
 */
package com.fenlavio.rocinante.ui.screens.home

import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.BookEnrichment

class ProfileTabSaveEnrichment(
    private val dataCache: TimelineCache,
    private val bookId: String,
    private val authorName: String,
    private val enrichment: MutableState<Map<String, BookEnrichment>>,
    private val refreshTrigger: MutableState<Int>
) {
    suspend operator fun invoke() {
        val current = this.dataCache.loadEnrichment()
        val existing = current[this.bookId]
        // copy keeps the book's other enrichment fields; when no entry exists yet, the new one
        // holds only the id and author.
        val updated = existing?.copy(authorName = this.authorName)
            ?: BookEnrichment(bookId = this.bookId, authorName = this.authorName)
        this.dataCache.mergeEnrichment(updated)
        this.enrichment.value = this.dataCache.loadEnrichment()
        this.refreshTrigger.value = (this.refreshTrigger.value + 1)
    }
}
