/*
 * Draws the notification at a lazy-list index as a NotificationItemCard and decides whether it
 * gets accept and decline controls. The busy and answered states are shared with
 * FollowRequestResponseAction and its callback. The busy state drives the card's busy flag, and
 * the answered state hides the controls once a request has been answered.
 */
package com.fenlavio.rocinante.ui.screens.notifications

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.fenlavio.rocinante.data.model.NotificationType
import com.fenlavio.rocinante.data.model.NotificationUiItem

class NotificationItemContent(
    private val items: List<NotificationUiItem>,
    private val onRespondFollowRequest: ((NotificationUiItem, Boolean, (Boolean) -> Unit) -> Unit)?,
    private val onItemClicked: (NotificationUiItem) -> Unit,
    private val answeredRequests: MutableState<Map<String, Boolean>>,
    private val busyRequests: MutableState<Set<String>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]

        val action = if (onRespondFollowRequest == null) null else {
            // Answerable only for a follow request that is not yet answered and has at most one
            // related user; for example, two related users means no controls.
            val canAnswer = item.type == NotificationType.FOLLOW_REQUEST &&
                !answeredRequests.value.containsKey(item.id) &&
                item.relatedUsers.size <= 1
            if (!canAnswer) null else remember(item, onRespondFollowRequest) {
                FollowRequestResponseAction(item, onRespondFollowRequest, busyRequests, answeredRequests)
            }
        }

        NotificationItemCard(
            item = item,
            onClick = onItemClicked,
            isBusy = busyRequests.value.contains(item.id),
            onRespond = action,
        )
    }
}
