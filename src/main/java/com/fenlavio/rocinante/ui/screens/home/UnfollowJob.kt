/*
 * Unfollows a user from a profile screen and passes the change to local state and the caller. run
 * marks the action busy and derives the handle and user id. It then calls FollowActions.unfollow.
 * On success it sets isFollowedByMe to false, then fires onFollowChanged, then onFollowSuccess. A
 * failure shows a toast with the server code or the exception message, and the busy flag is reset
 * in every case.
 */
package com.fenlavio.rocinante.ui.screens.home

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.model.BookWyrmProfile
import com.fenlavio.rocinante.data.model.SuggestedUser
import com.fenlavio.rocinante.data.repository.FollowActions
import java.util.concurrent.CancellationException

internal class UnfollowJob(
    private val suggestedUser: SuggestedUser,
    private val handleToFollow: String,
    private val fullProfile: MutableState<BookWyrmProfile?>,
    private val api: BookWyrmApi,
    private val cleanBaseUrl: String,
    private val currentHandle: String,
    private val context: Context,
    private val isFollowingAction: MutableState<Boolean>,
    private val isFollowedByMe: MutableState<Boolean>,
    private val onFollowSuccess: () -> Unit,
    private val onFollowChanged: (userId: String?, handle: String, isFollowed: Boolean) -> Unit,
) {
    suspend fun run() {
        isFollowingAction.value = true
        try {
            // One leading @ is dropped, so "@reader" becomes "reader". The same cleaned handle is
            // later passed to onFollowChanged.
            val cleanHandle = handleToFollow.removePrefix("@")
            // The fetched profile's id is used first. The suggestion's profile URL is the fallback
            // when no full profile has been loaded.
            val userId = fullProfile.value?.id ?: suggestedUser.profileUrl
            val result = FollowActions.unfollow(api, cleanBaseUrl, cleanHandle, userId)
            if (result.success) {
                Toast.makeText(context, context.getString(R.string.unfollow_success), Toast.LENGTH_SHORT).show()
                // Local state changes before the callbacks run, so a callback that reads
                // isFollowedByMe already sees false.
                isFollowedByMe.value = false
                onFollowChanged(userId, cleanHandle, false)
                onFollowSuccess()
            } else {
                // A result without a code shows the literal "error". Follow state and both
                // callbacks are left untouched.
                Toast.makeText(context, context.getString(R.string.profile_server_error, result.code?.toString() ?: "error"), Toast.LENGTH_LONG).show()
            }
        } catch (cause: CancellationException) {
            // Cancellation must reach the coroutine instead of showing up as a network-error
            // toast.
            throw cause
        } catch (cause: Exception) {
            Toast.makeText(context, context.getString(R.string.profile_network_error, cause.message), Toast.LENGTH_LONG).show()
        } finally {
            // Resets the busy flag whether the call succeeded, failed, threw or was cancelled.
            isFollowingAction.value = false
        }
    }
}
