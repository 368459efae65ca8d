/*
 * Turns a per-user key function into an index-based one by reading items at that position.
 */
package com.fenlavio.rocinante.ui.screens.search

import com.fenlavio.rocinante.data.model.SuggestedUser

internal class SuggestedUsersItemsKey(private val key: (SuggestedUser) -> Any?, private val items: List<SuggestedUser>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
