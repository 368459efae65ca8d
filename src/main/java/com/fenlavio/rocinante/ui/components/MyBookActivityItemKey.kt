/*
 * Looks up items[index] and passes it to the per-item key function.
 */
package com.fenlavio.rocinante.ui.components

class MyBookActivityItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
