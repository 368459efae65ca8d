/*
 * Shows cached book details first, then fetches fresh ones from the JSON endpoint, falling back to
 * scraping the HTML page, then saves them and scrapes reviews. Callbacks fire in this order:
 * onDetails(cached, true), onDetails(fresh, false), onComplete; failures go to onError instead.
 * Cover URLs go into the scraper's shared cover cache under several keys.
 */
package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.BookWyrmBookDetails
import com.fenlavio.rocinante.data.model.ActivityPubActivity
import java.util.concurrent.CancellationException

internal object BookPageLoader {
    suspend fun load(
        api: BookWyrmApi,
        cache: TimelineCache,
        bookId: String,
        resolveJsonUrl: suspend () -> String,
        onDetails: (BookWyrmBookDetails, Boolean) -> Unit,
        onComplete: (List<ActivityPubActivity>) -> Unit = {},
        onError: (Throwable, Boolean) -> Unit = { _, _ -> },
    ) {
        val cachedDetails = cache.loadBookDetails(bookId)
        if (cachedDetails != null) {
            onDetails(cachedDetails, true)
            // Seeds the cover cache from cached details before any network call.
            cachedDetails.cover?.url?.let { url ->
                BookWyrmScraper.bookCoverCache.put(bookId, url)
                BookWyrmScraper.bookCoverCache.put(BookWyrmScraper.canonicalBookUrl(bookId), url)
            }
        }
        try {
            val jsonUrl = resolveJsonUrl()

            val details = try {
                api.getBookDetails(jsonUrl)
            } catch (exception: Exception) {
                // Cancellation is rethrown so a cancelled load stops instead of falling back to
                // scraping.
                if (exception is CancellationException) throw exception
                // The JSON endpoint failed; try scraping the HTML book page instead
                val scrapeId = jsonUrl.removeSuffix(".json").trimEnd('/')
                // A null scrape result rethrows the original JSON error, which reaches onError
                // below.
                BookWyrmScraper.scrapeBookDetails(api, scrapeId) ?: throw exception
            }
            onDetails(details, false)
            cache.saveBookDetails(bookId, details)

            details.cover?.url?.let { url ->
                BookWyrmScraper.bookCoverCache.put(bookId, url)
                BookWyrmScraper.bookCoverCache.put(jsonUrl, url)
                BookWyrmScraper.bookCoverCache.put(BookWyrmScraper.canonicalBookUrl(bookId), url)
            }

            // For example, a jsonUrl ending "/book/12.json" gives "/book/12" as the page to scrape
            // reviews from.
            val reviewId = jsonUrl.removeSuffix(".json").trimEnd('/')
            val reviews = try {
                BookWyrmScraper.scrapeBookReviews(api, reviewId)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                // A review failure yields an empty list, so onComplete still runs once the details
                // have succeeded.
                emptyList()
            }
            onComplete(reviews)
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            // The flag tells onError whether cached details were already delivered.
            onError(exception, cachedDetails != null)
        }
    }

}
