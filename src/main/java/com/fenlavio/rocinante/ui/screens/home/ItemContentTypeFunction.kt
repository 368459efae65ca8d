package com.fenlavio.rocinante.ui.screens.home

/** Adapts an item content type selector to Compose's index-based content type callback. */
class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * Maps an index to contentType(items[index]); index must be inside items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
