/*
 * Runs one typed search and writes the outcome into the search screen's Compose state holders.
 * Book mode loads the first page, records the query, clears user results and hands the local
 * results to the remote-search callback. Any other mode fills user results and clears book
 * results. Failures become a formatted error message, and isSearching is reset on every exit path.
 */
package com.fenlavio.rocinante.ui.screens.search

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.model.BookSearchResult
import com.fenlavio.rocinante.data.model.SuggestedUser
import com.fenlavio.rocinante.data.repository.SearchRepository
import java.util.concurrent.CancellationException

/**
 * Runs a search against the API according to the current [searchMode] and [searchQuery],
 * updating the supplied [SearchScreen] state.
 */
internal suspend fun runSearch(
    resolvedApi: BookWyrmApi,
    instanceUrl: String,
    context: Context,
    searchRemoteIfNeeded: (String, List<BookSearchResult>) -> Unit,
    searchMode: MutableState<SearchMode>,
    searchQuery: MutableState<String>,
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
        // Every mode other than BOOKS takes the user-search branch.
        when (searchMode.value) {
            SearchMode.BOOKS -> {
                val q = searchQuery.value
                val page = repo.searchBooksPage(q, instanceUrl)
                searchResults.value = page.results
                lastBookQuery.value = q
                // A new query restarts paging at page 1, and hasMoreBooks reflects only that first
                // page.
                bookPage.value = 1
                hasMoreBooks.value = page.hasNextPage
                userSearchResults.value = emptyList()
                // The message is cleared first so a stale error does not remain after a successful
                // search.
                errorMessage.value = null
                if (searchResults.value.isEmpty()) {
                    errorMessage.value = context.getString(R.string.search_books_empty)
                }
                // Always runs; the callback decides whether remote results are added.
                searchRemoteIfNeeded(q, searchResults.value)
            }
            else -> {
                userSearchResults.value = repo.searchUsersScraped(searchQuery.value, instanceUrl)
                searchResults.value = emptyList()
                errorMessage.value = null
                if (userSearchResults.value.isEmpty()) {
                    errorMessage.value = context.getString(R.string.search_users_empty)
                }
            }
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e // let structured concurrency cancel
        errorMessage.value = context.getString(R.string.search_error, e.message)
    } finally {
        // This also runs when cancellation is rethrown, so the searching flag never stays true.
        isSearching.value = false
    }
}
