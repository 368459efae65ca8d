package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.utils.BookWyrmUtils

/**
 * Extracts the context required to submit a review or quote for a specific book.
 *
 * This function fetches the book's detail page and extracts the [BookWyrmScraper.ReviewContext],
 * which includes the user ID and the edition ID (falling back to the book ID from the URL)
 * required to associate the review with the correct book edition.
 *
 * @param api The [BookWyrmApi] instance used for authenticated network requests
 *   and URL resolution.
 * @param bookUrl The source URL of the book's detail page.
 *
 * @return A [BookWyrmScraper.ReviewContext] containing the necessary identifiers, or null
 *   if the page cannot be fetched or if the user ID is missing.
 */
suspend fun BookWyrmScraper.getReviewContext(api: BookWyrmApi, bookUrl: String):  BookWyrmScraper.ReviewContext? = kotlinx.coroutines.coroutineScope {
        // The try is the block's value, so the early return on an empty page also yields null.
        return@coroutineScope try {
            val resolvedBookUrl = resolveLocalBookUrl(api, bookUrl) ?: bookUrl
            val parsed = java.net.URL(resolvedBookUrl)
            val base = "${parsed.protocol}://${parsed.host}/"
            val contentHtml = fetchBookPage(api, resolvedBookUrl, base)
            if (contentHtml.isEmpty()) return@coroutineScope null
            
            val userId = extractHiddenFieldValue(contentHtml, "user")
            // The edition id on the page is preferred, and the id from the URL is used otherwise.
            val bookId = extractEditionId(contentHtml) ?: BookWyrmUtils.extractBookId(resolvedBookUrl)

            // Only the user id decides success, because the book id always has a value here.
            if (userId != null) {
                BookWyrmScraper.ReviewContext(
                    userId = userId,
                    bookId = bookId
                )
            } else {
                null
            }
        } catch (e: Exception) {
            // Cancellation must propagate, and other failures return null.
            if (e is kotlinx.coroutines.CancellationException) throw e
            null
        }
    }
