package com.fenlavio.rocinante.utils

import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.ShelfBookItem

/**
 * Uses the shelved date as the finished date for books that have no finished date of their
 * own, neither in their enrichment nor in any readthrough.
 *
 * @return the updated enrichment map plus the ids it filled in.
 */
fun applyShelvedFallback(
    items: List<ShelfBookItem>,
    enrichment: Map<String, BookEnrichment>,
    shelved: ShelvedDates,
): ShelvedFallback {
    // With no stored dates, the caller's map is returned as is, not copied.
    if (shelved.isEmpty()) return ShelvedFallback(enrichment, emptySet())

    val out = enrichment.toMutableMap()
    val approximated = mutableSetOf<String>()
    items.forEach { item ->
        val id = item.id ?: return@forEach
        val existing = enrichment[id]
        if (!existing?.finished.isNullOrBlank() ||
            existing?.readthroughs.orEmpty().any { !it.finished.isNullOrBlank() }
        ) {
            return@forEach // already has a finished date
        }
        val approximate = shelved.dateFor(item) ?: return@forEach
        // A book missing from enrichment gets a new entry built from its id. Its readings, none
        // finished, give way to the date: the year and month filters read readings first.
        out[id] = (existing ?: BookEnrichment(bookId = id)).copy(finished = approximate, readthroughs = emptyList())
        approximated += id
    }
    return ShelvedFallback(out, approximated)
}
