/*
 * Turns a per-item key function into a lookup by list index.
 */
package com.fenlavio.rocinante.ui.screens.search

internal class EditionPickerKeyAt<E>(
    private val key: (E) -> Any?,
    private val items: List<E>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        key(items[index])
}
