package com.fenlavio.rocinante.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.getShelfPlacements
import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.repository.FavouriteShelf
import com.fenlavio.rocinante.data.repository.PostPrivacy
import com.fenlavio.rocinante.utils.BookWyrmUtils
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/** The read-status shelves, their chips and the reading-status form each one's chip posts. */
private val STATUS_CHIPS = listOf(
    Triple("to-read", R.string.shelf_chip_to_read, "want"),
    Triple("reading", R.string.shelf_chip_reading, "start"),
    Triple("read", R.string.shelf_chip_read, "finish"),
    Triple("stopped-reading", R.string.shelf_chip_stopped, "stop"),
)

/**
 * The book dialog's shelving: the shelf chips (to read, reading, read, stopped), the next step for the
 * book's status (start, finish and stop, resume), change shelf (between the status shelves a move from
 * the one it is on; another shelf is added beside it, or moved to when the user chooses; once confirmed)
 * and remove from shelf (confirmed, with undo). [status] is the book's read-status shelf
 * from its page; after each write the page is read again and handed to [onEnrichment]; [onFinished] follows a finish.
 */
@Composable
fun BookShelving(api: BookWyrmApi, bookKey: String, status: String?, sessionKey: String, onEnrichment: (BookEnrichment) -> Unit, onFinished: () -> Unit = {}) {
    // The dialog's session key is "username@instanceUrl" (HomeScreen); an instance URL holds no '@'.
    val username = sessionKey.substringBeforeLast('@')
    val instanceUrl = sessionKey.substringAfterLast('@')
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    var placements by remember(bookKey) { mutableStateOf<List<BookWyrmScraper.ShelfPlacement>>(emptyList()) }
    var busy by remember { mutableStateOf(false) }
    var confirmRemove by remember { mutableStateOf(false) }
    var picking by remember { mutableStateOf(false) }
    var moveTo by remember { mutableStateOf<String?>(null) }
    var reload by remember { mutableStateOf(0) }
    LaunchedEffect(bookKey, reload) { placements = getShelfPlacements(api, bookKey) }
    // The favourites shelf, a private shelf of the user's own that is created when the first book goes on it.
    val favouriteName = stringResource(R.string.favourite_shelf_name)
    val favouriteDescription = stringResource(R.string.shelf_favourites_desc)
    var favourites by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) { favourites = withContext(Dispatchers.IO) { FavouriteShelf.find(api, instanceUrl, username, null, favouriteName) } }
    val isFavourite = favourites != null && placements.any { it.shelf == favourites }
    // The shelf a remove or move takes the book from: its read-status shelf, else the first it is on.
    val current = placements.firstOrNull { it.shelf == status } ?: placements.firstOrNull()

    /** Runs [write] off the main thread on the book's local URL and id; false when it fails or throws. */
    suspend fun onBook(write: suspend (url: String, bookId: String) -> Boolean): Boolean = try {
        withContext(Dispatchers.IO) {
            val url = BookWyrmScraper.resolveLocalBookUrl(api, bookKey) ?: bookKey
            write(url, current?.bookToken ?: BookWyrmUtils.extractBookId(url))
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        false
    }

    /** Whether the instance took [resp], which is closed. */
    fun written(resp: Response<*>?) = resp?.let { BookWyrmUtils.isWriteSuccess(it).also { _ -> BookWyrmUtils.closeQuietly(it) } } == true

    /** Runs [write]; on success reloads the book and shows [done], else the sync error. */
    fun shelve(done: Int?, write: suspend (bookId: String) -> Boolean, after: suspend () -> Unit = {}) {
        if (busy) return
        busy = true
        scope.launch {
            val ok = onBook { _, bookId -> write(bookId) }
            if (ok) {
                withContext(Dispatchers.IO) { BookWyrmScraper.scrapeBookEnrichment(api, bookKey) }?.let(onEnrichment)
                reload++
            }
            busy = false
            if (!ok) AppMessages.show(context, context.getString(R.string.error_shelve_sync))
            else if (done != null) AppMessages.show(context, context.getString(done))
            if (ok) after()
        }
    }

    /** Puts the book on the favourites shelf (creating it on first use) or takes it off. */
    fun toggleFavourite() {
        if (busy) return
        busy = true
        scope.launch {
            val ok = onBook { url, bookId ->
                val shelf = favourites
                if (isFavourite && shelf != null) FavouriteShelf.remove(api, instanceUrl, username, bookId, shelf, url)
                else FavouriteShelf.create(api, url, instanceUrl, username, favouriteName, favouriteDescription)
                    ?.also { favourites = it }?.let { FavouriteShelf.put(api, bookId, it) } == true
            }
            busy = false
            if (ok) reload++ else AppMessages.show(context, context.getString(R.string.favourite_failed))
        }
    }

    /** Posts the reading-status form [form] ("want", "start", "finish", "stop") with today's date. */
    fun readingStatus(form: String, done: Int) = shelve(done, { bookId ->
        val today = LocalDate.now().toString()
        val privacy = PostPrivacy.defaultFor(api)
        written(api.updateReadingStatus(
            status = form, bookId = bookId,
            privacyControlled = if (privacy != null) "on" else null, privacy = privacy,
            startDate = today.takeIf { form == "start" },
            finishDate = today.takeIf { form == "finish" },
            stoppedDate = today.takeIf { form == "stop" },
        ))
    }) { if (form == "finish") onFinished() }

    Column(Modifier.fillMaxWidth().padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            STATUS_CHIPS.forEach { (shelf, label, form) ->
                FilterChip(status == shelf, {
                    if (status == shelf) AppMessages.show(context, context.getString(R.string.error_shelve_added))
                    else readingStatus(form, statusToast(shelf))
                }, { Text(stringResource(label)) })
            }
        }
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            when (status) {
                "to-read" -> OutlinedButton({ readingStatus("start", R.string.shelf_toast_reading) }) { Text(stringResource(R.string.book_start_reading)) }
                "reading" -> {
                    OutlinedButton({ readingStatus("finish", R.string.shelf_toast_read) }) { Text(stringResource(R.string.book_finish_reading)) }
                    OutlinedButton({ readingStatus("stop", R.string.shelf_toast_stopped) }) { Text(stringResource(R.string.book_stop_reading)) }
                }
                "stopped-reading" -> OutlinedButton({ readingStatus("start", R.string.shelf_toast_reading) }) { Text(stringResource(R.string.book_resume_reading)) }
            }
            if (current != null) {
                TextButton({ picking = true }) { Text(stringResource(R.string.book_change_shelf)) }
                TextButton({ confirmRemove = true }) { Text(stringResource(R.string.book_remove_from_shelf)) }
            } else {
                TextButton({ picking = true }) { Text(stringResource(R.string.book_add_to_shelf)) }
            }
            TextButton(::toggleFavourite) { Text(stringResource(if (isFavourite) R.string.favourite_remove else R.string.favourite_add)) }
        }
        if (busy) Text(stringResource(R.string.shelf_toast_pending))
        SnackbarHost(snackbar)
    }

    if (confirmRemove && current != null) {
        AlertDialog(
            onDismissRequest = { confirmRemove = false },
            text = { Text(stringResource(R.string.book_remove_confirm)) },
            confirmButton = {
                TextButton({
                    confirmRemove = false
                    val from = current
                    shelve(null, { bookId -> written(api.unshelveBook(bookId, from.shelfToken, bookKey)) }) {
                        val undo = snackbar.showSnackbar(context.getString(R.string.book_remove_toast), context.getString(R.string.action_undo))
                        if (undo == SnackbarResult.ActionPerformed) {
                            shelve(R.string.book_remove_undone, { bookId -> FavouriteShelf.put(api, bookId, from.shelf) })
                        }
                    }
                }) { Text(stringResource(R.string.book_remove_confirm_yes)) }
            },
            dismissButton = { TextButton({ confirmRemove = false }) { Text(stringResource(R.string.progress_btn_cancel)) } },
        )
    }
    if (picking) ShelfPickerDialog(api, instanceUrl, username, placements.map { it.shelf }, onDismiss = { picking = false }) { target ->
        picking = false
        if (current == null) shelve(R.string.error_shelve_success, { bookId -> FavouriteShelf.put(api, bookId, target) })
        else moveTo = target
    }
    moveTo?.let { target ->
        // Between the read-status shelves a change is a move; another shelf takes the book beside the one
        // it is on, unless the user moves it instead.
        val statusMove = target in BookWyrmScraper.SYSTEM_SHELVES && current?.shelf in BookWyrmScraper.SYSTEM_SHELVES
        fun change(mode: FavouriteShelf.Mode) {
            moveTo = null
            val from = current?.shelf
            shelve(R.string.error_shelve_success, { bookId -> FavouriteShelf.put(api, bookId, target, mode, from) })
        }
        AlertDialog(
            onDismissRequest = { moveTo = null },
            title = { Text(stringResource(R.string.book_change_shelf_title)) },
            text = { Text(stringResource(if (statusMove) R.string.book_move_confirm else R.string.shelf_move_help)) },
            confirmButton = {
                if (statusMove) TextButton({ change(FavouriteShelf.Mode.MOVE) }) { Text(stringResource(R.string.book_move_confirm_yes)) }
                else TextButton({ change(FavouriteShelf.Mode.COPY) }) { Text(stringResource(R.string.book_add_to_shelf)) }
            },
            dismissButton = {
                if (!statusMove) TextButton({ change(FavouriteShelf.Mode.MOVE) }) { Text(stringResource(R.string.shelf_move_instead)) }
                TextButton({ moveTo = null }) { Text(stringResource(R.string.progress_btn_cancel)) }
            },
        )
    }
}

private fun statusToast(shelf: String): Int = when (shelf) {
    "reading" -> R.string.shelf_toast_reading
    "read" -> R.string.shelf_toast_read
    "stopped-reading" -> R.string.shelf_toast_stopped
    else -> R.string.error_shelve_success
}

/** The user's shelves (system and own) but those in [bookShelves]; picking one calls [onPick] with its identifier. */
@Composable
private fun ShelfPickerDialog(api: BookWyrmApi, instanceUrl: String, username: String, bookShelves: List<String>, onDismiss: () -> Unit, onPick: (String) -> Unit) {
    var shelves by remember { mutableStateOf<List<BookWyrmScraper.UserShelf>?>(null) }
    LaunchedEffect(Unit) { shelves = withContext(Dispatchers.IO) { BookWyrmScraper.getUserShelves(api, instanceUrl, username) } }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.book_change_shelf_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                shelves.orEmpty().filter { it.identifier !in bookShelves }.forEach { shelf ->
                    Text(shelf.name, Modifier.fillMaxWidth().clickable { onPick(shelf.identifier) }.padding(vertical = 8.dp))
                }
            }
        },
        confirmButton = { TextButton(onDismiss) { Text(stringResource(R.string.progress_btn_cancel)) } },
    )
}
