/*
 * Turns an (index, row) key function into an index-only key by reading items[index].
 */
package com.fenlavio.rocinante.ui.screens.search

import com.fenlavio.rocinante.utils.ExploreQuery

class ExploreItemKey(
	private val key: (Int, ExploreQuery.Row) -> Any,
	private val items: List<ExploreQuery.Row>,
) : (Int) -> Any {
	override fun invoke(index: Int) = key(index, items[index])
}
