/*
 * Binds one timeline item to the boost callback, so a no-argument call boosts that item.
 */
package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.data.model.TimelineUiItem

internal class BoostItemAction(
    private val onBoostClick: (TimelineUiItem) -> Unit,
    private val item: TimelineUiItem,
) : () -> Unit {
    override fun invoke() {
        onBoostClick(item)
    }
}
