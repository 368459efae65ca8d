/*
 * Completes a follow-request answer when the handler reports back: the id always leaves the busy
 * set, and on success the choice is stored under that id.
 */
package com.fenlavio.rocinante.ui.screens.notifications

import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.data.model.NotificationUiItem
import java.util.Collections

internal class FollowRequestResponseCallback(
    private val notif: NotificationUiItem,
    private val accept: Boolean,
    private val busyRequests: MutableState<Set<String>>,
    private val answeredRequests: MutableState<Map<String, Boolean>>,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        busyRequests.value = busyRequests.value - notif.id
        if (success) {
            val current = answeredRequests.value
            val id = notif.id
            // Assigns a fresh map rather than mutating the current one, so state readers see the
            // change; from empty, an accept gives {id=true}.
            answeredRequests.value = if (current.isEmpty()) Collections.singletonMap(id, accept) else {
                val map = LinkedHashMap(current)
                map.put(id, accept)
                map
            }
        }
    }
}
