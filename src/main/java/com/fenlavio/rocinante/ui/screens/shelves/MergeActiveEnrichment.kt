/*
 * Forwards freshly fetched enrichment to the cache merge, along with the active book URL, which
 * may be null.
 */
package com.fenlavio.rocinante.ui.screens.shelves

import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.BookEnrichment

internal suspend fun mergeActiveEnrichment(cache: TimelineCache, fresh: BookEnrichment, activeBookUrl: String?) {
    cache.mergeEnrichment(fresh, activeBookUrl)
}
