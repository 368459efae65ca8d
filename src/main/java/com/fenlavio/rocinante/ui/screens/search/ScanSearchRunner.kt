package com.fenlavio.rocinante.ui.screens.search

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.model.BookSearchResult
import com.fenlavio.rocinante.data.model.SuggestedUser
import com.fenlavio.rocinante.data.repository.SearchRepository
import com.fenlavio.rocinante.utils.IsbnUtils
import java.util.concurrent.CancellationException

/**
 * Searches for a barcode value. Tries the ISBN path first; if nothing is found, falls back
 * to a regular book search for the scanned text and then asks for remote results.
 * Presents the result like a regular book search. Mutates the supplied [SearchScreen] state.
 */
internal suspend fun runScanSearch(
    resolvedApi: BookWyrmApi,
    scanned: String,
    instanceUrl: String,
    context: Context,
    searchRemoteIfNeeded: (String, List<BookSearchResult>) -> Unit,
    searchResults: MutableState<List<BookSearchResult>>,
    lastBookQuery: MutableState<String?>,
    bookPage: MutableState<Int>,
    hasMoreBooks: MutableState<Boolean>,
    userSearchResults: MutableState<List<SuggestedUser>>,
    errorMessage: MutableState<String?>,
    isSearching: MutableState<Boolean>,
) {
    try {
        val repo = SearchRepository(resolvedApi)
        val isbn = IsbnUtils.normalize(scanned)
        val results = repo.searchByIsbn(isbn)
        // Stays null when the ISBN lookup finds something, so ISBN hits always leave hasMoreBooks
        // false and are shown as a single page.
        var page: SearchRepository.BookSearchPage? = null
        val found = if (results.isNotEmpty()) results else {
            // The fallback searches the raw scanned text, not the normalized ISBN.
            page = repo.searchBooksPage(scanned, instanceUrl)
            page.results
        }
        searchResults.value = found
        lastBookQuery.value = scanned
        bookPage.value = 1
        hasMoreBooks.value = page?.hasNextPage == true
        userSearchResults.value = emptyList()
        errorMessage.value =
            if (found.isEmpty()) context.getString(R.string.search_books_empty) else null
        // This checks the ISBN results, not found, so the remote search runs whenever the ISBN
        // path failed, even if the text search found local books.
        if (results.isEmpty()) {
            searchRemoteIfNeeded(scanned, found)
        }
    } catch (e: Exception) {
        // A catch-all would otherwise swallow coroutine cancellation.
        if (e is CancellationException) throw e
        errorMessage.value = context.getString(R.string.search_error, e.message)
    } finally {
        // Runs on success, error and cancellation, so the spinner never stays on.
        isSearching.value = false
    }
}
