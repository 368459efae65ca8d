/*
 * Turns a per-book key function into an index-based one by reading items at that position.
 */
package com.fenlavio.rocinante.ui.screens.search

import com.fenlavio.rocinante.data.model.BookSearchResult

internal class SearchResultsItemsKey(private val key: (BookSearchResult) -> Any?, private val items: List<BookSearchResult>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
