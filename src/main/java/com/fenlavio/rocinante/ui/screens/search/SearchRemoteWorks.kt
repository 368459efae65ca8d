package com.fenlavio.rocinante.ui.screens.search

import com.fenlavio.rocinante.data.api.InventaireClient
import com.fenlavio.rocinante.data.model.BookSearchResult
import com.fenlavio.rocinante.utils.IsbnUtils

/**
 * Looks to inventaire for books based on a query. If the query
 * is an ISBN it searches inventaire by the normalized ISBN instead
 * of searching works. Either way, once the search is finished,
 * [addResults] is called with the results.
 */
suspend fun searchRemoteWorks(
    addResults: (List<BookSearchResult>) -> Unit,
    query: String,
    appLanguage: String
) {
    // An ISBN query skips the language-filtered work search, so appLanguage is unused on this
    // path.
    val worksResults = if (IsbnUtils.isIsbn(query)) {
        InventaireClient.searchByIsbn(
            isbn = IsbnUtils.normalize(query)
        )
    } else {
        InventaireClient.searchWorks(
            query = query,
            lang = appLanguage
        )
    }
    // Called once per search, even with an empty list; an exception from either search propagates
    // and skips this call.
    addResults(worksResults)
}
