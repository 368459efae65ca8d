package com.fenlavio.rocinante.ui.screens.home

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.NetworkClient
import com.fenlavio.rocinante.data.api.SessionCookieJar
import com.fenlavio.rocinante.data.api.scrapeShelvedDates
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.BookWyrmProfile
import com.fenlavio.rocinante.data.model.ShelfBookItem
import com.fenlavio.rocinante.data.repository.ReadingStatsRepository
import com.fenlavio.rocinante.ui.components.MissingReadDatesDialog
import com.fenlavio.rocinante.ui.components.ReadingStatsCard
import com.fenlavio.rocinante.utils.ReadingStats
import com.fenlavio.rocinante.utils.ShelvedDates
import com.fenlavio.rocinante.utils.applyShelvedFallback
import java.time.LocalDate
import kotlinx.coroutines.launch

// The Profile tab's stats state: the read shelf, its books' enrichment, the stats and top rated
// made from them, and the counter whose bump makes them load again.

internal fun setProfileTabReadBooks(state: MutableState<List<ShelfBookItem>>, books: List<ShelfBookItem>) {
    state.value = books
}

internal fun setProfileTabEnrichment(state: MutableState<Map<String, BookEnrichment>>, enrichment: Map<String, BookEnrichment>) {
    state.value = enrichment
}

internal fun getProfileTabRefresh(state: MutableState<Int>): Int = state.value

internal fun setProfileTabRefresh(state: MutableState<Int>, value: Int) {
    state.value = value
}

/** How many rated books the profile's top rated row shows. */
private const val TOP_RATED_COUNT = 10

/**
 * The stats of the selected year (all time when null), the books without a finish date taking
 * their shelving date, and the rated books, highest rated first.
 */
internal fun recomputeProfileTabStats(
    currentYear: Int,
    selectedStatsYear: MutableState<Int?>,
    shelvedDates: MutableState<ShelvedDates>,
    readingStats: MutableState<ReadingStats?>,
    topRated: MutableState<List<ShelfBookItem>>,
    bookList: List<ShelfBookItem>,
    enrichmentCache: Map<String, BookEnrichment>,
) {
    val fallback = applyShelvedFallback(bookList, enrichmentCache, shelvedDates.value)
    readingStats.value = ReadingStats.compute(
        bookList, fallback.enrichment, enrichmentCache, selectedStatsYear.value, currentYear, fallback.approximated.size,
    )
    topRated.value = bookList.mapNotNull { book -> book.id?.let { enrichmentCache[it]?.rating }?.let { book to it } }
        .sortedByDescending { it.second }.take(TOP_RATED_COUNT).map { it.first }
}

/** How many pages of the read shelf, from its last, are read for shelving dates. */
private const val SHELVED_DATES_PAGES = 10

/** The stats state of the Profile tab (the names UpdateProfileStats hands on). */
internal class ProfileStatsState(val dataCache: TimelineCache) {
    val currentYear = LocalDate.now().year
    val readBooks = mutableStateOf(emptyList<ShelfBookItem>())
    val enrichment = mutableStateOf(emptyMap<String, BookEnrichment>())
    val selectedStatsYear = mutableStateOf<Int?>(null)
    val shelvedDates = mutableStateOf(ShelvedDates())
    val readingStats = mutableStateOf<ReadingStats?>(null)
    val topRated = mutableStateOf(emptyList<ShelfBookItem>())
    val refreshTrigger = mutableStateOf(0)

    suspend fun update(books: List<ShelfBookItem>, enrichmentCache: Map<String, BookEnrichment>) = updateProfileStats(
        readBooks, enrichment, currentYear, selectedStatsYear, shelvedDates, readingStats, topRated, books, enrichmentCache,
    )
}

/**
 * The stats of the read shelf: the cache at once, then the instance's shelf and each book's page
 * (ReadingStatsRepository), the shelving dates for books without a finish date; they are made again
 * when a year is chosen or a save bumps the trigger.
 */
@Composable
internal fun rememberProfileStats(api: BookWyrmApi, instanceUrl: String, username: String): ProfileStatsState {
    val context = LocalContext.current
    val state = remember { ProfileStatsState(TimelineCache(context.applicationContext)) }
    LaunchedEffect(api) {
        state.shelvedDates.value = scrapeShelvedDates(instanceUrl, username, SHELVED_DATES_PAGES, api, "read") ?: ShelvedDates()
        ReadingStatsRepository.syncReadStats(api, state.dataCache, instanceUrl, username) { books, enrichment -> state.update(books, enrichment) }
    }
    LaunchedEffect(state.selectedStatsYear.value, state.shelvedDates.value, state.refreshTrigger.value) {
        if (state.readBooks.value.isNotEmpty()) state.update(state.readBooks.value, state.enrichment.value)
    }
    return state
}

/**
 * The stats card with what it opens: the share dialog (post the summary on the instance, or
 * Android's share sheet) and the missing read dates. The other "missing" lines' dialogs plug in
 * through their callbacks.
 */
@Composable
internal fun ProfileStatsCard(state: ProfileStatsState, stats: ReadingStats, profile: BookWyrmProfile?, api: BookWyrmApi, instanceUrl: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var sharing by remember { mutableStateOf(false) }
    var missingDates by remember { mutableStateOf(false) }
    ReadingStatsCard(
        stats = stats,
        books = state.readBooks.value,
        enrichment = state.enrichment.value,
        currentYear = state.currentYear,
        onYearSelected = { state.selectedStatsYear.value = it },
        onShare = { sharing = true },
        onMissingDates = { missingDates = true },
    )
    if (sharing) {
        val text = shareSummary(stats, state.topRated.value.firstOrNull()?.title)
        AlertDialog(
            onDismissRequest = { sharing = false },
            title = { Text(stringResource(R.string.profile_stats_share_title)) },
            text = {
                Column {
                    Text(text)
                    TextButton(onClick = {
                        sharing = false
                        val cookieJar = NetworkClient.lastOkHttpClient?.cookieJar as? SessionCookieJar
                        scope.launch { shareProfileToReadShelf(profile, instanceUrl, api, cookieJar, text, context) }
                    }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.profile_stats_share_post_bookwyrm)) }
                    TextButton(onClick = {
                        sharing = false
                        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                        context.startActivity(Intent.createChooser(send, context.getString(R.string.profile_stats_share_title)))
                    }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.profile_stats_share_external)) }
                }
            },
            confirmButton = { TextButton(onClick = { sharing = false }) { Text(stringResource(R.string.book_close)) } },
        )
    }
    if (missingDates) {
        MissingReadDatesDialog(
            books = stats.missingDates,
            enrichments = state.enrichment.value,
            dates = state.shelvedDates.value,
            api = api,
            context = context,
            scope = scope,
            onSaved = { bookId, started, finished ->
                scope.launch {
                    ProfileTabSaveFinishStart(state.dataCache, bookId, finished, started, state.enrichment, state.refreshTrigger)()
                }
            },
            onDismiss = { missingDates = false },
        )
    }
}

/** The summary that is shared: this year's books and pages (or the chosen year's), the top author and the top rated book. */
@Composable
private fun shareSummary(stats: ReadingStats, topRated: String?): String = buildString {
    append(stringResource(R.string.profile_stats_share_content)).append('\n')
    val books = if (stats.year == null) stats.thisYearBooks else stats.books
    val pages = if (stats.year == null) stats.thisYearPages else stats.pages
    append(stats.year?.toString() ?: stringResource(R.string.profile_stats_this_year)).append(": ")
        .append(stringResource(R.string.profile_stats_books)).append(' ').append(books).append(", ")
        .append(stringResource(R.string.profile_stats_pages)).append(' ').append(pages)
    stats.topAuthors.firstOrNull()?.let { append('\n').append(stringResource(R.string.profile_stats_share_top_author)).append(": ").append(it.name) }
    topRated?.let { append('\n').append(stringResource(R.string.profile_stats_share_top_rated)).append(": ").append(it) }
}
