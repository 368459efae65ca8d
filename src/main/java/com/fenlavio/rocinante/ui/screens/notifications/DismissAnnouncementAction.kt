/*
 * A no-argument click action that asks the view model to dismiss one announcement, identified by
 * its id.
 */
package com.fenlavio.rocinante.ui.screens.notifications

import com.fenlavio.rocinante.data.model.ServerAnnouncementUiItem

internal class DismissAnnouncementAction(
    private val viewModel: NotificationsViewModel,
    private val announcement: ServerAnnouncementUiItem,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissAnnouncement(announcement.id)
    }
}
