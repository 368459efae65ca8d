/*
 * Adapts a per-user content-type function to the index-based form by reading items at each
 * position.
 */
package com.fenlavio.rocinante.ui.screens.search

import com.fenlavio.rocinante.data.model.SuggestedUser

internal class SuggestedUsersItemsContentType(private val contentType: (SuggestedUser) -> Any?, private val items: List<SuggestedUser>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
