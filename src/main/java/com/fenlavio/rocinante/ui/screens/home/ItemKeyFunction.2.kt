package com.fenlavio.rocinante.ui.screens.home

/** Adapts an item key selector to Compose's index-based item key callback. */

class ItemKeyFunction(
        private val key: (Any?) -> Any?,
        private val items: List<*>
) : (Int) -> Any? {
    /** Returns the stable key for the item at the requested index. */
    override fun invoke(index: Int): Any? = key(items[index])
}
