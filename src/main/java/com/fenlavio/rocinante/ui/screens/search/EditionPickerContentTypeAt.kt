/*
 * Turns a per-item content-type function into a lookup by index into a fixed item list.
 */
package com.fenlavio.rocinante.ui.screens.search

internal class EditionPickerContentTypeAt<E>(
    private val contentType: (E) -> Any?,
    private val items: List<E>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
