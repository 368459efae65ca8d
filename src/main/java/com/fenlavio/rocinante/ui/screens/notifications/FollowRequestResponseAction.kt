/*
 * Starts a follow-request answer. It first marks the notification busy, then passes the choice to
 * the response handler along with a FollowRequestResponseCallback. When the handler reports back,
 * that callback clears the busy mark and records the answer.
 */
package com.fenlavio.rocinante.ui.screens.notifications

import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.data.model.NotificationUiItem

internal class FollowRequestResponseAction(
    private val notif: NotificationUiItem,
    private val onRespondFollowRequest: ((NotificationUiItem, Boolean, (Boolean) -> Unit) -> Unit)?,
    private val busyRequests: MutableState<Set<String>>,
    private val answeredRequests: MutableState<Map<String, Boolean>>,
) : (Boolean) -> Unit {
    override fun invoke(accept: Boolean) {
        busyRequests.value = busyRequests.value + notif.id
        val respond = onRespondFollowRequest
        if (respond != null) {
            respond(notif, accept, FollowRequestResponseCallback(notif, accept, busyRequests, answeredRequests))
        }
    }
}
