/*
 * A key function that returns null for any item it gets.
 */
package com.fenlavio.rocinante.ui.screens.search

internal object SearchResultsItemsNullKey : (Any?) -> Nothing? { override fun invoke(item: Any?): Nothing? = null }
