/*
 * Accepts an incoming follow request and reports the outcome through toasts and Compose state. run
 * sets a busy flag and calls FollowActions.acceptRequest. On success it clears the pending-request
 * flag and tells the caller. The busy flag is cleared again on every way out of run.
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

internal class FollowRequestAcceptJob(
    private val suggestedUser: SuggestedUser,
    private val handleToFollow: String,
    private val fullProfile: MutableState<BookWyrmProfile?>,
    private val api: BookWyrmApi,
    private val context: Context,
    private val isFollowingAction: MutableState<Boolean>,
    private val isPendingRequest: MutableState<Boolean>,
    private val onFollowRequestHandled: (Boolean) -> Unit,
) {
    /**
     * Call this from a coroutine. Any exception other than cancellation becomes a network-error
     * toast instead of being rethrown.
     */
    suspend fun run() {
        isFollowingAction.value = true
        try {
            // One leading @ is removed from the handle, so "@reader" becomes "reader". The loaded
            // profile's id is used when present, and the suggestion's profile URL otherwise.
            val accepted = FollowActions.acceptRequest(
                api,
                suggestedUser.formUserId,
                handleToFollow.removePrefix("@"),
                fullProfile.value?.id ?: suggestedUser.profileUrl,
            )
            // A failure shows the server code, or the literal "error" when the result has no code.
            // The pending flag and callback are left as they were.
            if (accepted.success) {
                Toast.makeText(context, context.getString(R.string.follow_request_accepted), Toast.LENGTH_SHORT).show()
                isPendingRequest.value = false
                onFollowRequestHandled(true)
            } else Toast.makeText(context, context.getString(R.string.profile_server_error, accepted.code?.toString() ?: "error"), Toast.LENGTH_LONG).show()
        } catch (cause: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as a network error by the
            // catch below.
            throw cause
        } catch (cause: Exception) {
            Toast.makeText(context, context.getString(R.string.profile_network_error, cause.message), Toast.LENGTH_LONG).show()
        } finally {
            // Runs after success, failure, exceptions and cancellation alike, so the busy flag
            // cannot stay set.
            isFollowingAction.value = false
        }
    }
}
