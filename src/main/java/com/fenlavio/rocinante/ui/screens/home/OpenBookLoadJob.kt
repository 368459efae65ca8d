/*
 * Fills Compose state with a book's enrichment, details and reviews when a book is opened. The
 * cached enrichment is applied first. BookPageLoader.load then drives the fetch and reports back
 * through four lambdas: a URL lookup, a details callback, a reviews callback and an error
 * callback.
 */
package com.fenlavio.rocinante.ui.screens.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.BookWyrmBookDetails
import com.fenlavio.rocinante.data.repository.BookPageLoader
import com.fenlavio.rocinante.ui.components.AppMessages
import com.fenlavio.rocinante.utils.NetworkErrors

/**
 * Holds no results of its own. Every outcome is written into the MutableState fields passed in.
 */
private class OpenBookLoadJob(
    private val context: Context,
    private val api: BookWyrmApi,
    private val dataCache: TimelineCache,
    private val bookId: String,
    private val selectedBookDetails: MutableState<BookWyrmBookDetails?>,
    private val selectedBookEnrichment: MutableState<BookEnrichment?>,
    private val selectedBookReviews: MutableState<List<com.fenlavio.rocinante.data.model.ActivityPubActivity>>,
) {
    suspend fun run() {
        // The cache is keyed by the canonical URL of bookId. On a miss this writes null, which
        // replaces any enrichment held from a book opened earlier.
        selectedBookEnrichment.value =
            dataCache.loadEnrichment()[BookWyrmScraper.canonicalBookUrl(bookId)]
        BookPageLoader.load(
            api,
            dataCache,
            bookId,
            { BookUrlLookup(bookId).run() },
            { details, clearReviews ->
                selectedBookDetails.value = details
                // Reviews are emptied only when the loader asks for it. Otherwise the current list
                // stays until the reviews callback replaces it.
                if (clearReviews) selectedBookReviews.value = emptyList()
            },
            { reviews -> selectedBookReviews.value = reviews },
            { error, silent ->
                // Only non-silent failures are reported to the user
                if (!silent) AppMessages.show(context, NetworkErrors.message(context, error))
            },
        )
    }
}
