/*
 * Keeps one book dialog's state in remembered slots and hands them to a BookSelectionHandler,
 * which fills them from the API and the timeline cache. The returned opener first clears the
 * previous book's details, reviews and error, then passes the URL and cover to the handler.
 * BookDetailsDialog is composed whenever a book key is set. Links inside it reuse the same opener
 * with no cover, and dismissing it clears the key, which removes the dialog.
 */
package com.fenlavio.rocinante.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.ActivityPubActivity
import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.BookWyrmBookDetails
import com.fenlavio.rocinante.ui.components.BookDetailsDialog

/**
 * Home's book dialog: shows BookDetailsDialog while a book is open, and returns the way to open
 * one (BookSelectionHandler: its URL, and a cover to show until the details come).
 */
@Composable
internal fun bookDialog(api: BookWyrmApi, sessionKey: String): (String, String?) -> Unit {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // A non-null key is also what keeps the dialog open.
    val activeBookKey = remember { mutableStateOf<String?>(null) }
    val fallbackCoverUrl = remember { mutableStateOf<String?>(null) }
    val enrichment = remember { mutableStateOf<BookEnrichment?>(null) }
    val details = remember { mutableStateOf<BookWyrmBookDetails?>(null) }
    val reviews = remember { mutableStateOf<List<ActivityPubActivity>>(emptyList()) }
    val error = remember { mutableStateOf<String?>(null) }
    // The handler is rebuilt only when api changes; the slots it writes are remembered without
    // keys, so they outlive that rebuild.
    val handler = remember(api) {
        BookSelectionHandler(scope, activeBookKey, fallbackCoverUrl, TimelineCache(context), api, enrichment, details, reviews, context, error)
    }
    // The last book's page goes before another one opens.
    val openBook: (String, String?) -> Unit = remember(handler) {
        { bookUrl, coverUrl ->
            details.value = null
            reviews.value = emptyList()
            error.value = null
            handler(bookUrl, coverUrl)
        }
    }
    // When the key is null nothing is composed here, but openBook is still returned, so callers
    // can open a book at any time.
    activeBookKey.value?.let { key ->
        BookDetailsDialog(
            bookKey = key,
            details = details.value,
            reviews = reviews.value,
            initialEnrichment = enrichment.value,
            fallbackCoverUrl = fallbackCoverUrl.value,
            api = api,
            sessionKey = sessionKey,
            onOpenBook = { url -> openBook(url, null) },
            onDismiss = { activeBookKey.value = null },
            error = error.value,
        )
    }
    return openBook
}
