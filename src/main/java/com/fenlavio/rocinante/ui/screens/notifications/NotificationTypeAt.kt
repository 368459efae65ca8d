/*
 * Adapts an element content-type function to index lookup, giving the type of items[index].
 */
package com.fenlavio.rocinante.ui.screens.notifications

class NotificationTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
