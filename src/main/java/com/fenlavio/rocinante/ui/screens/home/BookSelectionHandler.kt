package com.fenlavio.rocinante.ui.screens.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.ActivityPubActivity
import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.BookWyrmBookDetails
import com.fenlavio.rocinante.data.repository.BookPageLoader
import com.fenlavio.rocinante.ui.components.AppMessages
import com.fenlavio.rocinante.utils.NetworkErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens the book page (details, comments and enrichment) for a selected book URL. */
internal class BookSelectionHandler(
    private val coroutineScope: CoroutineScope,
    private val activeBookKey: MutableState<String?>,
    private val fallbackCoverUrl: MutableState<String?>,
    private val bookPageCache: TimelineCache,
    private val api: BookWyrmApi,
    private val selectedBookEnrichment: MutableState<BookEnrichment?>,
    private val selectedBookDetails: MutableState<BookWyrmBookDetails?>,
    private val selectedBookReviews: MutableState<List<ActivityPubActivity>>,
    private val context: Context,
    private val selectedBookError: MutableState<String?>,
) : (String, String?) -> Unit {

    /**
     * Takes a book URL and an optional cover URL; an empty book URL is ignored.
     */
    override fun invoke(bookUrl: String, coverUrl: String?) {
        if (bookUrl.isEmpty()) return
        // Key and cover are set at once, before any loading starts; a null cover is stored as an
        // empty string.
        activeBookKey.value = bookUrl
        fallbackCoverUrl.value = coverUrl.orEmpty()
        coroutineScope.launch {
            // Results are applied only while this book is still the one open, so a slower load of
            // a book opened before never overwrites the current one.
            fun isActive() = activeBookKey.value == bookUrl
            val enrichmentMap = bookPageCache.loadEnrichment()
            // Enrichment is keyed by the canonical form of the URL, not the raw one.
            if (isActive()) selectedBookEnrichment.value = enrichmentMap[BookWyrmScraper.canonicalBookUrl(bookUrl)]
            // When the cached details come first, earlier reviews are cleared until comments
            // arrive; errors from background loads are not shown.
            BookPageLoader.load(
                api = api,
                cache = bookPageCache,
                bookId = bookUrl,
                resolveJsonUrl = { resolveBookPageUrl(api, bookUrl) },
                onDetails = { details, fromCache ->
                    if (isActive()) {
                        selectedBookDetails.value = details
                        if (fromCache) selectedBookReviews.value = emptyList()
                    }
                },
                onComplete = { reviews -> if (isActive()) selectedBookReviews.value = reviews },
                onError = { e, isBg ->
                    if (!isBg && isActive()) NetworkErrors.message(context, e).let { selectedBookError.value = it; AppMessages.show(context, it) }
                },
            )
        }
    }
}
