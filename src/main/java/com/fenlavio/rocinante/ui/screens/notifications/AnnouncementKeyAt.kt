/*
 * Adapts an element key function to index lookup, giving the key of items[index].
 */
package com.fenlavio.rocinante.ui.screens.notifications

class AnnouncementKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
