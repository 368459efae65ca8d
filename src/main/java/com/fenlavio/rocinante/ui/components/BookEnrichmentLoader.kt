package com.fenlavio.rocinante.ui.components

import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.model.BookEnrichment
import kotlinx.coroutines.CancellationException

// Scrapes enrichment data for the book; a failed scrape is ignored, a result is stored
// in the view model and passed to the callback.
suspend fun loadBookEnrichment(
    detailsViewModel: BookDetailsViewModel,
    onEnrichmentUpdated: ((BookEnrichment) -> Unit)?,
    api: BookWyrmApi,
    activeBookKey: String
) {
    // Any exception from the scrape but cancellation becomes null, so a failure neither updates the
    // view model nor reaches the callback.
    runCatching { BookWyrmScraper.scrapeBookEnrichment(api, activeBookKey) }
        .onFailure { if (it is CancellationException) throw it }
        .getOrNull()
        ?.let { enrichment ->
            detailsViewModel.setEnrichment(enrichment)
            // Runs only after the view model already holds the enrichment.
            onEnrichmentUpdated?.invoke(enrichment)
        }
}
