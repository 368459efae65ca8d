/*
 * Maps a list index to the key of the item at that position.
 */
package com.fenlavio.rocinante.ui.screens.search

internal class ExploreWorkKeyAt<E>(
    private val key: (E) -> Any?,
    private val items: List<E>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        key(items[index])
}
