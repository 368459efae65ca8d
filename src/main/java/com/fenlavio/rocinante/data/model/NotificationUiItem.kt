package com.fenlavio.rocinante.data.model

/**
 * One notification of the instance's notifications page: its kind, its text as the page words it,
 * and the users it names (the one who liked, followed or asks to follow, and so on).
 */
data class NotificationUiItem(
    val id: String,
    val type: NotificationType,
    val text: String,
    val relatedUsers: List<SuggestedUser> = emptyList(),
)
