/*
 * Maps an index to its item's content type; out-of-range indexes throw.
 */
package com.fenlavio.rocinante.ui.components

class ItemContentTypeLookup<T>(
    private val contentType: (Any?) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
