/*
 * Turns a per-item content-type function into an index-based one through items.
 */
package com.fenlavio.rocinante.ui.components

class MyBookActivityItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
