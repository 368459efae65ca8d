/*
 * Fetches the next page of book results, drops remote books and appends the rest without duplicate
 * keys. The page counter moves forward only after a successful fetch for the still-current query,
 * so a failed attempt retries the same page. Failures become an error message, and the
 * loading-more flag clears on every exit.
 */
package com.fenlavio.rocinante.ui.screens.search

import android.content.Context
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.model.BookSearchResult
import com.fenlavio.rocinante.data.repository.SearchRepository
import com.fenlavio.rocinante.utils.NetworkErrors
import java.util.concurrent.CancellationException
import androidx.compose.runtime.MutableState

internal suspend fun loadMoreBooks(
    resolvedApi: BookWyrmApi,
    query: String,
    instanceUrl: String,
    context: Context,
    bookPage: MutableState<Int>,
    lastBookQuery: MutableState<String?>,
    searchResults: MutableState<List<BookSearchResult>>,
    hasMoreBooks: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    isLoadingMoreBooks: MutableState<Boolean>
) {
    try {
        val repository = SearchRepository(resolvedApi)
        val page = repository.searchBooksPage(query, instanceUrl, page = bookPage.value + 1)
        val results = page.results.filter { !it.isRemote }
        // Results of a query that has since been replaced are dropped
        if (query == lastBookQuery.value) {
            // previousCount lets paging stop when a page adds nothing new. With 20 books shown and
            // a page whose 20 keys were all seen before, the size stays 20, so hasMoreBooks turns
            // false even if the server reports a next page.
            val previousCount = searchResults.value.size
            searchResults.value = (searchResults.value + results).distinctBy { it.key }
            bookPage.value++
            hasMoreBooks.value = page.hasNextPage && searchResults.value.size > previousCount
        }
    } catch (error: Exception) {
        // Rethrown so coroutine cancellation propagates instead of showing up as an error message.
        if (error is CancellationException) throw error
        errorMessage.value = NetworkErrors.message(context, error)
    } finally {
        isLoadingMoreBooks.value = false
    }
}
