package com.fenlavio.rocinante.ui.screens.home

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.SessionCookieJar
import com.fenlavio.rocinante.data.api.editProfile
import com.fenlavio.rocinante.ui.components.AppMessages
import com.fenlavio.rocinante.utils.BookWyrmUtils
import java.util.concurrent.CancellationException

/**
 * Task used when the user saves new profile details.
 *
 * @param cookieJar Cookie jar containing the active CSRF token.
 * @param api BookWyrm API client.
 * @param context Android context used for messages.
 * @param onProfileUpdated Parent callback with the new name and summary.
 * @param editName Editable display name.
 * @param editSummary Editable profile summary.
 * @param showEditDialog Edit dialog visibility state.
 * @param refreshTrigger Trigger target incremented after a successful update.
 * @param isSubmitting Loading state, cleared when the task ends.
 */
internal class ProfileUpdateTask(
        private val cookieJar: SessionCookieJar?,
        private val api: BookWyrmApi,
        private val context: Context,
        private val onProfileUpdated: (String, String) -> Unit,
        private val editName: MutableState<String>,
        private val editSummary: MutableState<String>,
        private val showEditDialog: MutableState<Boolean>,
        private val refreshTrigger: MutableState<Int>,
        private val isSubmitting: MutableState<Boolean>
) {
    /** Submits the edited profile and reports the result to the user. */
    suspend fun run() {
        // Kotlin's coroutine CancellationException is this same type, so the first catch matches
        // coroutine cancellation before the generic handler does.
        try {
            val token = cookieJar?.currentCsrfToken().orEmpty()
            val name = editName.value
            val summary = editSummary.value
            val response = editProfile(api, name, summary, token)

            // A save counts as successful when BookWyrmUtils.isOkRedirect accepts the response or
            // the status is 201. Any other status is shown to the user as a server error with its
            // code.
            val isSuccess = BookWyrmUtils.isOkRedirect(response) || response.code() == 201

            if (isSuccess) {
                AppMessages.show(context, context.getString(R.string.profile_updated))
                showEditDialog.value = false
                // Bumping the trigger makes observers of this state reload the profile.
                refreshTrigger.value = refreshTrigger.value + 1
                onProfileUpdated(editName.value, editSummary.value)
            } else {
                Toast.makeText(
                        context,
                        context.getString(R.string.profile_server_error, response.code().toString()),
                        Toast.LENGTH_SHORT
                )
                .show()
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation ends the coroutine instead of being reported as a
            // network error.
            throw e
        } catch (e: Exception) {
            Toast.makeText(
                    context,
                    context.getString(R.string.profile_network_error, e.message),
                    Toast.LENGTH_LONG
            )
            .show()
        } finally {
            // Runs on success, on failure and on cancellation, so the loading state is always
            // cleared.
            isSubmitting.value = false
        }
    }
}
