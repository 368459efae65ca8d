package com.fenlavio.rocinante.ui.screens.notifications

import com.fenlavio.rocinante.data.model.NotificationUiItem

/** What the notifications tab shows: loading, the list (possibly empty), or why it failed. */
sealed interface NotificationsState {
    data object Loading : NotificationsState
    data class Success(val notifications: List<NotificationUiItem>) : NotificationsState
    data class Error(val message: String) : NotificationsState
}
