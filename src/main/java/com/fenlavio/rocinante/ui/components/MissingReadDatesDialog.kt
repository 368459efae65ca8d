/*
 * Shows a dialog for books that lack read dates and saves dates for each book through the BookWyrm
 * API. The composable keeps snapshot-state maps keyed by book id: started and finished hold the
 * editable dates, saving marks requests in flight, and done marks books saved in this dialog. A
 * date picker writes into started or finished. Both the per-book save button and the bulk button
 * call saveNow, which fetches the read-date context, edits the latest readthrough or creates one,
 * then updates saving and done and calls onSaved. formatShortDate turns stored yyyy-MM-dd strings
 * into the device's short date format for display.
 */
package com.fenlavio.rocinante.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.getReadDatesContext
import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.ShelfBookItem
import com.fenlavio.rocinante.utils.BookWyrmUtils
import com.fenlavio.rocinante.utils.NetworkErrors
import com.fenlavio.rocinante.utils.ShelvedDates
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Dialog listing books that lack read dates. Start and finish dates are
 * pre-filled where known, can be edited per book and saved one by one, and
 * finish dates matching the shelving date can be saved in bulk.
 */
@Composable
fun MissingReadDatesDialog(
    books: List<ShelfBookItem>,
    enrichments: Map<String, BookEnrichment>,
    dates: ShelvedDates = ShelvedDates(),
    api: BookWyrmApi,
    context: Context,
    scope: CoroutineScope,
    onSaved: (bookId: String, started: String?, finished: String?) -> Unit,
    onDismiss: () -> Unit
) {
    // Filled once on first composition, because remember has no keys, so later changes to books or
    // enrichments do not reach these maps. Books with a null id are skipped here and in every
    // other loop.
    val started = remember {
        mutableStateMapOf<String, String>().apply {
            for (book in books) {
                val bookId = book.id ?: continue
                enrichments[bookId]?.started?.let { put(bookId, it) }
            }
        }
    }
    // Finish date: the enrichment's own, else the last known readthrough finish, else the shelving date.
    val finished = remember {
        mutableStateMapOf<String, String>().apply {
            for (book in books) {
                val bookId = book.id ?: continue
                val enrichment = enrichments[bookId]
                // A blank enrichment finish falls through to the next source. lastOrNull takes the
                // last readthrough in list order, not the latest date. For example, finishes
                // ["2023-06-01", "2022-01-01"] give "2022-01-01".
                val finish = enrichment?.finished?.takeIf { it.isNotBlank() }
                    ?: enrichment?.readthroughs?.mapNotNull { it.finished }?.lastOrNull()
                    ?: dates.dateFor(book)
                // Books with no finish from any source get no entry, and the row shows a dash in
                // the error colour.
                finish?.let { put(bookId, it) }
            }
        }
    }
    // saving is true only while saveNow is running for that id. done becomes true after a
    // successful save. saveNow and the row UI both read these maps to block a second save.
    val saving = remember { mutableStateMapOf<String, Boolean>() }
    val done = remember { mutableStateMapOf<String, Boolean>() }
    // (bookId, isStart) to the date picker.
    var pickerFor by remember { mutableStateOf<Pair<String, Boolean>?>(null) }
    // Books without a finish date of their own whose finish date is taken from the shelving date.
    val suggested = remember {
        // Built once from the initial finished map as a plain map, not state, so it never changes
        // while the dialog is open. A finish taken from a readthrough also counts when it equals
        // the shelving date. Example: enrichment finished null, no readthroughs, shelving date
        // "2023-04-01" gives finished["id"] = "2023-04-01" and a suggestion.
        buildMap {
            for (book in books) {
                val bookId = book.id ?: continue
                val suggestion = finished[bookId] ?: continue
                if (suggestion == dates.dateFor(book) && enrichments[bookId]?.finished.isNullOrBlank()) {
                    put(bookId, suggestion)
                }
            }
        }
    }
    // Disables the bulk button while true and keeps it visible even if pending has dropped to zero
    // mid-save.
    var savingAll by remember { mutableStateOf(false) }

    // The title count and the list both use only books with an id.
    val visibleBooks = books.filter { it.id != null }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.book_close))
            }
        },
        dismissButton = {
            val pending = suggested.count { (bookId, date) ->
                done[bookId] != true && finished[bookId] == date
            }
            if (pending > 0 || savingAll) {
                // pending counts suggestions that are not yet saved and that still equal the
                // current finish. Picking a different finish date in the picker removes that book
                // from the count.
                TextButton(
                    enabled = !savingAll,
                    onClick = {
                        if (!savingAll) {
                            // Set before launching, so together with the enabled flag and the
                            // guard above, a second tap cannot start a parallel bulk run.
                            savingAll = true
                            scope.launch {
                                var failed = 0
                                try {
                                    // Only bulk-apply suggestions the user left unchanged.
                                    val toSave = books.filter { book ->
                                        val bookId = book.id ?: return@filter false
                                        // Re-checked when the tap happens, so books saved one by
                                        // one or edited after the last recomposition are left out.
                                        done[bookId] != true && suggested[bookId] != null &&
                                            finished[bookId] == suggested[bookId]
                                    }
                                    // Books are saved one after another, quietly, so a single
                                    // summary toast replaces per-book toasts.
                                    for (book in toSave) {
                                        if (!saveNow(
                                                started, finished, context, saving, done, api,
                                                onSaved, book, quiet = true
                                            )
                                        ) {
                                            // Any false result counts, including date-order errors
                                            // and a missing read-date context.
                                            failed++
                                        }
                                    }
                                } finally {
                                    // Runs on every exit, including cancellation rethrown by
                                    // saveNow. In that case the summary toast below is not
                                    // reached.
                                    savingAll = false
                                }
                                // One toast reports how many books failed, using the plural
                                // resource.
                                if (failed > 0) {
                                    Toast.makeText(
                                        context,
                                        context.resources.getQuantityString(
                                            R.plurals.missing_dates_bulk_failed, failed, failed
                                        ),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                ) {
                    // The spinner takes the label's place while the bulk save runs.
                    if (savingAll) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text(
                            pluralStringResource(
                                R.plurals.missing_dates_save_suggested,
                                pending,
                                pending
                            )
                        )
                    }
                }
            }
        },
        title = {
            Text(
                pluralStringResource(R.plurals.missing_dates_title, visibleBooks.size, visibleBooks.size)
            )
        },
        text = {
            Column {
                Text(
                    stringResource(R.string.missing_dates_explanation),
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )

                // Shown when suggestions existed at opening, even after they have all been saved.
                if (suggested.isNotEmpty()) {
                    Text(
                        stringResource(R.string.missing_dates_shelved_note),
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // Capping the height keeps long lists scrollable inside the dialog.
                LazyColumn(
                    modifier = Modifier.heightIn(max = 420.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The title fallback for the key is never used, because visibleBooks only
                    // holds books with ids.
                    items(visibleBooks, key = { it.id ?: it.title.orEmpty() }) { book ->
                        val bookId = book.id ?: return@items
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 6.dp)
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.Bottom
                            ) {
                                val error = MaterialTheme.colorScheme.error
                                // Dimmed and not clickable while this book is saving, so the dates
                                // cannot change under a running request.
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .then(if (saving[bookId] == true) Modifier.alpha(0.5f) else Modifier)
                                        .clickable(enabled = saving[bookId] != true) {
                                            // true picks the start date. Setting this makes the
                                            // picker below appear.
                                            pickerFor = bookId to true
                                        }
                                ) {
                                    Text(
                                        stringResource(R.string.book_label_started),
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                    // formatShortDate returns null for a missing or blank date,
                                    // which shows as a dash.
                                    Text(
                                        formatShortDate(started[bookId]) ?: "—",
                                        style = MaterialTheme.typography.bodyLarge,
                                        color = if (started[bookId] == null) error else Color.Unspecified
                                    )
                                }
                                Spacer(Modifier.width(8.dp))
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .then(if (saving[bookId] == true) Modifier.alpha(0.5f) else Modifier)
                                        .clickable(enabled = saving[bookId] != true) {
                                            pickerFor = bookId to false
                                        }
                                ) {
                                    Text(
                                        stringResource(R.string.book_label_finished),
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                    Text(
                                        formatShortDate(finished[bookId]) ?: "—",
                                        style = MaterialTheme.typography.bodyLarge,
                                        color = if (finished[bookId] == null) error else Color.Unspecified
                                    )
                                }
                                Spacer(Modifier.width(8.dp))
                                // done is checked before saving, so a saved row shows the check
                                // mark and offers no save button again.
                                when {
                                    done[bookId] == true ->
                                        Icon(
                                            imageVector = Icons.Default.Check,
                                            contentDescription = stringResource(R.string.book_read_dates_saved),
                                            tint = MaterialTheme.colorScheme.primary
                                        )
                                    saving[bookId] == true ->
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(20.dp),
                                            strokeWidth = 2.dp
                                        )
                                    else ->
                                        TextButton(onClick = {
                                            scope.launch {
                                                // The result is ignored here, because with quiet =
                                                // false saveNow shows its own toast on failure.
                                                saveNow(
                                                    started, finished, context, saving, done,
                                                    api, onSaved, book, quiet = false
                                                )
                                            }
                                        }) {
                                            Text(stringResource(R.string.missing_dates_save))
                                        }
                                }
                            }
                        }
                    }
                }
            }
        }
    )

    // The picker opens with the current value. Dismissing it only closes it, and confirming writes
    // the chosen date into the matching map before closing.
    pickerFor?.let { (bookId, isStart) ->
        val value = when {
            isStart -> started[bookId]
            else -> finished[bookId]
        }
        ReadDatePickerDialog(
            value,
            { pickerFor = null },
            { date ->
                when {
                    isStart -> started[bookId] = date
                    else -> finished[bookId] = date
                }
                pickerFor = null
            }
        )
    }
}

/**
 * Saves one book's read dates by editing its latest readthrough or creating one.
 * Returns false on failure, showing a toast unless [quiet].
 */
private suspend fun saveNow(
    started: MutableMap<String, String>,
    finished: MutableMap<String, String>,
    context: Context,
    saving: MutableMap<String, Boolean>,
    done: MutableMap<String, Boolean>,
    api: BookWyrmApi,
    onSaved: (String, String?, String?) -> Unit,
    book: ShelfBookItem,
    quiet: Boolean
): Boolean {
    // Checks run in this order: id, any date at all, date order, then already saving or done. Each
    // of these returns false before any network call.
    val bookId = book.id ?: return false
    val start = started[bookId]
    val finish = finished[bookId]
    // Returns false without a toast even when quiet is false.
    if (start == null && finish == null) return false
    // A plain string comparison. For zero-padded yyyy-MM-dd strings, text order matches date
    // order, so "2023-05-01" > "2023-04-30" rejects that pair.
    if (start != null && finish != null && start > finish) {
        if (!quiet) {
            Toast.makeText(context, context.getString(R.string.book_read_dates_order), Toast.LENGTH_SHORT).show()
        }
        return false
    }
    // Blocks a duplicate request for a book already in flight or already saved.
    if (saving[bookId] == true || done[bookId] == true) return false
    // Set before the network call so the row shows a spinner and disables its date pickers.
    saving[bookId] = true
    try {
        val readDates = BookWyrmScraper.getReadDatesContext(api, bookId)
        if (readDates == null) {
            if (!quiet) {
                Toast.makeText(
                    context,
                    context.getString(R.string.missing_dates_failed, book.title.orEmpty()),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return false
        }
        // Edit the latest existing readthrough, or create a new one if there is none.
        val existing = readDates.readthroughs.maxByOrNull { it.finishDate ?: it.startDate.orEmpty() }
        val response = if (existing != null) {
            // A missing start or finish is sent as an empty string.
            api.editReadthrough(
                id = existing.id,
                startDate = start.orEmpty(),
                finishDate = finish.orEmpty(),
                csrfToken = readDates.csrfToken
            )
        } else {
            api.createReadthrough(
                bookId = readDates.bookId,
                userId = readDates.userId,
                startDate = start.orEmpty(),
                finishDate = finish.orEmpty(),
                csrfToken = readDates.csrfToken
            )
        }
        // A redirect that BookWyrmUtils accepts counts for both paths. A plain successful response
        // counts only when editing.
        val ok = BookWyrmUtils.isOkRedirect(response) || (existing != null && response.isSuccessful)
        if (ok) {
            // Clears the scraper's cached book page so later reads fetch the new dates.
            BookWyrmScraper.invalidateBookPage()
            done[bookId] = true
            // Reports the exact values that were sent, after done is set.
            onSaved(bookId, start, finish)
        } else if (!quiet) {
            // When the save fails, the HTTP status code is turned into a message.
            Toast.makeText(context, NetworkErrors.message(context, response.code()), Toast.LENGTH_SHORT).show()
        }
        return ok
    } catch (e: Exception) {
        // Cancellation is rethrown so the calling coroutine stops. The finally block still clears
        // the saving flag.
        if (e is CancellationException) throw e
        if (!quiet) Toast.makeText(context, NetworkErrors.message(context, e), Toast.LENGTH_SHORT).show()
        return false
    } finally {
        // Runs on every path, including the early return inside try, so a row never stays stuck
        // showing the spinner.
        saving[bookId] = false
    }
}

/**
 * Returns null for null or blank input so callers can show their own placeholder.
 */
private fun formatShortDate(isoDate: String?): String? {
    if (isoDate.isNullOrBlank()) return null
    return try {
        // Parsing uses Locale.US so the digits and pattern do not depend on the device language.
        val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(isoDate)
        parsed?.let {
            // Formats in the device's default locale and short style. For example, "2024-03-05"
            // becomes "3/5/24" under a US locale.
            DateFormat.getDateInstance(DateFormat.SHORT).format(it)
        } ?: isoDate
    } catch (e: Exception) {
        // Any parse error falls back to showing the stored string as it is.
        isoDate
    }
}
