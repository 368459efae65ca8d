/*
 * Maps an index to its item's key; out-of-range indexes throw.
 */
package com.fenlavio.rocinante.ui.components

class ItemKeyLookup<T>(
    private val key: (Any?) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
