/*
 * Lets the user give an author to each book that lacks one. MissingAuthorsDialog keeps typed names
 * and saving flags in state maps keyed by book id, shows the books through MissingBooksDialog and
 * MissingBookRow, and on save calls proposeBookAuthor. A Saved result reports the name through
 * onSaved and clears the typed entry, while Failed shows a toast. NeedsChoice opens
 * AuthorChoiceDialog with the instance's options, and picking one posts it with confirmBookAuthor
 * using the stored form. All network calls run on the coroutineScope the caller passes in.
 */
package com.fenlavio.rocinante.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper.AddAuthorResult
import com.fenlavio.rocinante.data.api.BookWyrmScraper.AuthorOption
import com.fenlavio.rocinante.data.api.confirmBookAuthor
import com.fenlavio.rocinante.data.api.proposeBookAuthor
import com.fenlavio.rocinante.data.model.ShelfBookItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Books without an author: each row takes a name and adds it on the book's edit form. When the
 * instance asks which author the name means, a second dialog lists its answers; a tap saves one.
 */
@Composable
fun MissingAuthorsDialog(
    list: List<ShelfBookItem>,
    api: BookWyrmApi,
    context: Context,
    coroutineScope: CoroutineScope,
    onSaved: (bookId: String, authorName: String) -> Unit,
    onDismiss: () -> Unit
) {
    // Typed names by book id; an entry is removed once that book's author is saved.
    val entered = remember { mutableStateMapOf<String, String>() }
    // Spinner flags by book id, true for the length of a propose or confirm call.
    val saving = remember { mutableStateMapOf<String, Boolean>() }
    // The book whose name the instance asked about, with its confirmation form and answers.
    var choice by remember { mutableStateOf<Pair<String, AddAuthorResult.NeedsChoice>?>(null) }
    // Books with a null id are dropped, because every entry, flag and save is keyed by id.
    val missing = list.filter { it.id != null }

    fun failed() = Toast.makeText(context, context.getString(R.string.missing_authors_failed), Toast.LENGTH_LONG).show()

    // Clears the typed name before reporting, so the row starts empty if it is still shown.
    fun saved(id: String, name: String) {
        entered.remove(id)
        onSaved(id, name)
    }

    // MissingBooksDialog hands each book and its id to this row content.
    MissingBooksDialog(R.plurals.missing_authors_title, listOf(R.string.missing_authors_explanation), missing, onDismiss) { book, id ->
        MissingBookRow(book) {
            TextField(
                value = entered[id] ?: "",
                onValueChange = { entered[id] = it },
                label = { Text(stringResource(R.string.book_label_author)) },
                modifier = Modifier.width(150.dp),
                singleLine = true
            )
            // While saving, the spinner replaces the save button, so the same book can't be
            // submitted twice at once.
            if (saving[id] == true) {
                CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
            } else {
                // Computed during composition, so the click sends the trimmed name as it was
                // shown; a blank entry disables the button.
                val name = entered[id]?.trim().orEmpty()
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            saving[id] = true
                            val result = proposeBookAuthor(api, id, name)
                            // The flag is reset before the result is handled, whatever that result
                            // is.
                            saving[id] = false
                            // NeedsChoice keeps this book's id together with the result, so the
                            // later confirm knows which row it finishes.
                            when (result) {
                                AddAuthorResult.Saved -> saved(id, name)
                                AddAuthorResult.Failed -> failed()
                                is AddAuthorResult.NeedsChoice -> choice = id to result
                            }
                        }
                    },
                    enabled = name.isNotEmpty()
                ) { Icon(Icons.Filled.Save, stringResource(R.string.missing_pages_save)) }
            }
        }
    }

    // Only one choice is held at a time; a newer NeedsChoice replaces one still open.
    choice?.let { (id, ask) ->
        AuthorChoiceDialog(ask.options, onDismiss = { choice = null }) { option ->
            choice = null
            // choice is cleared before the launch, so the picker closes while the confirm runs
            // under the row's spinner.
            coroutineScope.launch {
                saving[id] = true
                // ask.form is the confirmation form that came with NeedsChoice; the chosen option
                // is posted with it.
                val ok = confirmBookAuthor(api, ask.form, option)
                saving[id] = false
                // A new author is called what the user typed; an existing one by the instance's label.
                if (ok) saved(id, if (option.kind == AuthorOption.Kind.NEW) entered[id]?.trim().orEmpty() else option.label) else failed()
            }
        }
    }
}

/** The instance's answers to "which author is this?": an existing author, one known to ISNI, or a new one. */
@Composable
private fun AuthorChoiceDialog(options: List<AuthorOption>, onDismiss: () -> Unit, onChoose: (AuthorOption) -> Unit) {
    // There is no confirm button: tapping an option is the confirmation, and both Cancel and an
    // outside tap dismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.missing_authors_choice_title)) },
        text = {
            LazyColumn(Modifier.heightIn(max = 420.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Each option becomes a full-width tappable column that hands that option to
                // onChoose.
                items(options.size) { idx ->
                    val option = options[idx]
                    Column(Modifier.fillMaxWidth().clickable { onChoose(option) }.padding(vertical = 8.dp)) {
                        // A NEW option shows the fixed "new author" string in place of its label.
                        Text(
                            if (option.kind == AuthorOption.Kind.NEW) stringResource(R.string.missing_authors_choice_new) else option.label,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // Joins an ISNI marker and the option's detail with a middle dot, skipping
                        // whichever is absent. An empty detail counts as absent, so an ISNI option
                        // with no detail shows only the marker.
                        val note = listOfNotNull(
                            stringResource(R.string.missing_authors_choice_isni).takeIf { option.kind == AuthorOption.Kind.ISNI },
                            option.detail.ifEmpty { null }
                        ).joinToString(" · ")
                        // With neither part present, no second line is drawn.
                        if (note.isNotEmpty()) {
                            Text(note, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.progress_btn_cancel)) }
        }
    )
}
