/*
 * Pushes a new book list and enrichment map into the profile tab's state, then recomputes the
 * reading statistics and the top-rated list. The recompute works from those same inputs, along
 * with the current and selected years.
 */
package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.ShelfBookItem
import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.utils.ReadingStats
import com.fenlavio.rocinante.utils.ShelvedDates

internal suspend fun updateProfileStats(readBooks: MutableState<List<ShelfBookItem>>,
    enrichment: MutableState<Map<String, BookEnrichment>>, currentYear: Int,
    selectedStatsYear: MutableState<Int?>, shelvedDates: MutableState<ShelvedDates>, readingStats: MutableState<ReadingStats?>,
    topRated: MutableState<List<ShelfBookItem>>, bookList: List<ShelfBookItem>,
    enrichmentCache: Map<String, BookEnrichment>) {
    setProfileTabReadBooks(readBooks, bookList)
    setProfileTabEnrichment(enrichment, enrichmentCache)
    // The recompute is given bookList and enrichmentCache directly, which are the same values just
    // written by the two setters above, rather than reading them back from state.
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
