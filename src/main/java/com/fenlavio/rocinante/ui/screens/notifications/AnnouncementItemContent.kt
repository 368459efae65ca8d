/*
 * Draws the announcement at a lazy-list index as a card whose dismiss action is a
 * DismissAnnouncementAction.
 */
package com.fenlavio.rocinante.ui.screens.notifications

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenlavio.rocinante.data.model.ServerAnnouncementUiItem
import com.fenlavio.rocinante.ui.components.ServerAnnouncementCard

class AnnouncementItemContent(
    private val items: List<ServerAnnouncementUiItem>,
    private val viewModel: NotificationsViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Remembered per view model and item, so recomposing the same row keeps one action
        // instance and builds a new one only when either changes.
        val onDismiss = remember(viewModel, item) { DismissAnnouncementAction(viewModel, item) }
        ServerAnnouncementCard(
            announcement = item,
            onDismiss = onDismiss,
        )
    }
}
