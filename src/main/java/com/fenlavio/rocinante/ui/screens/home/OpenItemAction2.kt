package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.data.model.TimelineUiItem

/**
 * Binds the item to the open callback as a no-argument click handler.
 */
internal class OpenItemAction2(
    private val onItemClick: (TimelineUiItem) -> Unit,
    private val item: TimelineUiItem,
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
