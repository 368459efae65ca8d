package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.ShelfBookItem
import unnamed.l42

private suspend fun updateProfileStats(readBooks: l42, enrichment: l42, currentYear: Int,
    selectedStatsYear: l42, shelvedDates: l42, readingStats: l42,
    topRated: l42, bookList: List<ShelfBookItem>,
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
