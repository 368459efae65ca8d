/*
 * Handles a tap on a book search result by either opening the book's web page in another app or
 * loading its details into Compose state owned by the caller. `searchResultClickAction` wraps
 * `BookResultAction` as a plain `() -> Unit`. `invoke` resolves a remote book to this instance
 * where it can, then reads cached enrichment. It then fetches details, with scraping as a
 * fallback, and fetches reviews. Each result is written into the `MutableState` holders passed in.
 * `isLoadingDetails` is set before the coroutine starts and cleared when it ends, so it acts as
 * both a busy flag and a guard against overlapping loads.
 */
package com.fenlavio.rocinante.ui.screens.search

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.local.SettingsData
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.ActivityPubActivity
import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.BookSearchResult
import com.fenlavio.rocinante.data.model.BookWyrmBookDetails
import com.fenlavio.rocinante.utils.BookWyrmUtils
import com.fenlavio.rocinante.utils.NetworkErrors
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BookResultAction(
    private val book: BookSearchResult,
    private val instanceUrl: String,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val isLoadingDetails: MutableState<Boolean>,
    private val settingsState: State<SettingsData>,
    private val resolvedApi: BookWyrmApi,
    private val dataCache: TimelineCache,
    private val activeBookKey: MutableState<String?>,
    private val selectedBookEnrichment: MutableState<BookEnrichment?>,
    private val selectedBookDetails: MutableState<BookWyrmBookDetails?>,
    private val selectedBookReviews: MutableState<List<ActivityPubActivity>>,
    private val errorMessage: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // Taps are ignored while a load is running, so only one coroutine writes the shared states
        // at a time.
        if (isLoadingDetails.value) return
        val key = book.key.orEmpty()
        // A result whose key is null or empty does nothing.
        if (key.isEmpty()) return

        val baseUrl = if (instanceUrl.startsWith("http")) instanceUrl.trim('/') else "https://${instanceUrl.trim('/')}"
        if (settingsState.value.openLinksExternally) {
            val url = if (key.startsWith("http")) key else "$baseUrl/book/$key"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
            return
        }

        // This is set before launching, so the guard above already holds when `invoke` returns.
        isLoadingDetails.value = true
        errorMessage.value = null
        coroutineScope.launch {
            try {
                // Remote results are resolved to the book on this instance when possible.
                val bookId = if (book.isRemote && !book.remoteId.isNullOrEmpty()) {
                    val resolvedUrl = BookWyrmScraper.resolveLocalBookUrl(resolvedApi, book.remoteId)
                    if (!resolvedUrl.isNullOrEmpty()) {
                        when {
                            // Takes the path segment after "/book/", e.g. ".../book/42/title"
                            // gives "42". A blank segment falls back to the original key.
                            resolvedUrl.contains("/book/") -> resolvedUrl.substringAfter("/book/", resolvedUrl).substringBefore("/").takeIf { it.isNotBlank() } ?: key
                            // Other absolute URLs are kept whole and handled by the URL branches
                            // below.
                            resolvedUrl.startsWith("http") -> resolvedUrl
                            else -> key
                        }
                    } else key
                } else key

                activeBookKey.value = bookId
                // Enrichment is looked up by canonical book URL and is null when nothing is cached
                // for it.
                selectedBookEnrichment.value = dataCache.loadEnrichment()[BookWyrmScraper.canonicalBookUrl(bookId)]
                // Full URLs and bare ids both end up as a JSON details URL, with bare ids placed
                // under `baseUrl`.
                val detailsKey = if (bookId.startsWith("http")) BookWyrmUtils.ensureJsonUrl(bookId) else BookWyrmUtils.ensureJsonUrl("$baseUrl/book/$bookId")
                // The scraper calls get the details URL without ".json" and without leading or
                // trailing slashes.
                val cleanKey = detailsKey.removeSuffix(".json").trim('/')
                selectedBookDetails.value = try {
                    resolvedApi.getBookDetails(detailsKey)
                } catch (e: Exception) {
                    // Cancellation is rethrown so that a cancelled load does not fall back to
                    // scraping.
                    if (e is CancellationException) throw e
                    // If scraping also returns null, the original API error is passed to the outer
                    // handler.
                    BookWyrmScraper.scrapeBookDetails(resolvedApi, cleanKey) ?: throw e
                }
                selectedBookReviews.value = try {
                    BookWyrmScraper.scrapeBookReviews(resolvedApi, cleanKey)
                } catch (_: Exception) {
                    // A failure to load reviews leaves an empty list and does not fail the load.
                    emptyList()
                }
            } catch (e: Exception) {
                // Cancellation propagates without setting an error message.
                if (e is CancellationException) throw e
                // Values already written above, such as `activeBookKey`, are kept when a later
                // step fails.
                errorMessage.value = NetworkErrors.message(context, e)
            } finally {
                // The flag is cleared on success, on error and on cancellation.
                isLoadingDetails.value = false
            }
        }
    }
}

/** The click action of a search result (SearchResultItem): [BookResultAction] for [result]. */
internal fun searchResultClickAction(
    result: BookSearchResult,
    instanceUrl: String,
    context: Context,
    coroutineScope: CoroutineScope,
    isLoadingDetails: MutableState<Boolean>,
    settingsState: State<SettingsData>,
    resolvedApi: BookWyrmApi,
    dataCache: TimelineCache,
    activeBookKey: MutableState<String?>,
    selectedBookEnrichment: MutableState<BookEnrichment?>,
    selectedBookDetails: MutableState<BookWyrmBookDetails?>,
    selectedBookReviews: MutableState<List<ActivityPubActivity>>,
    errorMessage: MutableState<String?>,
): () -> Unit = BookResultAction(
    result, instanceUrl, context, coroutineScope, isLoadingDetails, settingsState, resolvedApi,
    dataCache, activeBookKey, selectedBookEnrichment,
    selectedBookDetails, selectedBookReviews, errorMessage,
)
