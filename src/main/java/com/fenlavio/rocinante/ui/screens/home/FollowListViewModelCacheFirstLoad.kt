/*
 * Loads the follow list for one direction. When nothing is shown yet and no refresh is forced, it
 * first shows any cached list. It then sets either the full loading flag (list still empty) or
 * isOffline (list already shown) before fetching through loadFollowList. Any failure other than
 * cancellation clears both flags and stores the exception message as the error.
 */
package com.fenlavio.rocinante.ui.screens.home

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun FollowListViewModel.load(
    forceRefresh: Boolean,
    direction: FollowListDirection,
    normalizedLocalUsername: String,
    baseUrl: String,
) {
    // Cache-first: only when not force refresh — show cached list immediately, then refresh in background
    if (!forceRefresh && _uiState.value.users.isEmpty()) {
        // The cache key is the direction's enum name, so each direction keeps its own cached list.
        val cached = this.cache.loadList(direction.name)
        if (!cached.isNullOrEmpty()) {
            _uiState.update { state ->
                state.copy(
                    isLoading = false,
                    isOffline = true,
                    users = cached,
                    followedUrlsSet = cached.filter { it.isFollowedByMe }.map { it.id }.toSet(),
                )
            }
        }
    }

    // Full loading indicator only when there is nothing to display; otherwise flag a refresh
    if (forceRefresh) {
        _uiState.update { it.copy(isOffline = true, error = null) }
    } else if (_uiState.value.users.isEmpty()) {
        _uiState.update { it.copy(isLoading = true, error = null) }
    } else {
        _uiState.update { it.copy(isOffline = true, error = null) }
    }

    try {
        // For example "@alice@" becomes "alice": one leading and one trailing @ are removed, then
        // whitespace is trimmed.
        val normalizedUsername = normalizedLocalUsername.removePrefix("@").removeSuffix("@").trim()

        // Exceptions thrown inside this scope propagate here and are handled by the catch below.
        coroutineScope {
            loadFollowList(direction, baseUrl, normalizedUsername)
        }
    } catch (e: Exception) {
        // Rethrowing cancellation stops a cancelled load from being shown as an error.
        if (e is CancellationException) throw e
        _uiState.update { it.copy(isLoading = false, isOffline = false, error = e.message) }
    }
}
