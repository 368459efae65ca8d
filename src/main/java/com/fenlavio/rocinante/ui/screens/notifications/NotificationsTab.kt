package com.fenlavio.rocinante.ui.screens.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ClearAll
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.NotificationsNone
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.model.NotificationUiItem
import com.fenlavio.rocinante.data.repository.FollowActions
import com.fenlavio.rocinante.ui.components.AppMessages
import kotlinx.coroutines.launch

/**
 * Home's Notifications tab: the instance's announcements and the user's notifications, pull to
 * refresh, clear all (after a confirmation), and the answers to follow requests, sent through
 * [sessionApi].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsTab(
    sessionApi: BookWyrmApi,
    onItemClicked: (NotificationUiItem) -> Unit = {},
    viewModel: NotificationsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state by viewModel.state.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val announcements by viewModel.announcements.collectAsState()
    val answeredRequests = remember { mutableStateOf<Map<String, Boolean>>(emptyMap()) }
    val busyRequests = remember { mutableStateOf<Set<String>>(emptySet()) }
    var confirmClear by remember { mutableStateOf(false) }

    // Answers a follow request for its one user, then tells the card (done) and the user how it went.
    val onRespondFollowRequest: (NotificationUiItem, Boolean, (Boolean) -> Unit) -> Unit = { notif, accept, done ->
        scope.launch {
            val user = notif.relatedUsers.firstOrNull()
            val handle = user?.handle.orEmpty()
            val profileUrl = user?.profileUrl.orEmpty()
            val result = if (accept) FollowActions.acceptRequest(sessionApi, null, handle, profileUrl)
                else FollowActions.rejectRequest(sessionApi, null, handle, profileUrl)
            done(result.success)
            val message = when {
                !result.success -> context.getString(R.string.profile_server_error, result.code?.toString() ?: "error")
                accept -> context.getString(R.string.follow_request_accepted)
                else -> context.getString(R.string.follow_request_rejected)
            }
            AppMessages.show(context, message)
        }
    }

    PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = viewModel::refresh, modifier = Modifier.fillMaxSize()) {
        when (val current = state) {
            NotificationsState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            is NotificationsState.Error -> NotificationsMessage(
                Icons.Filled.ErrorOutline,
                stringResource(R.string.notifications_error_title),
                current.message,
                stringResource(R.string.notifications_retry),
                viewModel::loadNotifications,
            )
            is NotificationsState.Success -> {
                val notifications = current.notifications
                val announcementContent = AnnouncementItemContent(announcements, viewModel)
                val notificationContent = NotificationItemContent(
                    notifications, onRespondFollowRequest, onItemClicked, answeredRequests, busyRequests,
                )
                LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(
                        announcements.size,
                        key = { "announcement-" + announcements[it].id },
                        contentType = AnnouncementTypeAt(NullItemType, announcements),
                    ) { announcementContent(this, it) }
                    item {
                        if (notifications.isEmpty()) {
                            // Below any announcements, the rest of the tab says there is nothing.
                            Box(Modifier.fillParentMaxSize()) {
                                NotificationsMessage(
                                    Icons.Filled.NotificationsNone,
                                    stringResource(R.string.notifications_empty_title),
                                    stringResource(R.string.notifications_empty_body),
                                )
                            }
                        } else {
                            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                                TextButton(onClick = { confirmClear = true }) {
                                    Icon(Icons.Filled.ClearAll, null)
                                    Spacer(Modifier.width(6.dp))
                                    Text(stringResource(R.string.clear_notifications))
                                }
                            }
                        }
                    }
                    items(
                        notifications.size,
                        key = { "notification-" + notifications[it].id },
                        contentType = NotificationTypeAt(NullItemType, notifications),
                    ) { notificationContent(this, it) }
                }
            }
        }
    }

    if (confirmClear) {
        AlertDialog(
            onDismissRequest = { confirmClear = false },
            icon = { Icon(Icons.Filled.ClearAll, null) },
            title = { Text(stringResource(R.string.notifications_clear_confirm_title)) },
            text = { Text(stringResource(R.string.notifications_clear_confirm_body)) },
            confirmButton = {
                TextButton(onClick = {
                    confirmClear = false
                    viewModel.clearAllNotifications(sessionApi) { result ->
                        AppMessages.show(
                            context,
                            if (result.success) context.getString(R.string.notifications_cleared)
                            else context.getString(R.string.profile_server_error, result.detail),
                        )
                    }
                }) {
                    Text(stringResource(R.string.notifications_clear_confirm_btn), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = {
                TextButton(onClick = { confirmClear = false }) { Text(stringResource(R.string.progress_btn_cancel)) }
            },
        )
    }
}

/** A message filling the tab: the empty list, or an error with its retry action. */
@Composable
fun BoxScope.NotificationsMessage(
    icon: ImageVector,
    title: String,
    body: String,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    // Scrollable, so the pull-to-refresh gesture also works on the message.
    Column(
        Modifier.matchParentSize().verticalScroll(rememberScrollState()).padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(icon, null, Modifier.size(48.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(12.dp))
        Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Spacer(Modifier.height(4.dp))
        Text(body, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        if (actionLabel != null && onAction != null) {
            Spacer(Modifier.height(16.dp))
            Button(onClick = onAction) { Text(actionLabel) }
        }
    }
}
