package com.fenlavio.rocinante.ui.screens.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.local.SettingsData
import com.fenlavio.rocinante.data.local.SettingsPreferences
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.ActivityPubActivity
import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.BookSearchResult
import com.fenlavio.rocinante.data.model.BookWyrmBookDetails
import com.fenlavio.rocinante.data.model.SuggestedUser
import com.fenlavio.rocinante.data.repository.IndexedShelfBook
import com.fenlavio.rocinante.data.repository.LocalShelfHit
import com.fenlavio.rocinante.data.repository.SearchRepository
import com.fenlavio.rocinante.data.repository.UserRepository
import com.fenlavio.rocinante.ui.components.BookDetailsDialog
import com.fenlavio.rocinante.ui.components.CreateBookDialog
import com.fenlavio.rocinante.ui.screens.home.SuggestedUserSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.content.Intent
import android.net.Uri
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * The Search tab: Books and Users tabs, the field with its clear icon and search button; book
 * results on the user's shelves (a few, then "more"), of the instance (with load more) and of
 * other catalogues (with their loading line), user results; the tools scan an ISBN, add a book by
 * hand (CreateBookDialog) or open the instance's own search. A book opens in the book dialog
 * (BookResultAction), one on the user's shelves in its shelf ([onOpenInShelf]: the shelf's slug,
 * the book's id), a user in the profile's user sheet.
 */
@Composable
fun SearchScreen(
    api: BookWyrmApi, instanceUrl: String, sessionKey: String, username: String, mode: SearchMode,
    onOpenInShelf: (String, String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val settingsState = remember { SettingsPreferences(context).settingsFlow }.collectAsState(SettingsData())
    val dataCache = remember { TimelineCache(context) }
    val searchMode = remember { mutableStateOf(mode) }
    val searchQuery = remember { mutableStateOf("") }
    val searchResults = remember { mutableStateOf<List<BookSearchResult>>(emptyList()) }
    val lastBookQuery = remember { mutableStateOf<String?>(null) }
    val bookPage = remember { mutableStateOf(1) }
    val hasMoreBooks = remember { mutableStateOf(false) }
    val userSearchResults = remember { mutableStateOf<List<SuggestedUser>>(emptyList()) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val isSearching = remember { mutableStateOf(false) }
    val isLoadingMoreBooks = remember { mutableStateOf(false) }
    val isLoadingRemote = remember { mutableStateOf(false) }
    val remoteSearchSeq = remember { mutableStateOf(0) }
    val isLoadingDetails = remember { mutableStateOf(false) }
    val activeBookKey = remember { mutableStateOf<String?>(null) }
    val selectedBookEnrichment = remember { mutableStateOf<BookEnrichment?>(null) }
    val selectedBookDetails = remember { mutableStateOf<BookWyrmBookDetails?>(null) }
    val selectedBookReviews = remember { mutableStateOf<List<ActivityPubActivity>>(emptyList()) }
    val selectedSuggestedUser = remember { mutableStateOf<SuggestedUser?>(null) }
    val selectedUserProfile = remember { mutableStateOf<Any?>(null) }
    val searchJob = remember { mutableStateOf<Job?>(null) }
    val showTools = remember { mutableStateOf(false) }
    val showScanner = remember { mutableStateOf(false) }
    val showCreateBook = remember { mutableStateOf(false) }
    // The user's shelved books that match, from the shelves' index (built on the first search).
    val shelfIndex = remember { mutableStateOf<List<IndexedShelfBook>?>(null) }
    val localHits = remember { mutableStateOf<List<LocalShelfHit>>(emptyList()) }
    val showAllLocal = remember { mutableStateOf(false) }
    val openBook: (String) -> Unit = { url ->
        selectedBookDetails.value = null
        selectedBookReviews.value = emptyList()
        searchResultClickAction(
            BookSearchResult(url, null, null, null, null), instanceUrl, context, scope, isLoadingDetails,
            settingsState, api, dataCache, activeBookKey, selectedBookEnrichment, selectedBookDetails,
            selectedBookReviews, errorMessage,
        )()
    }

    // Remote results come after the instance's, each search with its own sequence number.
    val searchRemoteIfNeeded: (String, List<BookSearchResult>) -> Unit = { query, firstResults ->
        val seq = remoteSearchSeq.value + 1
        remoteSearchSeq.value = seq
        isLoadingRemote.value = true
        scope.launch {
            runRemoteSearch(
                seq, context, remoteSearchSeq, searchResults, errorMessage, firstResults, api, query,
                instanceUrl, Locale.getDefault().language, isLoadingRemote,
            )
        }
    }
    val search: () -> Unit = {
        searchJob.value?.cancel()
        isSearching.value = true
        searchJob.value = scope.launch {
            runSearch(
                api, instanceUrl, context, searchRemoteIfNeeded, searchMode, searchQuery, searchResults,
                lastBookQuery, bookPage, hasMoreBooks, userSearchResults, errorMessage, isSearching,
            )
        }
        if (searchMode.value == SearchMode.BOOKS) {
            val query = searchQuery.value
            showAllLocal.value = false
            scope.launch {
                localHits.value = try {
                    val repo = SearchRepository(api)
                    val index = shelfIndex.value ?: repo.indexShelves(dataCache, instanceUrl, username).also { shelfIndex.value = it }
                    repo.searchLocalShelves(query, index)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    emptyList()
                }
            }
        }
    }
    val clear: () -> Unit = {
        searchJob.value?.cancel()
        remoteSearchSeq.value++
        searchQuery.value = ""
        searchResults.value = emptyList()
        userSearchResults.value = emptyList()
        localHits.value = emptyList()
        lastBookQuery.value = null
        hasMoreBooks.value = false
        errorMessage.value = null
        isSearching.value = false
        isLoadingRemote.value = false
    }

    Column(Modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = searchMode.value.ordinal) {
            Tab(searchMode.value == SearchMode.BOOKS, { if (searchMode.value != SearchMode.BOOKS) { clear(); searchMode.value = SearchMode.BOOKS } },
                text = { Text(stringResource(R.string.search_tab_books)) })
            Tab(searchMode.value == SearchMode.USERS, { if (searchMode.value != SearchMode.USERS) { clear(); searchMode.value = SearchMode.USERS } },
                text = { Text(stringResource(R.string.search_tab_users)) })
        }
        val books = searchMode.value == SearchMode.BOOKS
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = { searchQuery.value = it },
                modifier = Modifier.weight(1f),
                singleLine = true,
                placeholder = { Text(stringResource(if (books) R.string.search_hint else R.string.search_hint_users)) },
                trailingIcon = {
                    if (searchQuery.value.isNotEmpty()) {
                        IconButton(onClick = clear) { Icon(Icons.Filled.Clear, stringResource(R.string.search_clear)) }
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { search() }),
            )
            Spacer(Modifier.width(8.dp))
            Button(onClick = search, enabled = !isSearching.value) {
                Text(stringResource(if (books) R.string.search_btn else R.string.search_btn_users))
            }
            if (books) Box {
                IconButton(onClick = { showTools.value = true }) { Icon(Icons.Filled.MoreVert, stringResource(R.string.search_tools_desc)) }
                DropdownMenu(expanded = showTools.value, onDismissRequest = { showTools.value = false }) {
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.search_tools_scan)) },
                        onClick = { showTools.value = false; showScanner.value = true },
                    )
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.search_tools_add_book)) },
                        onClick = { showTools.value = false; showCreateBook.value = true },
                    )
                    // The instance's own search page for the query, in the browser.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.search_tools_instance)) },
                        onClick = {
                            showTools.value = false
                            val url = instanceUrl.trimEnd('/') + "/search?q=" + URLEncoder.encode(searchQuery.value.trim(), "UTF-8") + "&type=book"
                            runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                        },
                    )
                }
            }
        }
        if (isSearching.value) CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(16.dp))
        errorMessage.value?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error) }
        LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (books) {
                val hits = localHits.value
                if (hits.isNotEmpty()) item { SearchSectionHeader(R.string.search_local_section) }
                val shownHits = if (showAllLocal.value) hits else hits.take(LOCAL_HITS_SHOWN)
                items(shownHits.size) { i ->
                    val hit = shownHits[i]
                    Card(onClick = OpenInShelfAction(hit, onOpenInShelf), modifier = Modifier.fillMaxWidth()) {
                        searchResultContent(BookSearchResult(hit.book.id ?: "", hit.book.title, hit.authorName, null, hit.book.cover?.url))()
                    }
                }
                if (hits.size > shownHits.size) item {
                    val more = hits.size - shownHits.size
                    TextButton(onClick = { showAllLocal.value = true }) {
                        Text(pluralStringResource(R.plurals.search_local_more, more, more))
                    }
                }
                val local = searchResults.value.filter { !it.isRemote }
                val remote = searchResults.value.filter { it.isRemote }
                if (local.isNotEmpty()) item { SearchSectionHeader(R.string.search_instance_section) }
                val bookItem = SearchResultItem(
                    local, instanceUrl, settingsState, context, scope, api, dataCache, errorMessage, isLoadingDetails,
                    activeBookKey, selectedBookEnrichment, selectedBookDetails, selectedBookReviews,
                )
                val localKey = SearchResultsItemsKey({ it.key }, local)
                items(local.size, key = { localKey(it) ?: it }) { bookItem(this, it) }
                if (hasMoreBooks.value) item {
                    TextButton(
                        onClick = {
                            val query = lastBookQuery.value ?: return@TextButton
                            isLoadingMoreBooks.value = true
                            scope.launch {
                                loadMoreBooks(
                                    api, query, instanceUrl, context, bookPage, lastBookQuery,
                                    searchResults, hasMoreBooks, errorMessage, isLoadingMoreBooks,
                                )
                            }
                        },
                        enabled = !isLoadingMoreBooks.value,
                    ) { Text(stringResource(R.string.search_load_more)) }
                }
                if (remote.isNotEmpty()) item { SearchSectionHeader(R.string.search_remote_section) }
                val remoteItem = SearchResultItem(
                    remote, instanceUrl, settingsState, context, scope, api, dataCache, errorMessage, isLoadingDetails,
                    activeBookKey, selectedBookEnrichment, selectedBookDetails, selectedBookReviews,
                )
                val remoteKey = SearchResultsItemsKey({ "remote:" + it.key }, remote)
                items(remote.size, key = { remoteKey(it) ?: it }) { remoteItem(this, it) }
                if (lastBookQuery.value != null && !isSearching.value) item {
                    OutlinedButton(onClick = { showCreateBook.value = true }) {
                        Icon(Icons.Filled.Add, null)
                        Spacer(Modifier.width(8.dp))
                        Text(stringResource(R.string.add_book_manually_btn))
                    }
                }
                if (isLoadingRemote.value) item {
                    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(Modifier.size(20.dp))
                        Spacer(Modifier.width(12.dp))
                        Text(stringResource(R.string.search_remote_loading), style = MaterialTheme.typography.bodyMedium)
                    }
                }
            } else {
                val users = userSearchResults.value
                if (users.isEmpty() && errorMessage.value == null) item { Text(stringResource(R.string.search_users_info)) }
                val userItem = SuggestedUserItem(
                    users, scope, api, errorMessage, context, isLoadingDetails, selectedSuggestedUser, selectedUserProfile,
                )
                val userKey = SuggestedUsersItemsKey({ it.profileUrl }, users)
                items(users.size, key = { userKey(it) ?: it }) { userItem(this, it) }
            }
        }
    }

    // A user opens in the profile's user sheet (profile, follow and unfollow).
    selectedSuggestedUser.value?.let { user ->
        SuggestedUserSheet(
            user = user,
            api = api,
            userRepository = remember(api) { UserRepository(api) },
            instanceUrl = instanceUrl,
            username = username,
            onDismiss = { selectedSuggestedUser.value = null },
            onFollowChanged = {},
        )
    }

    if (showScanner.value) {
        BarcodeScanner(onDismiss = { showScanner.value = false }) { scanned ->
            showScanner.value = false
            searchQuery.value = scanned
            searchJob.value?.cancel()
            isSearching.value = true
            searchJob.value = scope.launch {
                runScanSearch(
                    api, scanned, instanceUrl, context, searchRemoteIfNeeded, searchResults, lastBookQuery, bookPage,
                    hasMoreBooks, userSearchResults, errorMessage, isSearching,
                )
            }
        }
    }

    if (showCreateBook.value) {
        CreateBookDialog(api, instanceUrl, sessionKey, onDismiss = { showCreateBook.value = false }) { url ->
            showCreateBook.value = false
            openBook(url)
        }
    }

    activeBookKey.value?.let { key ->
        val baseUrl = instanceUrl.trimEnd('/')
        BookDetailsDialog(
            bookKey = if (key.startsWith("http")) key else "$baseUrl/book/$key",
            details = selectedBookDetails.value,
            reviews = selectedBookReviews.value,
            initialEnrichment = selectedBookEnrichment.value,
            fallbackCoverUrl = null,
            api = api,
            sessionKey = sessionKey,
            onOpenBook = openBook,
            error = errorMessage.value,
            onDismiss = {
                activeBookKey.value = null
                selectedBookDetails.value = null
                selectedBookReviews.value = emptyList()
            },
        )
    }
}

/** The shelved books shown before "more". */
private const val LOCAL_HITS_SHOWN = 3

/** A section's title over its results. */
@Composable
private fun SearchSectionHeader(title: Int) {
    Text(stringResource(title), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
}

/** A book result's card body: cover, title, author and year. */
internal fun searchResultContent(result: BookSearchResult): @Composable ColumnScope.() -> Unit = {
    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(result.cover, null, Modifier.size(48.dp, 72.dp))
        Spacer(Modifier.width(12.dp))
        Column {
            Text(result.title.orEmpty(), style = MaterialTheme.typography.titleMedium)
            Text(result.author ?: stringResource(R.string.search_author_unknown), style = MaterialTheme.typography.bodyMedium)
            result.year?.let { Text("$it", style = MaterialTheme.typography.bodySmall) }
        }
    }
}

/** A user result's card body: avatar (a person icon without one), name and handle. */
internal fun suggestedUserContent(user: SuggestedUser): @Composable ColumnScope.() -> Unit = {
    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        if (user.avatarUrl.isNotEmpty()) {
            AsyncImage(user.avatarUrl, stringResource(R.string.profile_default_avatar_desc), Modifier.size(40.dp))
        } else {
            Icon(Icons.Filled.Person, stringResource(R.string.profile_default_avatar_desc), Modifier.size(32.dp))
        }
        Spacer(Modifier.width(12.dp))
        Column {
            Text(user.name.ifEmpty { stringResource(R.string.user_profile_no_name) }, style = MaterialTheme.typography.titleMedium)
            Text(user.handle, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** A user result's click: selects the user, whose sheet then shows. */
internal fun suggestedUserClickAction(
    coroutineScope: CoroutineScope,
    isLoadingDetails: MutableState<Boolean>,
    user: SuggestedUser,
    resolvedApi: BookWyrmApi,
    context: android.content.Context,
    selectedSuggestedUser: MutableState<SuggestedUser?>,
    selectedUserProfile: MutableState<*>,
    errorMessage: MutableState<String?>,
): () -> Unit = { selectedSuggestedUser.value = user }

/**
 * The barcode scanner's stand-in: the camera is the device's, so the scanned text is typed here
 * and handed on as a scan would be.
 */
@Composable
internal fun BarcodeScanner(onDismiss: () -> Unit, onScanned: (String) -> Unit) {
    val text = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.search_barcode_prompt)) },
        text = { OutlinedTextField(text.value, { text.value = it }, singleLine = true) },
        confirmButton = { TextButton(onClick = { onScanned(text.value) }) { Text(stringResource(R.string.search_barcode_btn)) } },
    )
}
