/*
 * Fills a book dialog's three states. Enrichment comes from the cache at once, before any network
 * work. BookPageLoader then gets callbacks that build the book's JSON URL, publish details and
 * reviews, and report errors.
 */
package com.fenlavio.rocinante.ui.screens.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.BookWyrmBookDetails
import com.fenlavio.rocinante.data.model.ActivityPubActivity
import com.fenlavio.rocinante.data.repository.BookPageLoader
import com.fenlavio.rocinante.ui.components.AppMessages
import com.fenlavio.rocinante.utils.BookWyrmUtils
import com.fenlavio.rocinante.utils.NetworkErrors

private suspend fun loadBookPage(
    bookPageCache: TimelineCache,
    bookUrl: String,
    api: BookWyrmApi,
    dialogBookEnrichment: MutableState<BookEnrichment?>,
    dialogBookDetails: MutableState<BookWyrmBookDetails?>,
    dialogBookReviews: MutableState<List<ActivityPubActivity>?>,
    context: Context,
) {
    // The lookup is keyed by the canonical form of the URL, so different spellings of the same
    // book share one entry. A missing entry sets the state to null.
    dialogBookEnrichment.value = bookPageCache.loadEnrichment()[BookWyrmScraper.canonicalBookUrl(bookUrl)]

    BookPageLoader.load(
        api,
        bookPageCache,
        bookUrl,
        {
            // If the local URL cannot be resolved, the original URL is used as is.
            val resolved = BookWyrmScraper.resolveLocalBookUrl(api, bookUrl) ?: bookUrl
            // A resolved URL of the form <base>/book/<rest> becomes <base>/book/<id>.json, with
            // the id taken by extractBookId. Any URL without "/book/" goes to ensureJsonUrl
            // instead.
            if (resolved.contains("/book/")) {
                val bookId = BookWyrmUtils.extractBookId(resolved)
                val base = resolved.substringBefore("/book/")
                "$base/book/$bookId.json"
            } else {
                BookWyrmUtils.ensureJsonUrl(resolved)
            }
        },
        { details, clearReviews ->
            dialogBookDetails.value = details
            // When the loader asks for it, reviews are reset to an empty list rather than left as
            // they were.
            if (clearReviews) dialogBookReviews.value = emptyList()
        },
        { dialogBookReviews.value = it },
        { error, silent ->
            if (!silent) AppMessages.show(context, NetworkErrors.message(context, error))
        },
    )
}
