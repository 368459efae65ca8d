/*
 * Sends a follow request for the given handle and reports the outcome in a short toast. Two
 * Compose states are shared with the caller: isFollowing is set only when the write succeeds, and
 * isFollowPending is cleared on every exit.
 */
package com.fenlavio.rocinante.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.utils.BookWyrmUtils
import com.fenlavio.rocinante.utils.NetworkErrors
import java.util.concurrent.CancellationException

internal suspend fun followUserAction(
    api: BookWyrmApi,
    cleanHandle: String,
    context: android.content.Context,
    isFollowing: MutableState<Boolean>,
    isFollowPending: MutableState<Boolean>
) {
    try {
        val followResponse = api.followUser(cleanHandle)
        if (BookWyrmUtils.isWriteSuccess(followResponse)) {
            isFollowing.value = true
            Toast.makeText(context, context.getString(R.string.follow_success), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, NetworkErrors.message(context, followResponse.code()), Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine actually stops, instead of being shown to the
        // user as a network error.
        if (e is CancellationException) throw e
        Toast.makeText(context, NetworkErrors.message(context, e), Toast.LENGTH_SHORT).show()
    } finally {
        // Runs on success, on a failed response, on an exception and on cancellation, so the
        // pending indicator cannot stay stuck on.
        isFollowPending.value = false
    }
}
