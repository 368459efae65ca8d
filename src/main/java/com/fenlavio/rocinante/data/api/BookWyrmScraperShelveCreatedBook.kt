package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.repository.PostPrivacy
import com.fenlavio.rocinante.utils.BookWyrmUtils
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shelves a newly created book on the "to-read" or "reading" shelf by
 * posting a reading status, falling back to a direct shelve request when
 * the status update fails. Returns false for any other shelf or on error.
 */
internal suspend fun BookWyrmScraper.shelveCreatedBook(
    api: BookWyrmApi, bookId: String, shelfSlug: String
): Boolean = withContext(Dispatchers.IO) {
    // Only these two shelves map to a reading status. Any other slug returns false without sending
    // a request.
    val status = when (shelfSlug) {
        "to-read" -> "want"
        "reading" -> "start"
        else -> return@withContext false
    }
    try {
        // A "start" status also records today as the start date.
        val today = LocalDate.now().toString()
        val privacy = PostPrivacy.defaultFor(api)
        val startDate = if (status == "start") today else null
        val response = api.updateReadingStatus(
            status = status, bookId = bookId,
            privacyControlled = if (privacy != null) "on" else null,
            privacy = privacy, startDate = startDate,
        )
        val shelvedByStatus = BookWyrmUtils.isWriteSuccess(response)
        // Closed before the fallback request so that the first response's body is released either
        // way.
        BookWyrmUtils.closeQuietly(response)
        if (shelvedByStatus) return@withContext true
        // Fall back to shelving the book directly.
        val shelved = api.shelveBook(bookId = bookId, shelfIdentifier = shelfSlug)
        BookWyrmUtils.isWriteSuccess(shelved).also { BookWyrmUtils.closeQuietly(shelved) }
    } catch (e: Exception) {
        // Cancellation must propagate. Turning it into false would let a cancelled caller carry on
        // as if shelving had merely failed.
        if (e is CancellationException) throw e
        false
    }
}
