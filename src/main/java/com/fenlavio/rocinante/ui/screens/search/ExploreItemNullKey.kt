package com.fenlavio.rocinante.ui.screens.search

import com.fenlavio.rocinante.utils.ExploreQuery

/**
 * The content type is always null, but an index outside items still throws on the lookup.
 */
class ExploreItemNullKey(private val items: List<ExploreQuery.Row>) : (Int) -> Any? {
	override fun invoke(index: Int): Any? {
		// Reads the item only; rows carry no content type
		items[index]
		return null
	}
}
