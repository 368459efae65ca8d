package com.fenlavio.rocinante.ui.screens.home

private class ItemKeyFunction(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Maps an index to key(items[index]); index must be inside items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
