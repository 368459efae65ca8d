package com.fenlavio.rocinante.ui.screens.shelves

import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.getReadingProgress
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.ShelfBookItem
import com.fenlavio.rocinante.utils.ReadingPace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

/**
 * Background fraction enrichment for a shelf. Each pending book's reading
 * progress is fetched through `limiter`, turned into a read fraction and
 * published to `fractionByBook`. Fetch failures are ignored.
 */
internal suspend fun CoroutineScope.fetchFractions(
    pending: List<ShelfBookItem>,
    limiter: Semaphore,
    api: BookWyrmApi,
    fractions: MutableMap<String, Double>,
    fractionByBook: MutableState<Map<String, Double>>
) {
    pending.forEach { book ->
        val bookId = book.id ?: return@forEach
        // Each book gets its own coroutine; the semaphore, not this loop, bounds how many fetches
        // run at once.
        launch {
            limiter.acquire()
            // runCatching turns any fetch error into null, so the release below is always reached
            // and the permit covers only the fetch.
            val progress = runCatching { BookWyrmScraper.getReadingProgress(api, bookId) }.getOrNull()
            limiter.release()
            val fraction = ReadingPace.fractionRead(
                progress?.progress,
                progress?.mode == "PCT",
                book.pages
            )
            if (fraction != null) {
                fractions[bookId] = fraction.toDouble()
                // Assigning a fresh copy lets state readers see each new fraction.
                fractionByBook.value = fractions.toMap()
            }
        }
    }
}

/** Persist a snapshot of the fractions map. */
internal suspend fun persistFractions(dataCache: TimelineCache, snapshot: Map<String, Double>) {
    dataCache.saveReadingFractions(snapshot)
}
