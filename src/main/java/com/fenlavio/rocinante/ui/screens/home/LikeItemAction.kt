/*
 * Binds one timeline item to the like callback, so a no-argument call likes that item.
 */
package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.data.model.TimelineUiItem

internal class LikeItemAction(
    private val onLikeClick: (TimelineUiItem) -> Unit,
    private val item: TimelineUiItem,
) : () -> Unit {
    override fun invoke() {
        onLikeClick(item)
    }
}
