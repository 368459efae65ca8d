/*
 * Shows, in a bottom sheet, the users who follow a user or whom that user follows, backed by
 * FollowListViewModel. The sheet starts the view model for its direction and user. It renders
 * uiState as a spinner, an empty or error message, or a lazy list of rows. Follow taps go straight
 * to viewModel.setFollowing, whose callback turns the outcome into an app message; unfollow taps
 * first pass through a confirmation dialog held in local state. While a user's handle is in
 * pendingHandles, that row shows a small spinner in place of its button.
 */
package com.fenlavio.rocinante.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import coil.compose.SubcomposeAsyncImage
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.model.FollowUserItem
import com.fenlavio.rocinante.ui.screens.home.FollowListDirection
import com.fenlavio.rocinante.ui.screens.home.FollowListViewModel

/**
 * [username]'s followers or following ([direction]) as a bottom sheet: each row with its avatar,
 * name, handle and a follow / unfollow button (unfollowing asks first).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FollowListSheet(
    direction: FollowListDirection,
    username: String,
    instanceUrl: String,
    onDismiss: () -> Unit,
) {
    // One view model per direction, so the two lists never show each other's rows.
    val viewModel: FollowListViewModel = hiltViewModel(key = "follow_list_${direction.name}")
    // Recomposes whenever the view model publishes a new state holding the loading flag, users,
    // error and pending handles.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // The user awaiting unfollow confirmation; null hides the dialog.
    var confirmUnfollow by remember { mutableStateOf<FollowUserItem?>(null) }
    // Keyed on direction and username, so start runs again when either changes. A change to
    // instanceUrl alone does not restart it.
    LaunchedEffect(direction, username) { viewModel.start(direction, username, instanceUrl) }

    // Follow and unfollow both end here. The callback shows a success message when ok, and
    // otherwise the server error, falling back to the text "error" when none is given.
    fun setFollowing(user: FollowUserItem, follow: Boolean) = viewModel.setFollowing(user, follow) { ok, error ->
        when {
            ok -> AppMessages.show(context, context.getString(if (follow) R.string.follow_success else R.string.unfollow_success))
            else -> AppMessages.show(context, context.getString(R.string.profile_server_error, error ?: "error"))
        }
    }

    // skipPartiallyExpanded opens the sheet fully at once rather than at half height.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        val title = if (direction == FollowListDirection.FOLLOWERS) R.string.follow_list_followers_title else R.string.follow_list_following_title
        Text(
            stringResource(title),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
        // The 120 dp minimum height keeps the sheet from collapsing while only the spinner or a
        // message is shown.
        Box(Modifier.fillMaxWidth().heightIn(min = 120.dp), contentAlignment = Alignment.Center) {
            when {
                // The spinner appears only before any rows exist, so a reload with users already
                // loaded keeps the list on screen.
                state.isLoading && state.users.isEmpty() -> CircularProgressIndicator()
                // An error is shown only when there are no users; once rows exist they take the
                // place of any message.
                state.users.isEmpty() -> Text(state.error ?: stringResource(R.string.follow_list_empty))
                else -> LazyColumn(Modifier.fillMaxWidth()) {
                    // Keyed by user id, so rows keep their identity and state when the list
                    // changes.
                    items(state.users, key = { it.id }) { user ->
                        FollowUserRow(
                            user = user,
                            pending = user.username in state.pendingHandles,
                            onFollow = { setFollowing(user, true) },
                            onUnfollow = { confirmUnfollow = user },
                        )
                    }
                }
            }
        }
    }

    // Confirming clears the dialog before calling setFollowing, so the dialog is gone before a
    // second tap on the button can land.
    confirmUnfollow?.let { user ->
        AlertDialog(
            onDismissRequest = { confirmUnfollow = null },
            title = { Text(user.displayName) },
            text = { Text(user.username) },
            confirmButton = {
                TextButton(onClick = { confirmUnfollow = null; setFollowing(user, false) }) {
                    Text(stringResource(R.string.follow_btn_unfollow))
                }
            },
            dismissButton = {
                TextButton(onClick = { confirmUnfollow = null }) { Text(stringResource(R.string.post_btn_cancel)) }
            },
        )
    }
}

/**
 * One user's row: avatar, name and handle, then a spinner while a request for this user is
 * pending, or else a button matching the follow state.
 */
@Composable
private fun FollowUserRow(user: FollowUserItem, pending: Boolean, onFollow: () -> Unit, onUnfollow: () -> Unit) {
    // One node for the reader: name and handle; the button stays its own.
    Row(
        Modifier.fillMaxWidth().semantics(mergeDescendants = true) {}.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The placeholder icon shows both while the avatar loads and when loading it fails.
        SubcomposeAsyncImage(
            model = user.avatarUrl,
            contentDescription = stringResource(R.string.profile_avatar_desc),
            modifier = Modifier.size(40.dp).clip(CircleShape),
            loading = { AvatarPlaceholder() },
            error = { AvatarPlaceholder() },
        )
        // Weight 1 gives the text the width the avatar and button leave, so long names and handles
        // ellipsize rather than push the button off the row.
        Column(Modifier.weight(1f)) {
            Text(user.displayName, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(
                user.username,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.secondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        when {
            // pending is checked first, so neither follow nor unfollow can be tapped while a
            // request for this handle runs.
            pending -> CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
            // The unfollow button only calls onUnfollow, which opens the confirmation rather than
            // unfollowing at once.
            user.isFollowedByMe -> OutlinedButton(onClick = onUnfollow) { Text(stringResource(R.string.follow_btn_unfollow)) }
            else -> Button(onClick = onFollow) { Text(stringResource(R.string.follow_btn_follow)) }
        }
    }
}

/**
 * Fills the avatar's 40 dp circle with a centred person icon. Its content description is null
 * because the image already carries the avatar description.
 */
@Composable
private fun AvatarPlaceholder() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Icon(Icons.Filled.Person, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
