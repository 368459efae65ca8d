package com.fenlavio.rocinante.ui.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.local.FollowListCache
import com.fenlavio.rocinante.data.model.BookWyrmProfile
import com.fenlavio.rocinante.data.model.FollowUserItem
import com.fenlavio.rocinante.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URI
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The follow list sheet's state. [isOffline]: a list is shown (the cached one, or the last) while a
 * newer one loads. [followedUrlsSet]: the actors I follow (normalized URLs). [pendingHandles]:
 * follows and unfollows on their way to the server.
 */
data class FollowListUiState(
    val isLoading: Boolean = false,
    val isOffline: Boolean = false,
    val users: List<FollowUserItem> = emptyList(),
    val followedUrlsSet: Set<String> = emptySet(),
    val error: String? = null,
    val pendingHandles: Set<String> = emptySet(),
)

/**
 * Followers or following of a user (FollowListViewModelCacheFirstLoad.kt and FollowListViewModelLoad.kt
 * load them), with follow and unfollow per row (FollowListViewModelToggleFollow.kt).
 */
@HiltViewModel
class FollowListViewModel @Inject constructor(
    internal val api: BookWyrmApi,
    internal val cache: FollowListCache,
    internal val userRepository: UserRepository,
) : ViewModel() {
    internal val _uiState = MutableStateFlow(FollowListUiState())
    val uiState: StateFlow<FollowListUiState> = _uiState.asStateFlow()

    /** The collections and actor documents are public pages; the session's API reads them. */
    internal val guestApi: BookWyrmApi get() = api

    /** The instance root with its trailing slash. */
    internal var activeBaseUrl: String = ""
    internal var currentDirection: FollowListDirection = FollowListDirection.FOLLOWERS

    /** Shows [username]'s list in [direction] of the instance at [instanceUrl]. */
    fun start(direction: FollowListDirection, username: String, instanceUrl: String, forceRefresh: Boolean = false) {
        activeBaseUrl = instanceUrl.trim().trimEnd('/') + "/"
        currentDirection = direction
        viewModelScope.launch { load(forceRefresh, direction, username, activeBaseUrl) }
    }

    /** Follows or unfollows [user] at once on screen; a failure puts the row back. */
    fun setFollowing(user: FollowUserItem, follow: Boolean, onResult: (Boolean, String?) -> Unit) {
        _uiState.update { it.copy(pendingHandles = it.pendingHandles + user.username) }
        markFollowed(user.id, follow)
        viewModelScope.launch { toggleFollow(follow, user.username, user.id, onResult) }
    }

    internal fun revertFollowState(actorUrl: String, handle: String, followed: Boolean) = markFollowed(actorUrl, followed)

    private fun markFollowed(actorUrl: String, followed: Boolean) {
        val norm = normalizeActorUrl(actorUrl)
        _uiState.update { state ->
            state.copy(
                users = state.users.map { if (it.id == actorUrl) it.copy(isFollowedByMe = followed) else it },
                followedUrlsSet = if (followed) state.followedUrlsSet + norm else state.followedUrlsSet - norm,
            )
        }
        // Remembered until the server's following list shows the change (loadFollowList).
        if (followed) userRepository.optimisticFollowingIds.add(actorUrl) else userRepository.optimisticFollowingIds.remove(actorUrl)
    }

    /** An actor URL to compare: lower case, without a trailing slash or ".json". */
    internal fun normalizeActorUrl(url: String): String =
        url.trim().removeSuffix("/").removeSuffix(".json").lowercase(Locale.ROOT)

    /** "@name@host" of an actor, its host that of its id (else of [baseUrl]). */
    internal fun buildHandle(profile: BookWyrmProfile, baseUrl: String, id: String): String {
        val name = profile.preferredUsername?.takeIf { it.isNotBlank() } ?: id.removeSuffix("/").substringAfterLast("/")
        val host = runCatching { URI(profile.id ?: id).host }.getOrNull()
            ?: runCatching { URI(baseUrl).host }.getOrNull()
        return if (host.isNullOrBlank()) "@$name" else "@$name@$host"
    }
}
