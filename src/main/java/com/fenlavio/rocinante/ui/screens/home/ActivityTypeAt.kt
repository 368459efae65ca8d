/*
 * Turns a list index into that item's content type, which may be null.
 */
package com.fenlavio.rocinante.ui.screens.home

class ActivityTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
