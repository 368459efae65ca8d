/*
 * Unfollows a user by handle, updates the caller's follow state and shows a toast with the result.
 * isFollowing becomes false only when isWriteSuccess accepts the response, and isFollowPending is
 * cleared on every exit.
 */
package com.fenlavio.rocinante.ui.components

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.utils.BookWyrmUtils
import com.fenlavio.rocinante.utils.NetworkErrors
import java.util.concurrent.CancellationException

suspend fun unfollowFromReview(
    api: BookWyrmApi,
    cleanHandle: String,
    context: android.content.Context,
    isFollowing: MutableState<Boolean>,
    isFollowPending: MutableState<Boolean>
) {
    try {
        val response = api.unfollowUser(cleanHandle)
        if (BookWyrmUtils.isWriteSuccess(response)) {
            isFollowing.value = false
            Toast.makeText(context, context.getString(R.string.unfollow_success), Toast.LENGTH_SHORT).show()
        } else {
            val statusCode = response.code()
            // A rejected response is turned into a message based on its status code.
            val message = NetworkErrors.message(context, statusCode)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        // Rethrowing keeps coroutine cancellation working, and every other error becomes a toast.
        if (e is CancellationException) throw e
        Toast.makeText(context, NetworkErrors.message(context, e), Toast.LENGTH_SHORT).show()
    } finally {
        isFollowPending.value = false
    }
}
