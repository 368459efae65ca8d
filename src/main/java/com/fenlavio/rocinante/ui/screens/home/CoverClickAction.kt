/*
 * Wraps one shelf book and its click callback into a no-argument action that passes that book when
 * invoked.
 */
package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.data.model.ShelfBookItem

private class CoverClickAction(
    private val onBookClick: (ShelfBookItem) -> Unit,
    private val book: ShelfBookItem,
) : () -> Unit {
    override fun invoke() = onBookClick(book)
}
