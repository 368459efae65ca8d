/*
 * Sends a follow or unfollow request and brings the UI state in line with the outcome. On a failed
 * result or an exception it calls revertFollowState with the opposite of the requested state. On
 * success it saves the current users list to the cache for the current direction. The finally
 * block always drops the handle from pendingHandles and reports back through onResult.
 */
package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.data.repository.FollowActions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

internal suspend fun FollowListViewModel.toggleFollow(
    follow: Boolean,
    handle: String,
    actorUrl: String,
    onResult: ((Boolean, String?) -> Unit)?,
) {
    // These defaults are what gets reported if the request throws cancellation before either is
    // assigned.
    var success = false
    var rawError: String? = null

    try {
        val result = if (follow) {
            FollowActions.follow(this.api, this.activeBaseUrl, handle, actorUrl)
        } else {
            FollowActions.unfollow(this.api, this.activeBaseUrl, handle, actorUrl)
        }
        success = result.success
        if (!success) {
            // The raw error is the result code as text, or null when the result carries no code.
            rawError = result.code?.toString()
            // Revert UI state on failure
            this.revertFollowState(actorUrl, handle, !follow)
        } else {
            // Save updated list to cache
            this.cache.saveList(this.currentDirection.name, this._uiState.value.users)
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        success = false
        rawError = e.message
        // Revert on error
        this.revertFollowState(actorUrl, handle, !follow)
    } finally {
        // Remove from pendingHandles
        this._uiState.update { it.copy(pendingHandles = it.pendingHandles - handle) }
        // This also runs on cancellation, before the CancellationException propagates, so onResult
        // can then receive false and null.
        onResult?.invoke(success, rawError)
    }
}
