/*
 * Shows a dialog listing shelf books that have no positive page count, and lets the user type and
 * save a page count for each one. MissingPagesDialog filters the books and keeps three pieces of
 * state: the typed text per book id, an in-flight flag per book id, and a count of saved books. It
 * passes this state down through the body, the list and the LazyListScope item builder to every
 * row. A row's check button calls saveMissingPages, which launches BookWyrmScraper.setBookPages on
 * the caller's scope. It clears the saving flag afterwards, then either records the success and
 * reports it through onSaved or shows a toast.
 */
package com.fenlavio.rocinante.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.model.ShelfBookItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun MissingPagesDialog(
    list: List<ShelfBookItem>,
    api: BookWyrmApi,
    context: Context,
    coroutineScope: CoroutineScope,
    onSaved: (bookId: String, pages: Int) -> Unit,
    onDismiss: () -> Unit
) {
    // Map bookId -> entered pages text.
    val entered = remember { mutableStateMapOf<String, String>() }
    // Map bookId -> saving state (spinner per row).
    val saving = remember { mutableStateMapOf<String, Boolean>() }
    // Counts successful saves. Children get it as a getter and setter lambda pair, so
    // saveMissingPages can read and bump it from inside a coroutine.
    var savedCount by remember { mutableIntStateOf(0) }

    // Recomputed on every recomposition from list. Books without an id are dropped because saving
    // needs one, and a null page count is treated as 0. For example, pages = null or 0 is kept,
    // while pages = 320 is dropped.
    val missing = list.filter { it.id != null && (it.pages ?: 0) <= 0 }

    // The only button is the confirm slot, and it just dismisses. Saves happen per row, not on
    // confirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { renderMissingPagesTitle(missing) },
        text = {
            renderMissingPagesBody(
                missing,
                coroutineScope,
                api,
                onSaved,
                context,
                entered,
                saving,
                { savedCount },
                { savedCount = it }
            )
        },
        confirmButton = {
            renderDismissAction(onDismiss)
        }
    )
}

@Composable
private fun renderMissingPagesBody(
    missing: List<ShelfBookItem>,
    coroutineScope: CoroutineScope,
    api: BookWyrmApi,
    onSaved: (bookId: String, pages: Int) -> Unit,
    context: Context,
    entered: MutableMap<String, String>,
    saving: MutableMap<String, Boolean>,
    savedCount: () -> Int,
    onSavedCountChange: (Int) -> Unit,
) {
    Column {
        Text(
            stringResource(R.string.missing_pages_explanation),
            modifier = Modifier.padding(bottom = 12.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        MissingPagesList(missing, entered, saving, coroutineScope, api, onSaved, context, savedCount, onSavedCountChange)
    }
}

@Composable
private fun MissingPagesList(
    missing: List<ShelfBookItem>,
    entered: MutableMap<String, String>,
    saving: MutableMap<String, Boolean>,
    coroutineScope: CoroutineScope,
    api: BookWyrmApi,
    onSaved: (bookId: String, pages: Int) -> Unit,
    context: Context,
    savedCount: () -> Int,
    onSavedCountChange: (Int) -> Unit
) {
    // The list scrolls once it grows beyond 420dp.
    LazyColumn(Modifier.heightIn(max = 420.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        missingPagesItems(missing, entered, saving, coroutineScope, api, onSaved, context, savedCount, onSavedCountChange)
    }
}

private fun LazyListScope.missingPagesItems(
    list: List<ShelfBookItem>,
    entered: MutableMap<String, String>,
    saving: MutableMap<String, Boolean>,
    coroutineScope: CoroutineScope,
    api: BookWyrmApi, 
    onSaved: (bookId: String, pages: Int) -> Unit, 
    context: Context, 
    savedCount: () -> Int,
    onSavedCountChange: (Int) -> Unit
) {
    // Keying rows by book lets Compose keep each row bound to the same book when the list changes.
    // Rows without an id fall back to the title as the key.
    items(list.size, key = { missingPageItemKey(list[it]) }) { idx ->
        val b = list[idx]
        // Rows come from missing, which already excludes null ids, so the map lookups below use
        // the real id.
        val id = b.id ?: ""
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                b.title ?: "",
                modifier = Modifier.weight(1f),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium
            )
                                            // The text lives in the dialog-level map rather than
                                            // in row state, so a value survives its row scrolling
                                            // out of the LazyColumn.
                                            val pagesEntered = entered[id] ?: ""
            TextField(
                value = pagesEntered,
                // Digits only, at most five of them.
                onValueChange = { v -> entered[id] = v.filter { it.isDigit() }.take(5) },
                label = { missingPagesFieldLabel() },
                modifier = Modifier.width(110.dp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true
            )
            // While this book's save is in flight, a spinner replaces the button, so the same book
            // cannot be submitted twice from the UI.
            if (saving[id] == true) {
                CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
            } else {
                // Enables the button only for a positive number. For example, "" or "0" gives 0
                // and disables it, while "250" enables it. The five-digit cap keeps the value well
                // within Int range.
                val enteredPages = entered[id]?.toIntOrNull() ?: 0
                IconButton(
                    onClick = {
                        saveMissingPages(
                            entered,
                            saving,
                            coroutineScope,
                            onSaved,
                            context,
                            api,
                            savedCount,
                            onSavedCountChange,
                            b
                        )
                    },
                    enabled = enteredPages > 0
                ) { missingPagesSaveContent() }
            }
        }
    }
}

/**
 * Both fallbacks are used only when id is null. A key based on the title can collide if two such
 * books share a title.
 */
private fun missingPageItemKey(b: ShelfBookItem) = b.id ?: b.title ?: ""

@Composable
private fun renderMissingPagesTitle(missing: List<ShelfBookItem>): Unit = Text(pluralStringResource(R.plurals.missing_pages_title, missing.size, missing.size))

@Composable
private fun renderDismissAction(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) { missingPagesDismissContent() }
}

@Composable
private fun missingPagesDismissContent() {
    // Uses the platform's stock OK string, so no app resource is needed.
    Text(stringResource(android.R.string.ok))
}

@Composable
private fun missingPagesFieldLabel() {
    Text("Pages")
}

@Composable
private fun missingPagesSaveContent() {
    Icon(Icons.Filled.Check, contentDescription = null)
}

// saveMissingPages writes a book's total pages to BookWyrm through the scraper.
private fun saveMissingPages(
    entered: MutableMap<String, String>,
    saving: MutableMap<String, Boolean>,
    coroutineScope: CoroutineScope,
    onSaved: (bookId: String, pages: Int) -> Unit,
    context: Context,
    api: BookWyrmApi,
    savedCount: () -> Int,
    onSavedCountChange: (Int) -> Unit,
    book: ShelfBookItem
) {
    // Validation is repeated here rather than relying on the button's enabled flag. Each failed
    // check returns silently without a toast. For example, "  42 " trims to 42 and proceeds, while
    // "0" stops.
    val id = book.id ?: return
    val text = entered[id] ?: return
    val pages = text.trim().toIntOrNull() ?: return
    // Guards against a second launch for the same id while one is still running.
    if (pages <= 0 || saving[id] == true) return
    
    // The coroutine runs in the scope passed in by the caller, so it is not cancelled by this
    // dialog leaving composition. Writing to the snapshot map makes the row recompose and show the
    // spinner.
    coroutineScope.launch {
        saving[id] = true
        // Any exception from the scraper but cancellation becomes false, so network errors take the
        // same toast path as a rejected save.
        val ok = runCatching { BookWyrmScraper.setBookPages(api, id, pages) }
            .onFailure { if (it is CancellationException) throw it }.getOrDefault(false)
        // The flag is cleared before branching, so both success and failure restore the check
        // button.
        saving[id] = false
        if (ok) {
            // The getter is read when the save finishes rather than when it starts, so the count
            // reflects any saves that completed in between.
            onSavedCountChange(savedCount() + 1)
            // Removing the entry empties the field. onSaved then lets the caller update its own
            // copy of the book.
            entered.remove(id)
            onSaved(id, pages)
        } else {
            // Show a toast and keep the entered value in the row.
            Toast.makeText(
                context,
                context.getString(R.string.missing_pages_failed, book.title ?: ""),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
