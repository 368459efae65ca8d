/*
 * Renders one book search result as a full-width clickable card in a lazy list. The item looks up
 * its book by index and reuses a click handler remembered in the composer. It rebuilds that
 * handler through searchResultClickAction only when the book or a tracked dependency changes. The
 * handler receives the shared loading, selection and error states, and the card body comes from
 * searchResultContent.
 */
package com.fenlavio.rocinante.ui.screens.search

import android.content.Context
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.local.SettingsData
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.ActivityPubActivity
import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.BookSearchResult
import com.fenlavio.rocinante.data.model.BookWyrmBookDetails
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * Captures at construction every value the click handler needs, and serves as the item-content
 * lambda that a lazy list calls with a scope and an index.
 */
internal class SearchResultItem(
    private val items: List<BookSearchResult>,
    private val instanceUrl: String,
    private val settingsState: State<SettingsData>,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val resolvedApi: BookWyrmApi,
    private val dataCache: TimelineCache,
    private val errorMessage: MutableState<String?>,
    private val isLoadingDetails: MutableState<Boolean>,
    private val activeBookKey: MutableState<String?>,
    private val selectedBookEnrichment: MutableState<BookEnrichment?>,
    private val selectedBookDetails: MutableState<BookWyrmBookDetails?>,
    private val selectedBookReviews: MutableState<List<ActivityPubActivity>>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The Compose compiler folds the change state of the scope and the index into the flags
        // and skips this body when neither changed, keeping the previous output.
        val composerImpl = currentComposer
        // index must lie within items, and an out-of-range index throws.
        val result = items[index]
        composerImpl.startReplaceGroup(-1248010474)
        val modifier = Modifier.fillMaxWidth(1.0f)
        // Reuse the remembered click handler unless one of its inputs changed
        val invalid = composerImpl.changed(result) or composerImpl.changed(instanceUrl) or
            // These calls are joined with plain or, not ||, so every changed call runs on each
            // pass. Each one reads and writes its own composer slot, and skipping one would
            // misalign the slots read after it.
            composerImpl.changed(settingsState) or composerImpl.changedInstance(context) or
            composerImpl.changedInstance(coroutineScope) or composerImpl.changedInstance(resolvedApi) or
            composerImpl.changedInstance(dataCache) or composerImpl.changed(errorMessage)
        var onClick = composerImpl.rememberedValue()
        // Composer.Empty means nothing is remembered yet, as on the first composition, so a
        // handler must be built even when no input changed.
        if (invalid || onClick === Composer.Empty) {
            val clickAction = searchResultClickAction(
                result = result,
                instanceUrl = instanceUrl,
                context = context,
                coroutineScope = coroutineScope,
                isLoadingDetails = isLoadingDetails,
                settingsState = settingsState,
                resolvedApi = resolvedApi,
                dataCache = dataCache,
                activeBookKey = activeBookKey,
                selectedBookEnrichment = selectedBookEnrichment,
                selectedBookDetails = selectedBookDetails,
                selectedBookReviews = selectedBookReviews,
                errorMessage = errorMessage
            )
            composerImpl.updateRememberedValue(clickAction)
            onClick = clickAction
        }
        // The remembered value is the handler stored above on this pass or an earlier one, so the
        // cast to a no-argument function holds.
        @Suppress("UNCHECKED_CAST")
        Card(
            modifier = modifier.clickable(onClick = onClick as () -> Unit),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            content = searchResultContent(result)
        )
        // Closes the replace group opened before the remembered slot; the start and end must stay
        // paired on every path.
        composerImpl.endReplaceGroup()
    }
}
