package com.fenlavio.rocinante.ui.screens.search

import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.model.BookSearchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the remote searches for this query.
 *
 * The remote BookWyrm search is only launched when there are first results
 * and none of them is remote; the inventaire search is always launched.
 * Both run concurrently in this scope.
 */
suspend fun CoroutineScope.runRemoteSearches(
    firstResults: List<BookSearchResult>,
    resolvedApi: BookWyrmApi,
    addResults: (List<BookSearchResult>) -> Unit,
    query: String,
    instanceUrl: String,
    appLanguage: String
) {
    // An empty first list, or any remote result in it, means no BookWyrm remote search.
    if (firstResults.isNotEmpty() && firstResults.none { it.isRemote }) {
        launch {
            fetchRemoteBooks(
                resolvedApi = resolvedApi,
                addResults = addResults,
                query = query,
                instanceUrl = instanceUrl
            )
        }
    }

    // Launched regardless of the first results. This function returns once both jobs are launched;
    // waiting for them is left to the caller's scope.
    launch {
        searchRemoteWorks(
            addResults = addResults,
            query = query,
            appLanguage = appLanguage
        )
    }
}
