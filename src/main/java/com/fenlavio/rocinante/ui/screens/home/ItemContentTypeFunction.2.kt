package com.fenlavio.rocinante.ui.screens.home

/** Adapts an item content type selector to Compose's index-based content type callback. */

class ItemContentTypeFunction(
        private val contentType: (Any?) -> Any?,
        private val items: List<*>
) : (Int) -> Any? {
    /** Returns the content type for the item at the requested index. */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
