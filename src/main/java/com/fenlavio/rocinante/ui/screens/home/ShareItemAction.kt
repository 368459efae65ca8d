/*
 * Binds one timeline item to the share callback, so a no-argument call shares that item.
 */
package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.data.model.TimelineUiItem

internal class ShareItemAction(
    private val onShareClick: (TimelineUiItem) -> Unit,
    private val item: TimelineUiItem,
) : () -> Unit {
    override fun invoke() {
        onShareClick(item)
    }
}
