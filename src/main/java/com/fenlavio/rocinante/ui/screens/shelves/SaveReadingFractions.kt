/*
 * Persists the updated reading fractions map to the cache; entries may hold null values.
 */
package com.fenlavio.rocinante.ui.screens.shelves

import com.fenlavio.rocinante.data.local.TimelineCache

private suspend fun saveReadingFractions(cache: TimelineCache, updatedFractions: Map<String, Double?>) {
    cache.saveReadingFractions(updatedFractions)
}
