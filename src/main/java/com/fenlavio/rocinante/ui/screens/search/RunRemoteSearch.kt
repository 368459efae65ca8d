/*
 * Runs the remote searches for one query, merges each batch they return into searchResults and
 * clears isLoadingRemote once they all end. The seq check means a search that a newer one has
 * replaced leaves the shared state alone.
 */
package com.fenlavio.rocinante.ui.screens.search

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.model.BookSearchResult
import kotlinx.coroutines.coroutineScope

suspend fun runRemoteSearch(
    seq: Int,
    context: Context,
    remoteSearchSeq: MutableState<Int>,
    searchResults: MutableState<List<BookSearchResult>>,
    errorMessage: MutableState<String?>,
    firstResults: List<BookSearchResult>,
    resolvedApi: BookWyrmApi,
    query: String,
    instanceUrl: String,
    appLanguage: String,
    isLoadingRemote: MutableState<Boolean>
) {
    try {
        // Entries already in the list win on key clashes, so a later batch never replaces an
        // earlier hit with the same key. Empty batches change nothing and keep the empty-results
        // message.
        val addResults: (List<BookSearchResult>) -> Unit = { newList ->
            if (seq == remoteSearchSeq.value && newList.isNotEmpty()) {
                // Grouping together the search results we've gotten so far
                val merged = searchResults.value + newList
                // Keeping only the first result for each key
                searchResults.value = merged.distinctBy { it.key }
                if (errorMessage.value == context.getString(R.string.search_books_empty))
                    errorMessage.value = null
            }
        }
        // coroutineScope returns only after every launched search finishes, so the finally block
        // runs after the last batch.
        coroutineScope {
            runRemoteSearches(
                firstResults = firstResults,
                resolvedApi = resolvedApi,
                addResults = addResults,
                query = query,
                instanceUrl = instanceUrl,
                appLanguage = appLanguage
            )
        }
    } finally {
        if (seq == remoteSearchSeq.value) isLoadingRemote.value = false
    }
}
