package com.fenlavio.rocinante.ui.screens.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.NetworkClient
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.AppModelsKt
import com.fenlavio.rocinante.data.model.BookWyrmProfile
import com.fenlavio.rocinante.data.model.TimelineUiItem
import com.fenlavio.rocinante.data.repository.InteractionRepository
import com.fenlavio.rocinante.data.repository.PostPrivacy
import com.fenlavio.rocinante.data.repository.TimelineRepository
import com.fenlavio.rocinante.data.repository.UserRepository
import com.fenlavio.rocinante.data.repository.loadTimelineContent
import com.fenlavio.rocinante.ui.components.AppMessages
import com.fenlavio.rocinante.utils.NetworkErrors
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Home's state: the signed-in user's profile and the Activity tab's timeline. */
data class HomeUiState(
    val profile: BookWyrmProfile? = null,
    val timeline: List<TimelineUiItem> = emptyList(),
    val isLoading: Boolean = false,
    /** The feed's next page is loading (the footer under the last card). */
    val isLoadingMore: Boolean = false,
)

/**
 * Loads the profile and the timeline (the cached one first, then the instance's), and sends the
 * timeline's likes, boosts and replies; a like or boost shows at once and is taken back if the
 * instance refuses it.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val timelineRepository: TimelineRepository,
    private val interactionRepository: InteractionRepository,
    private val timelineCache: TimelineCache,
    @ApplicationContext private val context: Context,
) : ViewModel() {
    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    /** The session the timeline was last loaded for: a new one loads again even without [forceRefresh]. */
    private var loadedCookie: String? = null

    /** The feed page that comes next, or null when the timeline has no more. */
    private var nextFeedPage: Int? = null

    fun load(instanceUrl: String, username: String, cookie: String, forceRefresh: Boolean) {
        if (!forceRefresh && loadedCookie == cookie) return
        // Another session may be another account, with its own default privacy.
        if (loadedCookie != cookie) PostPrivacy.clear()
        loadedCookie = cookie
        val account = "$username@${NetworkClient.cleanHost(instanceUrl)}"
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            if (_uiState.value.timeline.isEmpty()) {
                timelineCache.loadTimeline(account)?.let { cached -> _uiState.update { it.copy(timeline = cached) } }
            }
            try {
                // Without the profile the timeline still loads: the feed page needs none.
                val profile = _uiState.value.profile ?: runCatching { userRepository.loadProfile(username) }
                    .onFailure { if (it is CancellationException) throw it }.getOrNull()
                _uiState.update { it.copy(profile = profile) }
                val load = loadTimelineContent(
                    instanceUrl, username, timelineRepository,
                    profile?.outbox.orEmpty(), profile?.name ?: username, profile?.icon?.url.orEmpty(),
                )
                nextFeedPage = load.nextFeedPage
                _uiState.update { it.copy(timeline = load.items, isLoading = false) }
                timelineCache.saveTimeline(account, load.items)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false) }
                AppMessages.show(context, NetworkErrors.message(context, e))
            }
        }
    }

    /** Appends the feed's next page; an empty one (or a failed one) ends the timeline. */
    fun loadMore(instanceUrl: String) {
        val page = nextFeedPage ?: return
        if (_uiState.value.isLoadingMore) return
        _uiState.update { it.copy(isLoadingMore = true) }
        viewModelScope.launch {
            val more = try {
                timelineRepository.loadFeedPage(instanceUrl, page)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emptyList()
            }
            nextFeedPage = if (more.isEmpty()) null else page + 1
            // Posts that moved to the next page while reading show once.
            _uiState.update { state ->
                state.copy(timeline = (state.timeline + more).distinctBy { AppModelsKt.getListKey(it) }, isLoadingMore = false)
            }
        }
    }

    fun toggleLike(item: TimelineUiItem) {
        val liked = !item.likedByMe
        interact(item, { it.copy(likedByMe = liked) }, { it.copy(likedByMe = !liked) }) {
            if (liked) interactionRepository.like(item.objectId) else interactionRepository.unlike(item.objectId)
        }
    }

    /** Boosts once; a boosted item stays boosted. */
    fun boost(item: TimelineUiItem) {
        if (item.boostedByMe) return
        interact(item, { it.copy(boostedByMe = true) }, { it.copy(boostedByMe = false) }) { interactionRepository.boost(item.objectId) }
    }

    /** Sends [text] as a reply to [item]; [onDone] gets whether it was taken. */
    fun reply(item: TimelineUiItem, text: String, onDone: (Boolean) -> Unit) {
        viewModelScope.launch {
            val sent = try {
                val userId = _uiState.value.profile?.id?.let { userRepository.getUserId(it) }
                userId != null && interactionRepository.reply(item.objectId, userId, text)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }
            AppMessages.show(context, context.getString(if (sent) R.string.activity_reply_success else R.string.activity_reply_error))
            onDone(sent)
        }
    }

    private fun interact(
        item: TimelineUiItem,
        apply: (TimelineUiItem) -> TimelineUiItem,
        revert: (TimelineUiItem) -> TimelineUiItem,
        send: suspend () -> Boolean,
    ) {
        if (item.objectId.isBlank()) {
            AppMessages.show(context, context.getString(R.string.cannot_interact_post))
            return
        }
        replaceItem(item.id, apply)
        viewModelScope.launch {
            val error = try {
                if (send()) null else context.getString(R.string.cannot_interact_post)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                NetworkErrors.message(context, e)
            }
            if (error != null) {
                replaceItem(item.id, revert)
                AppMessages.show(context, error)
            }
        }
    }

    private fun replaceItem(id: String, change: (TimelineUiItem) -> TimelineUiItem) =
        _uiState.update { state -> state.copy(timeline = state.timeline.map { if (it.id == id) change(it) else it }) }
}
