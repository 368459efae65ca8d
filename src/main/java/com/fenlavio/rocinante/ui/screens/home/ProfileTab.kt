/*
 * Builds the Profile tab and the sheet for a suggested user. ProfileTab loads the profile, the
 * suggestions and the currently-reading shelf in effects keyed on a shared refresh counter, so
 * bumping that counter after an edit, a closed follow list or a follow change reloads all three.
 * It then draws the header and one LazyColumn item per visible section in the saved layout's
 * order. SuggestedUserSheet loads the user's full profile, then whether the signed-in user follows
 * them, then whether they have a pending follow request. Follow and unfollow results go into the
 * repository's optimistic ids, which follows() reads alongside the server's following list.
 */
package com.fenlavio.rocinante.ui.screens.home

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.NetworkClient
import com.fenlavio.rocinante.data.api.SessionCookieJar
import com.fenlavio.rocinante.data.api.getSuggestedUsers
import com.fenlavio.rocinante.data.local.SettingsPreferences
import com.fenlavio.rocinante.data.model.BookWyrmProfile
import com.fenlavio.rocinante.data.model.ReadingGoal
import com.fenlavio.rocinante.data.model.ShelfBookItem
import com.fenlavio.rocinante.data.model.SuggestedUser
import com.fenlavio.rocinante.data.repository.FollowActions
import com.fenlavio.rocinante.data.repository.UserRepository
import com.fenlavio.rocinante.ui.components.AppMessages
import com.fenlavio.rocinante.ui.components.FollowListSheet
import com.fenlavio.rocinante.ui.components.ProfileLayoutDialog
import com.fenlavio.rocinante.ui.screens.shelves.loadShelfBooks
import com.fenlavio.rocinante.ui.screens.shelves.localUser
import com.fenlavio.rocinante.utils.NetworkErrors
import com.fenlavio.rocinante.utils.ProfileLayout
import com.fenlavio.rocinante.utils.ProfileSection
import com.fenlavio.rocinante.utils.ReadingGoalPace
import com.fenlavio.rocinante.utils.ShelfSection
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

/**
 * The Profile tab: the signed-in user's avatar, name, bio and follow counts (each opens its list),
 * edit profile and edit layout, then the sections in the saved [ProfileLayout]'s order.
 */
@Composable
internal fun ProfileTab(api: BookWyrmApi, instanceUrl: String, username: String, onOpenBook: (String, String?) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val userRepository = remember(api) { UserRepository(api) }
    val settings = remember { SettingsPreferences(context.applicationContext) }
    // The flow is built once and decoded per emission; until the settings store emits, the
    // sections follow ProfileLayout.DEFAULT.
    val layout by remember { settings.profileLayoutFlow.map { ProfileLayout.decode(it) } }.collectAsState(ProfileLayout.DEFAULT)
    // Bumped after an edit or a follow: the profile and the suggestions load again.
    val refreshTrigger = remember { mutableStateOf(0) }
    var profile by remember { mutableStateOf<BookWyrmProfile?>(null) }
    var loadError by remember { mutableStateOf<String?>(null) }
    // Reruns when the repository or the refresh counter changes. A failed reload keeps the last
    // profile shown, and loadError then only shows while no profile has loaded yet.
    LaunchedEffect(userRepository, refreshTrigger.value) {
        try {
            profile = userRepository.loadProfile(username)
            loadError = null
        } catch (e: Exception) {
            // Cancellation is rethrown so a restarted or disposed effect stops instead of being
            // recorded as a load error.
            if (e is CancellationException) throw e
            loadError = NetworkErrors.message(context, e)
        }
    }
    // Starts as an empty list, so the Who to follow section stays hidden until suggestions arrive.
    val suggestedUsers by produceState(emptyList<SuggestedUser>(), api, refreshTrigger.value) {
        value = getSuggestedUsers(instanceUrl, api)
    }
    val currentlyReading by produceState(emptyList<ShelfBookItem>(), api, refreshTrigger.value) {
        // A null shelf reads as no books, which hides the Currently reading section.
        value = loadShelfBooks(api, instanceUrl, username, ShelfSection.READING.slug).orEmpty()
    }
    // Unlike the three loads above, this call takes no refresh counter.
    val stats = rememberProfileStats(api, instanceUrl, username)

    // Kept as MutableState objects rather than delegated properties because the dialog and the row
    // items receive and write them directly.
    val showEditDialog = remember { mutableStateOf(false) }
    var showLayoutDialog by remember { mutableStateOf(false) }
    var followList by remember { mutableStateOf<FollowListDirection?>(null) }
    val selectedSuggestedUser = remember { mutableStateOf<SuggestedUser?>(null) }

    // Copied to a local val so the delegated var can be smart-cast to non-null below.
    val current = profile
    if (current == null) {
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // The error text replaces the spinner only when the first load failed.
            loadError?.let { Text(it) } ?: CircularProgressIndicator()
        }
    } else LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
        // Stable keys let LazyColumn keep each item's state when the layout reorders sections.
        item(key = "header") {
            ProfileHeader(
                profile = current,
                username = username,
                onFollowers = { followList = FollowListDirection.FOLLOWERS },
                onFollowing = { followList = FollowListDirection.FOLLOWING },
                onEdit = { showEditDialog.value = true },
                onEditLayout = { showLayoutDialog = true },
            )
        }
        // A section with nothing to show adds no item; for example, a profile with no readingGoal
        // gets no goal card, even when that section is visible.
        layout.visibleSections.forEach { section ->
            when (section) {
                ProfileSection.READING_GOAL -> current.readingGoal?.let { goal ->
                    item(key = section.id) { ReadingGoalSection(goal) }
                }
                ProfileSection.WHO_TO_FOLLOW -> if (suggestedUsers.isNotEmpty()) item(key = section.id) {
                    SectionTitle(section.title)
                    LazyRow {
                        // Receives the same state that opens SuggestedUserSheet further down once
                        // its value is non-null.
                        val content = SuggestedUserItemContent(suggestedUsers, selectedSuggestedUser)
                        items(suggestedUsers.size) { index -> content.invoke(this, index) }
                    }
                }
                ProfileSection.CURRENTLY_READING -> if (currentlyReading.isNotEmpty()) item(key = section.id) {
                    SectionTitle(section.title)
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // A book without an id cannot be opened; the cover URL is passed along and
                        // may be null.
                        val cover = ProfileBookCoverItem(currentlyReading) { book -> book.id?.let { onOpenBook(it, book.cover?.url) } }
                        items(currentlyReading.size) { index -> cover.invoke(this, index) }
                    }
                }
                // An empty top-rated list hides the section.
                ProfileSection.TOP_RATED -> stats.topRated.value.takeIf { it.isNotEmpty() }?.let { topRated ->
                    item(key = section.id) {
                        SectionTitle(section.title)
                        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            val cover = ProfileBookCoverItem(topRated) { book -> book.id?.let { onOpenBook(it, book.cover?.url) } }
                            items(topRated.size) { index -> cover.invoke(this, index) }
                        }
                    }
                }
                // Drawn only once the reading stats have loaded.
                ProfileSection.STATS -> stats.readingStats.value?.let { readingStats ->
                    item(key = section.id) {
                        SectionTitle(section.title)
                        ProfileStatsCard(stats, readingStats, current, api, instanceUrl)
                    }
                }
            }
        }
    }

    // The callback writes the new name and bio into the shown profile at once, without waiting for
    // a reload.
    if (showEditDialog.value && current != null) {
        ProfileEditDialog(api, context, current, showEditDialog, refreshTrigger) { name, summary ->
            profile = current.copy(name = name, summary = summary)
        }
    }
    // The dialog closes first, and the new layout is saved off the click. The sections reorder
    // when the settings flow emits the stored value.
    if (showLayoutDialog) {
        ProfileLayoutDialog(
            initialLayout = layout,
            onDismiss = { showLayoutDialog = false },
            onConfirm = { updated ->
                showLayoutDialog = false
                scope.launch { saveProfileLayout(settings, updated) }
            },
        )
    }
    // Closing a follow list bumps the counter, so counts changed from the list are reloaded.
    followList?.let { direction ->
        FollowListSheet(direction, username, instanceUrl, onDismiss = {
            followList = null
            refreshTrigger.value++
        })
    }
    // Dismissing clears the selection, which removes the sheet. A follow change the server
    // accepted bumps the counter, so the profile and suggestions reload.
    selectedSuggestedUser.value?.let { user ->
        SuggestedUserSheet(
            user = user,
            api = api,
            userRepository = userRepository,
            instanceUrl = instanceUrl,
            username = username,
            onDismiss = { selectedSuggestedUser.value = null },
            onFollowChanged = { refreshTrigger.value++ },
        )
    }
}

/**
 * The profile header shows the avatar, the display name with the username as fallback for a blank
 * name, and the @-handle from preferredUsername with the same fallback. Below them come the bio,
 * the two counts and the edit buttons.
 */
@Composable
private fun ProfileHeader(
    profile: BookWyrmProfile,
    username: String,
    onFollowers: () -> Unit,
    onFollowing: () -> Unit,
    onEdit: () -> Unit,
    onEditLayout: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Avatar(profile.icon?.url, 72)
            Spacer(Modifier.width(16.dp))
            Column {
                Text(profile.name?.takeIf { it.isNotBlank() } ?: username, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text("@${profile.preferredUsername ?: username}", color = MaterialTheme.colorScheme.secondary)
            }
        }
        Spacer(Modifier.height(12.dp))
        // The bio arrives as HTML and is shown as text; a blank one shows the placeholder string.
        Text(plainText(profile.summary).ifBlank { stringResource(R.string.profile_bio_empty) })
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            // Both counts come from the local fields, and a null one renders as the dash.
            FollowCount(profile.followersCountLocal, R.string.profile_followers, onFollowers)
            FollowCount(profile.followingCountLocal, R.string.profile_following, onFollowing)
        }
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedButton(onClick = onEdit) { Text(stringResource(R.string.profile_edit_btn)) }
            Spacer(Modifier.width(8.dp))
            TextButton(onClick = onEditLayout) {
                Icon(Icons.Filled.Dashboard, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.profile_edit_layout))
            }
        }
    }
}

/** A count over its label, one tappable item; an unknown count shows as "–". */
@Composable
private fun FollowCount(count: Int?, label: Int, onClick: () -> Unit) {
    // Merging descendants lets a screen reader announce the count and its label as one tappable
    // element.
    Column(Modifier.clickable(onClick = onClick).semantics(mergeDescendants = true) {}.padding(4.dp)) {
        Text(count?.toString() ?: "–", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        Text(stringResource(label), style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * The reading goal card shows value of max, a progress bar and an optional pace line.
 */
@Composable
private fun ReadingGoalSection(goal: ReadingGoal) {
    Column(Modifier.fillMaxWidth().padding(top = 16.dp)) {
        SectionTitle(ProfileSection.READING_GOAL.title)
        Text(stringResource(R.string.profile_reading_goal_progress, goal.value, goal.max))
        Spacer(Modifier.height(4.dp))
        // The fraction is clamped: 30 read of a goal of 24 gives 1.25, drawn as a full bar. A max
        // of 0 shows an empty bar instead of dividing by zero.
        LinearProgressIndicator(
            progress = { if (goal.max > 0) (goal.value.toFloat() / goal.max).coerceIn(0f, 1f) else 0f },
            modifier = Modifier.fillMaxWidth(),
        )
        // A null pace result shows no line at all. Otherwise the sign picks the message: 2 means
        // two books ahead, and -3 means three behind.
        ReadingGoalPace.INSTANCE.booksAheadOfSchedule(goal.value, goal.max, LocalDate.now())?.let { ahead ->
            Spacer(Modifier.height(4.dp))
            Text(
                when {
                    ahead > 0 -> pluralStringResource(R.plurals.profile_goal_ahead, ahead, ahead)
                    // Plural resources need a positive count, so the behind case negates the
                    // value.
                    ahead < 0 -> pluralStringResource(R.plurals.profile_goal_behind, -ahead, -ahead)
                    else -> stringResource(R.string.profile_goal_on_track)
                },
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.secondary,
            )
        }
    }
}

/**
 * Takes a string resource id, not text.
 */
@Composable
private fun SectionTitle(title: Int) {
    Text(
        stringResource(title),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
    )
}

/** The avatar; none, or one that does not load, shows the default one. */
@Composable
private fun Avatar(url: String?, size: Int) {
    // One lambda serves both the missing-URL case and the image's error slot, so both show the
    // same person icon.
    val default = @Composable {
        Icon(
            Icons.Filled.Person,
            contentDescription = stringResource(R.string.profile_default_avatar_desc),
            modifier = Modifier.size(size.dp).clip(CircleShape),
        )
    }
    // An empty string counts as no avatar, the same as null.
    if (url.isNullOrEmpty()) default()
    else SubcomposeAsyncImage(
        model = url,
        contentDescription = stringResource(R.string.profile_avatar_desc),
        modifier = Modifier.size(size.dp).clip(CircleShape),
        error = { default() },
    )
}

/** The edit dialog: display name and bio, saved through [ProfileUpdateTask]. */
@Composable
private fun ProfileEditDialog(
    api: BookWyrmApi,
    context: Context,
    profile: BookWyrmProfile,
    showEditDialog: MutableState<Boolean>,
    refreshTrigger: MutableState<Int>,
    onProfileUpdated: (String, String) -> Unit,
) {
    // The fields are seeded once from the profile, since remember has no key, so recomposition
    // never resets the user's edits.
    val scope = rememberCoroutineScope()
    val editName = remember { mutableStateOf(profile.name.orEmpty()) }
    // The bio is edited as plain text, so markup in the stored summary does not reach the field.
    val editSummary = remember { mutableStateOf(plainText(profile.summary)) }
    val isSubmitting = remember { mutableStateOf(false) }
    // While isSubmitting is true, both buttons are disabled and outside taps do not close the
    // dialog.
    AlertDialog(
        onDismissRequest = { if (!isSubmitting.value) showEditDialog.value = false },
        title = { Text(stringResource(R.string.profile_edit_dialog_title), fontWeight = FontWeight.Bold) },
        text = {
            Column {
                OutlinedTextField(editName.value, { editName.value = it }, label = { Text(stringResource(R.string.profile_edit_name_hint)) }, singleLine = true)
                Spacer(Modifier.height(8.dp))
                OutlinedTextField(editSummary.value, { editSummary.value = it }, label = { Text(stringResource(R.string.profile_edit_bio_hint)) }, minLines = 3)
            }
        },
        confirmButton = {
            TextButton(enabled = !isSubmitting.value, onClick = {
                isSubmitting.value = true
                val cookieJar = NetworkClient.lastOkHttpClient?.cookieJar as? SessionCookieJar
                scope.launch {
                    // The cookie jar is null when no client has been built yet or when its jar is
                    // not a SessionCookieJar.
                    ProfileUpdateTask(cookieJar, api, context, onProfileUpdated, editName, editSummary, showEditDialog, refreshTrigger, isSubmitting).run()
                }
            }) {
                // The save button's label switches to the saving string while the task runs.
                Text(stringResource(if (isSubmitting.value) R.string.profile_edit_saving else R.string.profile_edit_save))
            }
        },
        dismissButton = {
            TextButton(enabled = !isSubmitting.value, onClick = { showEditDialog.value = false }) {
                Text(stringResource(R.string.profile_edit_cancel))
            }
        },
    )
}

/**
 * A suggested user's sheet: the profile loaded in full, whether the signed-in [username] follows
 * them, and follow / unfollow through [FollowActions]; [onFollowChanged] runs after a change the
 * server took.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SuggestedUserSheet(
    user: SuggestedUser,
    api: BookWyrmApi,
    userRepository: UserRepository,
    instanceUrl: String,
    username: String,
    onDismiss: () -> Unit,
    onFollowChanged: () -> Unit,
) {
    // Every state below is keyed on user, so opening the sheet for another user starts from empty
    // state.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val fullProfile = remember(user) { mutableStateOf<BookWyrmProfile?>(null) }
    val isFollowingAction = remember(user) { mutableStateOf(false) }
    val isFollowedByMe = remember(user) { mutableStateOf(false) }
    val cleanBaseUrl = instanceUrl.trim().trimEnd('/')
    val isPendingRequest = remember(user) { mutableStateOf(false) }
    // On the main thread, as Accept's job: written from an I/O thread, what loads could miss the sheet's first frame.
    LaunchedEffect(user) {
        withContext(Dispatchers.Main) {
            // A failed profile load leaves null. The follow check then falls back to the
            // suggestion's profile URL, and the request check still runs.
            fullProfile.value = runCatching { userRepository.loadProfile(user.handle) }
                .onFailure { if (it is CancellationException) throw it }.getOrNull()
            isFollowedByMe.value = follows(api, username, userRepository, fullProfile.value?.id ?: user.profileUrl)
            isPendingRequest.value = hasFollowRequestFrom(api, cleanBaseUrl, user.handle)
        }
    }
    // Keeps the repository's optimistic ids in step with follows and unfollows, so follows()
    // counts a change before the server's following list shows it. A null id changes nothing, and
    // the handle argument is ignored.
    val onFollowStateChanged: (String?, String, Boolean) -> Unit = { userId, _, followed ->
        if (userId != null) {
            if (followed) userRepository.optimisticFollowingIds.add(userId) else userRepository.optimisticFollowingIds.remove(userId)
        }
    }

    // skipPartiallyExpanded opens the sheet fully instead of stopping at half height.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        // Until the full profile loads, the avatar and name come from the suggestion itself.
        val shown = fullProfile.value
        Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.user_profile_title), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(12.dp))
            Avatar(shown?.icon?.url ?: user.avatarUrl, 72)
            Spacer(Modifier.height(8.dp))
            Text(
                (shown?.name ?: user.name).ifBlank { stringResource(R.string.user_profile_no_name) },
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            Text(user.handle, color = MaterialTheme.colorScheme.secondary)
            Spacer(Modifier.height(8.dp))
            Text(plainText(shown?.summary).ifBlank { stringResource(R.string.user_profile_no_summary) })
            Spacer(Modifier.height(16.dp))
            // The accept and reject pair is hidden while any follow action runs, so it cannot
            // overlap one.
            if (isPendingRequest.value && !isFollowingAction.value) Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = {
                    // On the main thread: the job shows its outcome in a Toast.
                    scope.launch(Dispatchers.Main) {
                        // The job receives onFollowChanged, so an accepted request also bumps the
                        // tab's refresh counter.
                        FollowRequestAcceptJob(user, user.handle, fullProfile, api, context, isFollowingAction, isPendingRequest) { onFollowChanged() }.run()
                    }
                }) { Text(stringResource(R.string.follow_request_accept)) }
                OutlinedButton(onClick = {
                    scope.launch {
                        val rejected = runCatching {
                            // The reject call sends the handle without its leading @ and falls
                            // back to the suggestion's profile URL for the actor. Any failure
                            // other than cancellation yields null.
                            FollowActions.rejectRequest(api, user.formUserId, user.handle.removePrefix("@"), fullProfile.value?.id ?: user.profileUrl)
                        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
                        // Only a success clears the pending flag. A failure shows the HTTP code
                        // when known, or "error" when the call threw or returned no code.
                        if (rejected?.success == true) {
                            isPendingRequest.value = false
                            AppMessages.show(context, context.getString(R.string.follow_request_rejected))
                        } else AppMessages.show(context, context.getString(R.string.profile_server_error, rejected?.code?.toString() ?: "error"), long = true)
                    }
                }) { Text(stringResource(R.string.follow_request_reject)) }
            }
            when {
                // The spinner replaces the follow button for as long as isFollowingAction is set
                // by the running job.
                isFollowingAction.value -> CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
                isFollowedByMe.value -> OutlinedButton(onClick = {
                    // On the main thread, as Accept: the job shows its outcome in a Toast.
                    scope.launch(Dispatchers.Main) {
                        UnfollowJob(user, user.handle, fullProfile, api, cleanBaseUrl, user.handle, context,
                            isFollowingAction, isFollowedByMe, onFollowChanged, onFollowStateChanged).run()
                    }
                }) { Text(stringResource(R.string.follow_btn_unfollow)) }
                else -> Button(onClick = {
                    scope.launch {
                        // The follow helper sets isFollowedByMe only on success, so this check
                        // decides whether to record the optimistic id and bump the refresh
                        // counter.
                        followSuggestedUser(user, fullProfile, api, cleanBaseUrl, context, isFollowingAction, isFollowedByMe)
                        if (isFollowedByMe.value) {
                            onFollowStateChanged(fullProfile.value?.id ?: user.profileUrl, user.handle, true)
                            onFollowChanged()
                        }
                    }
                }) { Text(stringResource(R.string.follow_btn_follow)) }
            }
        }
    }
}

/** Follows [user] (UnfollowJob's twin): a message tells how it went, [isFollowedByMe] follows the server. */
private suspend fun followSuggestedUser(
    user: SuggestedUser,
    fullProfile: MutableState<BookWyrmProfile?>,
    api: BookWyrmApi,
    cleanBaseUrl: String,
    context: Context,
    isFollowingAction: MutableState<Boolean>,
    isFollowedByMe: MutableState<Boolean>,
) {
    // Set before the request and cleared in finally, so the spinner ends after a success, a
    // refusal, an exception or a cancellation.
    isFollowingAction.value = true
    try {
        val result = FollowActions.follow(api, cleanBaseUrl, user.handle, fullProfile.value?.id ?: user.profileUrl)
        // A refusal leaves isFollowedByMe false, so the Follow button stays.
        if (result.success) {
            AppMessages.show(context, context.getString(R.string.follow_success))
            isFollowedByMe.value = true
        } else {
            AppMessages.show(context, context.getString(R.string.profile_server_error, result.code?.toString() ?: "error"), long = true)
        }
    } catch (e: Exception) {
        // Cancellation is rethrown before any message, so a closed sheet shows no error.
        if (e is CancellationException) throw e
        AppMessages.show(context, context.getString(R.string.profile_network_error, e.message), long = true)
    } finally {
        isFollowingAction.value = false
    }
}

/** Whether [username] follows [actorUrl]: in their following (its first page) or [userRepository]'s optimistic ids. */
internal suspend fun follows(api: BookWyrmApi, username: String, userRepository: UserRepository?, actorUrl: String): Boolean {
    // Reads only the first page of up to 200 ids. A failed request yields an empty list, so the
    // answer then rests on the optimistic ids alone.
    val following = runCatching { api.getFollowing(localUser(username), page = 1, pageSize = 200).orderedItems?.mapNotNull { it.id } }
        .onFailure { if (it is CancellationException) throw it }.getOrNull().orEmpty()
    fun normal(url: String) = url.trim().removeSuffix("/").lowercase()
    // A null repository adds no ids.
    return (following + userRepository?.optimisticFollowingIds.orEmpty()).any { normal(it) == normal(actorUrl) }
}

/** Whether [handle] has asked to follow the signed-in user: their page on the instance then holds the accept form. */
private suspend fun hasFollowRequestFrom(api: BookWyrmApi, cleanBaseUrl: String, handle: String): Boolean {
    val acct = handle.removePrefix("@")
    val name = if (acct.substringAfter('@', "") == runCatching { java.net.URI(cleanBaseUrl).host }.getOrNull()) acct.substringBefore('@') else acct
    // A failed fetch becomes an empty page, which parses to a document with no form, so the answer
    // is false.
    val html = runCatching { BookWyrmScraper.fetchHtmlWithRedirects(api, "$cleanBaseUrl/user/$name", "$cleanBaseUrl/") }
        .onFailure { if (it is CancellationException) throw it }.getOrDefault("")
    // The selector matches any form whose action attribute contains "accept-follow-request".
    return Jsoup.parse(html).selectFirst("form[action*=accept-follow-request]") != null
}

/** An actor's summary (HTML) as plain text; null reads as "". */
private fun plainText(html: String?): String = html?.let { Jsoup.parse(it).text() }.orEmpty()
