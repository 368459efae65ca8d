/*
 * Builds the signed-in home screen around one API client made from the instance URL and cookie.
 * The selected tab index picks both the top bar title and the single tab body that is composed. A
 * book dialog, a user sheet for tapped notifications and the new-post sheet are layered on top of
 * the Scaffold. Search, My Books and the Activity tab share one opener, so a book can be opened
 * from any of them. Posting resolves its strings during composition, then hands them with the
 * sheet's state holders to submitPost in a coroutine.
 */
package com.fenlavio.rocinante.ui.screens.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.automirrored.filled.LibraryBooks
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.ui.screens.search.SearchMode
import com.fenlavio.rocinante.ui.screens.search.SearchScreen
import com.fenlavio.rocinante.data.api.NetworkClient
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.model.SuggestedUser
import com.fenlavio.rocinante.data.repository.UserRepository
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.fenlavio.rocinante.ui.components.AppTopBar
import com.fenlavio.rocinante.ui.screens.notifications.NotificationsTab
import com.fenlavio.rocinante.ui.components.NewPostSheet
import com.fenlavio.rocinante.ui.screens.shelves.MyBooksScreen
import kotlinx.coroutines.launch

/** The five tabs of the bottom navigation, in order: icon and label. */
private val tabs: List<Pair<ImageVector, Int>> = listOf(
    Icons.Filled.Home to R.string.nav_activity,
    Icons.AutoMirrored.Filled.LibraryBooks to R.string.nav_my_books,
    Icons.Filled.Search to R.string.nav_search,
    Icons.Filled.Notifications to R.string.nav_notifications,
    Icons.Filled.Person to R.string.nav_profile,
)
/**
 * These indices must match the order of tabs, since selectedTab is used both as an index into that
 * list and compared with these constants.
 */
private const val ACTIVITY_TAB = 0
private const val MY_BOOKS_TAB = 1
private const val SEARCH_TAB = 2
private const val NOTIFICATIONS_TAB = 3
private const val PROFILE_TAB = 4

/**
 * Home: the top bar (settings), the bottom navigation with the unread-notifications badge, the
 * Activity tab, and the new-post button with its sheet. The other tabs' contents come with their
 * own work.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    cookie: String,
    instanceUrl: String,
    username: String,
    onNavigateToSettings: () -> Unit,
    onLogout: () -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    // A new instance or cookie builds a new client, and every remember or LaunchedEffect keyed on
    // api restarts with it: the book handler, the unread count and the notification sheet's
    // UserRepository.
    val api = remember(instanceUrl, cookie) { NetworkClient.create(instanceUrl, cookie) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val uiState = viewModel.uiState.collectAsState()
    val showPostDialog = remember { mutableStateOf(false) }
    val isSubmitting = remember { mutableStateOf(false) }
    // Runs once for each instance, username and cookie combination with refresh off; the Activity
    // tab's refresh calls the same load with true.
    LaunchedEffect(instanceUrl, username, cookie) { viewModel.load(instanceUrl, username, cookie, false) }
    // Saveable, so the chosen tab survives a configuration change; 0 is the Activity tab.
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    // Search opens on Books, or on Users from the empty timeline's "find people".
    var searchMode by remember { mutableStateOf(SearchMode.BOOKS) }
    // When onFindPeople sets USERS and switches to Search in the same click, this effect runs for
    // SEARCH_TAB and skips the reset. Any other tab puts Books back, so a later visit from the bar
    // starts on Books.
    LaunchedEffect(selectedTab) { if (selectedTab != SEARCH_TAB) searchMode = SearchMode.BOOKS }
    // Opens a book's dialog over home (a book URL, and a cover to show until its details come).
    val openBook = bookDialog(api, "$username@$instanceUrl")
    var unreadCount by remember { mutableIntStateOf(0) }
    // The user a tapped notification names, in the profile's user sheet (follow, accept or reject).
    var notificationUser by remember { mutableStateOf<SuggestedUser?>(null) }
    // A search hit on the user's shelves opens that shelf in My Books, with the book's dialog over it.
    val shelfToOpen = remember { mutableStateOf<String?>(null) }
    // Counted again on every tab change, so the badge catches up as the user moves around.
    LaunchedEffect(api, selectedTab) {
        // A tab change cancels the previous count request and starts a new one, so only the newest
        // result is written.
        unreadCount = BookWyrmScraper.unreadNotificationCount(instanceUrl, api)
    }

    // The title is the label resource of the selected tab, so it follows selectedTab with no state
    // of its own.
    Scaffold(
        topBar = { AppTopBar(title = stringResource(tabs[selectedTab].second), onSettingsClick = onNavigateToSettings) },
        bottomBar = {
            NavigationBar {
                // Each entry destructures into its icon and label resource; the index is what gets
                // selected and compared.
                tabs.forEachIndexed { index, (icon, label) ->
                    NavigationBarItem(
                        selected = selectedTab == index,
                        onClick = { selectedTab = index },
                        icon = {
                            BadgedBox(badge = {
                                if (index == NOTIFICATIONS_TAB && unreadCount > 0) {
                                    // The badge's description joins the count and the resource
                                    // text, so for 3 unread it reads "3" followed by that text.
                                    val unreadDesc = stringResource(R.string.notifications_unread_desc)
                                    Badge(Modifier.semantics { contentDescription = "$unreadCount $unreadDesc" }) {
                                        Text("$unreadCount")
                                    }
                                }
                            }) {
                                Icon(icon, stringResource(label))
                            }
                        },
                        label = { Text(stringResource(label), maxLines = 1, overflow = TextOverflow.Ellipsis) },
                    )
                }
            }
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { showPostDialog.value = true }) {
                Icon(Icons.Filled.Edit, stringResource(R.string.post_fab_desc))
            }
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Only the selected tab is composed, so switching tabs drops the others' remembered
            // state unless they keep it outside composition.
            if (selectedTab == ACTIVITY_TAB) {
                ActivityTab(
                    uiState = uiState.value,
                    onRefresh = { viewModel.load(instanceUrl, username, cookie, true) },
                    onLoadMore = { viewModel.loadMore(instanceUrl) },
                    onFindPeople = { searchMode = SearchMode.USERS; selectedTab = SEARCH_TAB },
                    onItemClick = { item -> item.bookUrl?.let { openBook(it, item.bookCoverUrl) } },
                    onLikeClick = viewModel::toggleLike,
                    onBoostClick = viewModel::boost,
                    onShareClick = { shareTimelineItem(context, it) },
                    onReply = viewModel::reply,
                )
            }
            if (selectedTab == MY_BOOKS_TAB) MyBooksScreen(api, instanceUrl, username, onOpenBook = openBook, onLogout = onLogout, shelfToOpen = shelfToOpen)
            // A tap shows the first user the notification names; if it names none, the value stays
            // null and no sheet opens.
            if (selectedTab == NOTIFICATIONS_TAB) NotificationsTab(api, onItemClicked = { notificationUser = it.relatedUsers.firstOrNull() })
            // A shelf hit sets the slug before the tab changes, so MyBooksScreen already has it
            // when it first composes, and the book dialog opens over it without a cover.
            if (selectedTab == SEARCH_TAB) SearchScreen(api, instanceUrl, "$username@$instanceUrl", username, searchMode) { slug, bookId ->
                shelfToOpen.value = slug
                selectedTab = MY_BOOKS_TAB
                openBook(bookId, null)
            }
            if (selectedTab == PROFILE_TAB) ProfileTab(api, instanceUrl, username, openBook)
        }
    }

    // The sheet is drawn outside the Scaffold, over every tab, and its follow changes are not
    // passed back to this screen.
    notificationUser?.let { user ->
        SuggestedUserSheet(user, api, remember(api) { UserRepository(api) }, instanceUrl, username, onDismiss = { notificationUser = null }, onFollowChanged = {})
    }

    // stringResource only works during composition, so every message submitPost may show is
    // resolved here, before the coroutine starts.
    if (showPostDialog.value) {
        val postSuccess = stringResource(R.string.post_success)
        val serverError = stringResource(R.string.error_server)
        val postError = stringResource(R.string.post_error)
        val sessionError = stringResource(R.string.error_instance_down)
        // isSending follows isSubmitting, which is set before the launch, so the sheet reflects
        // the send at once.
        NewPostSheet(
            api = api,
            isSending = isSubmitting.value,
            onDismiss = { showPostDialog.value = false },
            onSubmit = { post ->
                isSubmitting.value = true
                scope.launch {
                    // The sheet's two flags go in as state holders, so submitPost can close the
                    // sheet and clear the sending flag.
                    submitPost(
                        instanceUrl, api, post, context, postSuccess, viewModel, username, cookie,
                        serverError, postError, sessionError, uiState, showPostDialog, isSubmitting,
                    )
                }
            },
        )
    }
}
