package com.fenlavio.rocinante.ui.screens.search

import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.model.BookSearchResult
import com.fenlavio.rocinante.data.repository.SearchRepository

/**
 * Fetches the scraped book catalog for [query] and forwards the books that are
 * marked as remote into [addResults].
 */
internal suspend fun fetchRemoteBooks(
    resolvedApi: BookWyrmApi,
    query: String,
    instanceUrl: String,
    addResults: (List<BookSearchResult>) -> Unit,
) {
    val repo = SearchRepository(resolvedApi)
    // Only entries flagged isRemote are forwarded, and an empty list is still passed on. Failures
    // are not caught here.
    val remote = repo.searchBooksScraped(query, instanceUrl, true).filter { it.isRemote }
    addResults(remote)
}
