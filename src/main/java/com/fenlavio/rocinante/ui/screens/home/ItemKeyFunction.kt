package com.fenlavio.rocinante.ui.screens.home

/** Adapts an item key selector to Compose's index-based item key callback. */
class ItemKeyFunction(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * Maps an index to key(items[index]); index must be inside items.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
