package com.fenlavio.rocinante.ui.screens.home

private class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Maps an index to contentType(items[index]); index must be inside items.
     */
    override fun invoke(index: Int): Any = contentType(items[index])
}
