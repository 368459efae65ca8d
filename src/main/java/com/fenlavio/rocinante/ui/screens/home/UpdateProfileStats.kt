package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.ShelfBookItem
import androidx.compose.runtime.MutableState

private suspend fun updateProfileStats(readBooks: MutableState<List<ShelfBookItem>>,
    enrichment: MutableState<Map<String, BookEnrichment>>, currentYear: Int,
    selectedStatsYear: MutableState<*>, shelvedDates: MutableState<*>, readingStats: MutableState<*>,
    topRated: MutableState<*>, bookList: List<ShelfBookItem>,
    enrichmentCache: Map<String, BookEnrichment>) {
    setProfileTabReadBooks(readBooks, bookList)
    setProfileTabEnrichment(enrichment, enrichmentCache)
    // Runs after both setters with the same bookList and enrichmentCache, so the stats match the
    // values just stored.
    recomputeProfileTabStats(
        currentYear = currentYear,
        selectedStatsYear = selectedStatsYear,
        shelvedDates = shelvedDates,
        readingStats = readingStats,
        topRated = topRated,
        bookList = bookList,
        enrichmentCache = enrichmentCache,
    )
}
