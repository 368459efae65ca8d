package com.fenlavio.rocinante.ui.screens.shelves

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material.icons.automirrored.filled.ViewList
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.automirrored.filled.LibraryBooks
import androidx.compose.ui.res.pluralStringResource
import com.fenlavio.rocinante.utils.ShelfFilter
import com.fenlavio.rocinante.utils.ShelfFiltering
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.platform.LocalContext
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.utils.BookWyrmUtils
import com.fenlavio.rocinante.utils.ShelfSection
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import com.fenlavio.rocinante.data.model.BookEnrichment
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.scrapeShelfPage
import com.fenlavio.rocinante.data.local.SettingsData
import com.fenlavio.rocinante.data.local.SettingsPreferences
import com.fenlavio.rocinante.data.model.ShelfBookItem
import coil.compose.AsyncImage
import androidx.compose.ui.layout.ContentScale
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

/** Pages of a shelf read at most, as FavouriteShelf reads them. */
private const val MAX_SHELF_PAGES = 20

/**
 * All books of shelf [identifier], in the instance's order: its JSON page by page until
 * totalItems are in or a page is empty; a failed JSON page falls back to the HTML page.
 */
internal suspend fun loadShelfBooks(api: BookWyrmApi, instanceUrl: String, username: String, identifier: String): List<ShelfBookItem>? {
    val shelfUrl = "${shelfBase(instanceUrl)}/user/${localUser(username)}/books/$identifier"
    val books = mutableListOf<ShelfBookItem>()
    for (page in 1..MAX_SHELF_PAGES) {
        val (items, total) = try {
            api.getShelfData("$shelfUrl.json?page=$page").let { it.orderedItems.orEmpty() to it.totalItems }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            (scrapeShelfPage(api, "$shelfUrl?page=$page", "${shelfBase(instanceUrl)}/") ?: return books.ifEmpty { null }) to null
        }
        books += items
        if (items.isEmpty() || (total != null && books.size >= total)) break
    }
    return books
}

/**
 * The books in [mode]'s order; the finished and rating modes read each book's [enrichments] (by
 * book id), and books without the date or rating come last.
 */
internal fun sortShelfBooks(books: List<ShelfBookItem>, mode: ShelfSortMode, enrichments: Map<String, BookEnrichment> = emptyMap()): List<ShelfBookItem> {
    val byTitle = compareBy<ShelfBookItem> { (it.sortTitle ?: it.title).orEmpty().lowercase() }
    fun <T : Comparable<T>> by(descending: Boolean, key: (BookEnrichment) -> T?): List<ShelfBookItem> {
        val order = if (descending) nullsLast(reverseOrder<T>()) else nullsLast(naturalOrder<T>())
        return books.sortedWith(compareBy(order) { book -> enrichments[book.id]?.let(key) })
    }
    return when (mode) {
        ShelfSortMode.TITLE_ASC -> books.sortedWith(byTitle)
        ShelfSortMode.TITLE_DESC -> books.sortedWith(byTitle.reversed())
        ShelfSortMode.FINISHED_DESC -> by(true) { it.finished }
        ShelfSortMode.FINISHED_ASC -> by(false) { it.finished }
        ShelfSortMode.RATING_DESC -> by(true) { it.rating }
        ShelfSortMode.RATING_ASC -> by(false) { it.rating }
        else -> books
    }
}

/** The books that the user gave [rating] (all when it is null). */
private fun filtered(books: List<ShelfBookItem>, enrichments: Map<String, BookEnrichment>, rating: Double?) =
    if (rating == null) books else ShelfFiltering.INSTANCE.apply(books, enrichments, ShelfFilter.Rating(rating))

/** Sort modes that read the books' pages (their readings and the user's rating). */
private val ENRICHED_SORTS = setOf(ShelfSortMode.FINISHED_DESC, ShelfSortMode.FINISHED_ASC, ShelfSortMode.RATING_DESC, ShelfSortMode.RATING_ASC)

/**
 * What each book's page adds (its readings, the user's rating), by book id: the cached entries at
 * once through [publish], then each page read again, [PROGRESS_FETCHES] at a time, and cached.
 */
private suspend fun loadEnrichments(api: BookWyrmApi, cache: TimelineCache, books: List<ShelfBookItem>, publish: (Map<String, BookEnrichment>) -> Unit) {
    val cached = cache.loadEnrichment()
    // Pages may come back on other threads.
    val result = ConcurrentHashMap(books.mapNotNull { book -> book.id?.let { id -> cached[id]?.let { id to it } } }.toMap())
    publish(result.toMap())
    val limiter = Semaphore(PROGRESS_FETCHES)
    coroutineScope {
        books.mapNotNull { it.id }.forEach { id ->
            launch {
                val fresh = limiter.withPermit { runCatching { BookWyrmScraper.scrapeBookEnrichment(api, id) }.getOrNull() } ?: return@launch
                mergeActiveEnrichment(cache, fresh, id)
                result[id] = fresh
                publish(result.toMap())
            }
        }
    }
}

/** Book pages read at once for the reading shelf's progress bars. */
private const val PROGRESS_FETCHES = 4

/**
 * The books of each author of [books] (a book with several authors is in each group), by name;
 * names come from the authors' JSON, cached, and an author that can't be read is named by its URL.
 */
internal suspend fun authorGroups(api: BookWyrmApi, cache: TimelineCache, books: List<ShelfBookItem>): List<AuthorGroup> {
    val byAuthor = linkedMapOf<String, MutableList<ShelfBookItem>>()
    books.forEach { book -> book.authors.orEmpty().forEach { byAuthor.getOrPut(it) { mutableListOf() } += book } }
    return byAuthor.map { (url, list) ->
        val author = cache.loadAuthor(url) ?: try {
            api.getAuthor(BookWyrmUtils.ensureJsonUrl(url)).also { cache.saveAuthor(url, it) }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
        AuthorGroup(url, author?.name ?: url, list)
    }.sortedBy { it.name.lowercase() }
}

/** The books of each series that [enrichments] name, by series name; books of no series are in none. */
internal fun seriesGroups(books: List<ShelfBookItem>, enrichments: Map<String, BookEnrichment>): List<SeriesGroup> =
    books.groupBy { enrichments[it.id]?.series }.mapNotNull { (name, list) -> name?.let { SeriesGroup(it, it, list) } }
        .sortedBy { it.name.lowercase() }

@Composable
internal fun ShelfHeaderRow(header: ShelfHeader) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = header.onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.shelf_back)) }
        Text(header.title, style = MaterialTheme.typography.titleLarge)
    }
}

/**
 * A shelf's books (ShelfNativeDetailScreen): the header with back, list or grid, by author, sort,
 * resync; the shelf's display and sort are kept in the settings. On the reading shelf each book
 * has a bar of how far the user is through it. A book opens the book dialog.
 */
@Composable
internal fun ShelfDetail(
    api: BookWyrmApi,
    instanceUrl: String,
    username: String,
    shelf: BookWyrmScraper.UserShelf,
    title: String,
    preferences: SettingsPreferences,
    settingsState: State<SettingsData>,
    onBack: () -> Unit,
    onHeaderChange: (ShelfHeader?) -> Unit,
    onOpenBook: (String, String?) -> Unit,
) {
    var books by remember(shelf) { mutableStateOf<List<ShelfBookItem>?>(null) }
    var failed by remember(shelf) { mutableStateOf(false) }
    var resync by remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val cache = remember { TimelineCache(context) }
    val sortMode = ShelfSortMode.forShelf(settingsState.value.shelfSortMode, shelf.identifier)
    val displayMode = ShelfDisplayMode.forShelf(settingsState.value.shelfDisplayMode, shelf.identifier)
    var sortMenu by remember { mutableStateOf(false) }
    var byAuthor by remember(shelf) { mutableStateOf(false) }
    var groups by remember(shelf) { mutableStateOf<List<AuthorGroup>?>(null) }
    var bySeries by remember(shelf) { mutableStateOf(false) }
    // The books of the author or series chosen in those views.
    var openGroup by remember(shelf) { mutableStateOf<List<ShelfBookItem>?>(null) }
    val fractionByBook = remember(shelf) { mutableStateOf<Map<String, Double>>(emptyMap()) }
    var enrichments by remember(shelf) { mutableStateOf<Map<String, BookEnrichment>>(emptyMap()) }
    // The user's rating that the books are filtered by (none: null).
    var ratingFilter by remember(shelf) { mutableStateOf<Double?>(null) }
    var filterMenu by remember { mutableStateOf(false) }
    // The book at the top of the list and its offset: the list comes back there after a resync or another view.
    val savedTopBookId = remember(shelf) { mutableStateOf<String?>(null) }
    val savedScrollOffset = remember(shelf) { mutableStateOf(0) }
    val enriched = sortMode in ENRICHED_SORTS || filterMenu || ratingFilter != null || bySeries
    val currentGoBack = rememberUpdatedState(onBack)
    LaunchedEffect(title) { publishShelfHeader(onHeaderChange, title, currentGoBack) }
    DisposableEffect(Unit) { HeaderChangeDisposable { onHeaderChange(null) } }
    LaunchedEffect(shelf, resync) {
        val loaded = loadShelfBooks(api, instanceUrl, username, shelf.identifier)
        // Cached for what reads the shelves without loading them (the reading reminder, the shelves' search).
        loaded?.let { cache.saveShelfBooks(shelf.identifier, it) }
        failed = loaded == null
        books = loaded.orEmpty()
    }
    LaunchedEffect(books) {
        val list = books
        if (list == null || shelf.identifier != ShelfSection.READING.slug) return@LaunchedEffect
        val fractions = ConcurrentHashMap<String, Double>()
        coroutineScope { fetchFractions(list, Semaphore(PROGRESS_FETCHES), api, fractions, fractionByBook) }
        persistFractions(cache, fractions.toMap())
    }
    LaunchedEffect(enriched, books) {
        val list = books
        if (enriched && list != null) loadEnrichments(api, cache, list) { enrichments = it }
    }
    LaunchedEffect(byAuthor, books) {
        val list = books
        if (byAuthor && list != null) groups = authorGroups(api, cache, list)
    }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End) {
            IconButton(onClick = { byAuthor = !byAuthor; bySeries = false; openGroup = null }) {
                Icon(Icons.Filled.People, stringResource(R.string.authors_title))
            }
            IconButton(onClick = { bySeries = !bySeries; byAuthor = false; openGroup = null }) {
                Icon(Icons.AutoMirrored.Filled.LibraryBooks, stringResource(R.string.series_title))
            }
            val grid = displayMode == ShelfDisplayMode.GRID
            IconButton(onClick = {
                val next = if (grid) ShelfDisplayMode.LIST else ShelfDisplayMode.GRID
                scope.launch { saveShelfDisplayMode(preferences, shelf.identifier, next.name, settingsState) }
            }) {
                if (grid) Icon(Icons.AutoMirrored.Filled.ViewList, stringResource(R.string.shelf_view_list))
                else Icon(Icons.Filled.GridView, stringResource(R.string.shelf_view_grid))
            }
            // Ratings are the user's own, on the shelves that the rating sorts fit.
            if (ShelfSortMode.RATING_DESC.appliesTo(shelf.identifier)) Box {
                IconButton(onClick = { filterMenu = true }) {
                    Icon(Icons.Filled.FilterList, stringResource(R.string.shelf_filter_rating),
                        tint = if (ratingFilter != null) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
                }
                DropdownMenu(expanded = filterMenu, onDismissRequest = { filterMenu = false }) {
                    // The ratings given on this shelf; the chosen one again clears the filter.
                    enrichments.values.mapNotNull { it.rating }.distinct().sortedDescending().forEach { stars ->
                        DropdownMenuItem(
                            text = { Text("★".repeat(stars.toInt()) + if (stars % 1.0 != 0.0) "½" else "") },
                            onClick = { ratingFilter = if (ratingFilter == stars) null else stars; filterMenu = false },
                        )
                    }
                }
            }
            Box {
                IconButton(onClick = { sortMenu = true }) { Icon(Icons.AutoMirrored.Filled.Sort, stringResource(R.string.shelf_sort)) }
                DropdownMenu(expanded = sortMenu, onDismissRequest = { sortMenu = false }) {
                    // Finished dates only on the read shelf, ratings on read and reading.
                    listOf(
                        ShelfSortMode.DEFAULT to R.string.shelf_sort_default,
                        ShelfSortMode.TITLE_ASC to R.string.shelf_sort_title_asc,
                        ShelfSortMode.TITLE_DESC to R.string.shelf_sort_title_desc,
                        ShelfSortMode.FINISHED_DESC to R.string.shelf_sort_finished_desc,
                        ShelfSortMode.FINISHED_ASC to R.string.shelf_sort_finished_asc,
                        ShelfSortMode.RATING_DESC to R.string.shelf_sort_rating_desc,
                        ShelfSortMode.RATING_ASC to R.string.shelf_sort_rating_asc,
                    ).filter { it.first.appliesTo(shelf.identifier) }.forEach { (mode, label) ->
                        DropdownMenuItem(text = { Text(stringResource(label)) }, onClick = {
                            sortMenu = false
                            scope.launch { saveShelfSortMode(preferences, shelf.identifier, mode.name, settingsState) }
                        })
                    }
                }
            }
            IconButton(onClick = {
                // A resync reads the authors again too.
                scope.launch { clearAuthorCache(cache) }
                books = null; groups = null; resync++
            }) { Icon(Icons.Filled.Refresh, stringResource(R.string.shelf_resync)) }
        }
        val list = books
        val authorList = groups
        when {
            list == null || (byAuthor && authorList == null) ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            failed -> Text(stringResource(R.string.error_shelve_sync), Modifier.padding(16.dp))
            byAuthor && openGroup == null ->
                GroupList(authorList.orEmpty().map { it.name to it.books }, R.string.authors_empty) { openGroup = it }
            bySeries && openGroup == null ->
                GroupList(seriesGroups(list, enrichments).map { it.name to it.books }, R.string.series_empty) { openGroup = it }
            list.isEmpty() -> Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.shelf_empty), fontWeight = FontWeight.SemiBold)
                Text(stringResource(R.string.shelf_empty_hint))
            }
            else -> ShelfBooks(sortShelfBooks(filtered(openGroup ?: list, enrichments, ratingFilter), sortMode, enrichments), displayMode,
                fractionByBook.value, savedTopBookId, savedScrollOffset, onOpenBook)
        }
    }
}

/** The authors or series (name, books) with their numbers of books; one opens its books. */
@Composable
private fun GroupList(groups: List<Pair<String, List<ShelfBookItem>>>, empty: Int, onOpen: (List<ShelfBookItem>) -> Unit) {
    if (groups.isEmpty()) {
        Text(stringResource(empty), Modifier.fillMaxWidth().padding(24.dp))
        return
    }
    LazyColumn(Modifier.fillMaxSize()) {
        items(groups) { (name, books) ->
            Row(
                Modifier.fillMaxWidth().clickable { onOpen(books) }.padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(name, Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                Text(pluralStringResource(R.plurals.series_books_count, books.size, books.size), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/** The books as a list (title, subtitle, progress bar when known) or a grid of covers. */
@Composable
private fun ShelfBooks(
    books: List<ShelfBookItem>,
    displayMode: ShelfDisplayMode,
    fractions: Map<String, Double>,
    savedTopBookId: MutableState<String?>,
    savedScrollOffset: MutableState<Int>,
    onOpenBook: (String, String?) -> Unit,
) {
    fun Modifier.opens(book: ShelfBookItem) = clickable(enabled = book.id != null) { book.id?.let { onOpenBook(it, book.cover?.url) } }
    val listState = rememberLazyListState()
    val gridState = rememberLazyGridState()
    val mode = remember { mutableStateOf(displayMode) }.apply { value = displayMode }
    val scrollRestored = remember(displayMode) { mutableStateOf(false) }
    LaunchedEffect(books, displayMode) {
        if (!scrollRestored.value) {
            val index = books.indexOfFirst { it.id != null && it.id == savedTopBookId.value }
            if (index >= 0) {
                if (displayMode == ShelfDisplayMode.GRID) gridState.scrollToItem(index, savedScrollOffset.value)
                else listState.scrollToItem(index, savedScrollOffset.value)
            }
            scrollRestored.value = true
        }
        trackShelfScroll(scrollRestored, mode, gridState, books, 0, savedTopBookId, savedScrollOffset, listState)
    }
    if (displayMode == ShelfDisplayMode.GRID) {
        LazyVerticalGrid(GridCells.Adaptive(110.dp), Modifier.fillMaxSize().padding(8.dp), gridState) {
            items(books.size) { i ->
                val book = books[i]
                Column(Modifier.padding(4.dp).opens(book)) {
                    AsyncImage(book.cover?.url, null, Modifier.fillMaxWidth().aspectRatio(2f / 3f), contentScale = ContentScale.Crop)
                    Text(book.title.orEmpty(), style = MaterialTheme.typography.bodySmall, maxLines = 2)
                }
            }
        }
        return
    }
    LazyColumn(Modifier.fillMaxSize(), listState) {
        items(books) { book ->
            Column(Modifier.fillMaxWidth().opens(book).padding(horizontal = 16.dp, vertical = 10.dp)) {
                Text(book.title.orEmpty(), fontWeight = FontWeight.SemiBold)
                book.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                fractions[book.id]?.let { LinearProgressIndicator(progress = { it.toFloat() }, modifier = Modifier.fillMaxWidth().padding(top = 6.dp)) }
            }
        }
    }
}
