/*
 * Turns a list index into the key of that item; an out-of-range index throws.
 */
package com.fenlavio.rocinante.ui.screens.home

class ActivityKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
