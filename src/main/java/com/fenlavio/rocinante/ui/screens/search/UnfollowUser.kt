/*
 * Sends an unfollow request for cleanHandle and sets isFollowing to false only on a successful
 * write. It reports success or failure in a short toast, and isFollowPending is reset in every
 * case.
 */
package com.fenlavio.rocinante.ui.screens.search

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.utils.BookWyrmUtils
import com.fenlavio.rocinante.utils.NetworkErrors
import java.util.concurrent.CancellationException

suspend fun unfollowUserAndNotify(
    api: BookWyrmApi,
    cleanHandle: String,
    context: Context,
    isFollowing: MutableState<Boolean>,
    isFollowPending: MutableState<Boolean>,
) {
    try {
        val response = api.unfollowUser(cleanHandle)
        if (BookWyrmUtils.isWriteSuccess(response)) {
            isFollowing.value = false
            Toast.makeText(
                context, context.getString(R.string.unfollow_success),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                context, NetworkErrors.message(context, response.code()),
                Toast.LENGTH_SHORT
            ).show()
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still stops, and no toast is shown for it. The
        // finally block still clears the pending flag.
        if (e is CancellationException) throw e
        Toast.makeText(context, NetworkErrors.message(context, e), Toast.LENGTH_SHORT).show()
    } finally {
        isFollowPending.value = false
    }
}
