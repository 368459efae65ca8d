/*
 * Collects a new book's details in a full-screen dialog and hands them to CreateBookViewModel,
 * which runs the save, the ISBN lookup, the duplicate check and the author suggestions, and
 * publishes their progress and results in its state. Every form field lives here as remembered
 * Compose state. The submit lambda checks the title, the authors and the date before anything is
 * sent. Results come back as one-shot events that a LaunchedEffect applies to the form and then
 * consumes. Focus moves by setting focusTarget, which requestFocusOnTarget resolves a frame later,
 * and the duplicate, author, discard, scanner and date-picker dialogs are driven by state flags
 * composed after the main dialog.
 */
package com.fenlavio.rocinante.ui.components

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import coil.compose.AsyncImage
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.OpenLibraryLookup
import com.fenlavio.rocinante.ui.screens.search.BarcodeScanner
import com.fenlavio.rocinante.utils.CreateBookForm
import com.fenlavio.rocinante.utils.IsbnUtils
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves keyboard focus to the field named by [focusTarget], then clears the request.
 * Does nothing while no field is requested.
 */
internal suspend fun requestFocusOnTarget(
    focusTarget: MutableState<FieldTarget?>,
    titleFocus: FocusRequester,
    authorFocus: FocusRequester,
    dateFocus: FocusRequester
) {
    // Runs only when a target is set. The caller's LaunchedEffect is keyed on this value, so every
    // new target restarts this code.
    focusTarget.value?.let { target ->
        // Wait for the next frame so the field is laid out before it is asked for focus.
        withFrameNanos { }
        // requestFocus throws when its requester is not attached to a composed field, which can
        // still happen after the wait, for example for a row that has just been removed. The throw
        // is swallowed so the request is simply dropped.
        runCatching {
            when (target) {
                FieldTarget.TITLE -> titleFocus.requestFocus()
                FieldTarget.AUTHOR -> authorFocus.requestFocus()
                FieldTarget.DATE -> dateFocus.requestFocus()
            }
        }
        // Clearing the target lets a later submit ask for the same field again. Because the effect
        // is keyed on the value, setting TITLE twice in a row would otherwise not restart it.
        focusTarget.value = null
    }
}

/** The instance's formats (`physical_format`) with their labels; "" leaves it unset. */
private val FORMATS = listOf(
    "" to R.string.create_book_format_unspecified, "Paperback" to R.string.create_book_format_paperback,
    "Hardcover" to R.string.create_book_format_hardcover, "Pocket" to R.string.create_book_format_pocket,
    "EBook" to R.string.create_book_format_ebook, "AudiobookFormat" to R.string.create_book_format_audiobook,
    "AudioCD" to R.string.create_book_format_audio_cd, "GraphicNovel" to R.string.create_book_format_comic,
)

/** The languages offered, as the instance names them. */
private val LANGUAGES = listOf(
    "" to R.string.create_book_lang_unspecified, "English" to R.string.create_book_lang_en,
    "Spanish" to R.string.create_book_lang_es, "Catalan" to R.string.create_book_lang_ca,
    "Galician" to R.string.create_book_lang_gl, "Basque" to R.string.create_book_lang_eu,
    "French" to R.string.create_book_lang_fr, "German" to R.string.create_book_lang_de,
    "Italian" to R.string.create_book_lang_it, "Portuguese" to R.string.create_book_lang_pt,
)

/** The shelves a new book can go to (shelveCreatedBook); "" shelves it nowhere. */
private val SHELVES = listOf(
    "" to R.string.create_book_shelf_none, "to-read" to R.string.shelf_chip_to_read, "reading" to R.string.shelf_chip_reading,
)

/**
 * Adds a book to the instance by hand: title, authors (with suggestions from the instance's
 * books), ISBN (filled in from Open Library, checked for a duplicate on the instance, scanned),
 * pages, format, target shelf and cover; "more details" adds subtitle, publication date (typed
 * day first, or picked), publishers, series and number, languages and description. Saving runs
 * CreateBookViewModel's steps; authors that match existing ones are confirmed in a second dialog.
 * Leaving a form with text asks first. [onOpenBook] opens an existing book (the duplicate's).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateBookDialog(
    api: BookWyrmApi,
    instanceUrl: String,
    sessionKey: String,
    onDismiss: () -> Unit,
    onOpenBook: (String) -> Unit,
) {
    // The view model owns the save steps, the lookups, the suggestions and the pending duplicate
    // and confirmation prompts. The typed text stays in this composable.
    val viewModel: CreateBookViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Runs on first composition and again only when sessionKey changes.
    LaunchedEffect(sessionKey) { viewModel.start(sessionKey) }

    // The text fields hold raw strings, and an empty string means unset. Format, language and
    // shelf hold the value half of the FORMATS, LANGUAGES and SHELVES pairs.
    val title = remember { mutableStateOf("") }
    // Starts with one empty entry so at least one author field is always shown. clearForm restores
    // this shape.
    val authors = remember { mutableStateListOf("") }
    val subtitle = remember { mutableStateOf("") }
    val isbn = remember { mutableStateOf("") }
    // Holds digits only, because its field filters out everything else.
    val pages = remember { mutableStateOf("") }
    // Holds the text as typed. dateInvalid checks it on each recomposition, and submit normalizes
    // it before sending.
    val published = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val language = remember { mutableStateOf("") }
    val format = remember { mutableStateOf("") }
    val publishers = remember { mutableStateOf("") }
    val series = remember { mutableStateOf("") }
    val seriesNumber = remember { mutableStateOf("") }
    val shelf = remember { mutableStateOf("") }
    // The cover: a picked image (its Uri) or Open Library's (its URL).
    val coverUri = remember { mutableStateOf<Uri?>(null) }
    // The picker clears this URL when an image is picked, and a lookup sets it only while no image
    // is picked, so a picked image always wins.
    val coverUrl = remember { mutableStateOf<String?>(null) }
    // Toggled by the details button. submit also opens it when the date is invalid, so the date
    // field exists before it is focused.
    val moreDetails = remember { mutableStateOf(false) }
    // Both error flags are set on every submit and cleared as soon as the matching field is
    // edited.
    val titleMissing = remember { mutableStateOf(false) }
    val authorMissing = remember { mutableStateOf(false) }
    // Shows the discard prompt. Set only by leave, when something has been typed.
    val confirmDiscard = remember { mutableStateOf(false) }
    // These two flags only decide whether the barcode scanner or the date picker is composed at
    // the bottom of this function.
    val scanning = remember { mutableStateOf(false) }
    val pickingDate = remember { mutableStateOf(false) }
    // Set by submit to pick the field to focus, and reset to null by requestFocusOnTarget once it
    // has been handled.
    val focusTarget = remember { mutableStateOf<FieldTarget?>(null) }
    // Each requester is attached to one field below: title, first author row, date.
    val titleFocus = remember { FocusRequester() }
    val authorFocus = remember { FocusRequester() }
    val dateFocus = remember { FocusRequester() }
    // Keyed on the target value, so each change restarts the focus request.
    LaunchedEffect(focusTarget.value) { requestFocusOnTarget(focusTarget, titleFocus, authorFocus, dateFocus) }

    // GetContent returns null when the user backs out, and the current cover is then kept. A
    // picked image replaces any Open Library URL.
    val pickCover = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) { coverUri.value = uri; coverUrl.value = null }
    }
    // Read when the view model calls it, not when it is created, so it sees the cover chosen at
    // that moment. It returns the bytes and their MIME type: a picked Uri the resolver reports as
    // "image/png" gives (bytes, "image/png"), and no cover at all gives (null, "image/jpeg").
    val cover: suspend () -> Pair<ByteArray?, String> = {
        val uri = coverUri.value
        val url = coverUrl.value
        when {
            // The stream is read on the IO dispatcher. Any failure to open or read becomes null
            // bytes instead of an exception, and an unknown type falls back to image/jpeg.
            uri != null -> withContext(Dispatchers.IO) {
                runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull() to
                    (context.contentResolver.getType(uri) ?: "image/jpeg")
            }
            // Open Library covers are always labelled image/jpeg.
            url != null -> OpenLibraryLookup.downloadCover(url) to "image/jpeg"
            else -> null to "image/jpeg"
        }
    }
    // An empty date is valid because it is left unset. Only non-blank text that
    // publishedDateToUtcMillis cannot parse counts as invalid.
    val dateInvalid = published.value.isNotBlank() && CreateBookForm.publishedDateToUtcMillis(published.value) == null
    // Only adds a warning under the ISBN field; submit does not check it.
    val isbnSuspect = isbn.value.isNotBlank() && !IsbnUtils.isIsbn(isbn.value)
    // Used after a successful "save and add another". It also resets format and language, but not
    // shelf, so the next book goes to the same shelf.
    val clearForm = {
        listOf(title, subtitle, isbn, pages, published, description, language, format, publishers, series, seriesNumber)
            .forEach { it.value = "" }
        authors.clear(); authors.add("")
        coverUri.value = null; coverUrl.value = null
    }
    // Both error flags are set first so both fields can show red together. Then the first failure
    // in the order title, author, date chooses the field to focus, and nothing is sent. With a
    // blank title and no authors, both show errors and focus goes to the title. Blank author rows
    // are dropped from the request.
    val submit: (Boolean) -> Unit = { andAddAnother ->
        titleMissing.value = title.value.isBlank()
        authorMissing.value = authors.all { it.isBlank() }
        when {
            titleMissing.value -> focusTarget.value = FieldTarget.TITLE
            authorMissing.value -> focusTarget.value = FieldTarget.AUTHOR
            // The date field sits in the details section, so the section is opened in the same
            // step. The focus helper's one-frame wait lets the field compose first.
            dateInvalid -> { moreDetails.value = true; focusTarget.value = FieldTarget.DATE }
            else -> viewModel.submit(
                api, instanceUrl,
                CreateBookViewModel.Request(
                    title.value, authors.filter { it.isNotBlank() }, subtitle.value, isbn.value, pages.value,
                    CreateBookForm.normalizePublishedDate(published.value), description.value, language.value, format.value,
                    publishers.value, series.value, seriesNumber.value, shelf.value, andAddAnother,
                ),
                checkDuplicates = true, cover = cover,
            )
        }
    }
    // Used for back presses, outside taps and Cancel. The prompt appears only for a non-blank
    // author, a picked image or one of the listed text fields. Language, format and shelf choices,
    // or a looked-up cover URL on their own, close the dialog at once.
    val leave = {
        val typed = authors.any { it.isNotBlank() } || coverUri.value != null || listOf(
            title, subtitle, isbn, pages, published, description, publishers, series, seriesNumber,
        ).any { it.value.isNotBlank() }
        if (typed) confirmDiscard.value = true else onDismiss()
    }

    // Restarts whenever the view model publishes a new event. Each handled event is consumed below
    // so it is not applied twice.
    LaunchedEffect(state.event) {
        when (val event = state.event) {
            is CreateBookViewModel.Event.Created -> {
                Toast.makeText(context, context.getString(R.string.create_book_created_toast), Toast.LENGTH_SHORT).show()
                // shelved is nullable; only an explicit false adds the long warning, and null adds
                // nothing.
                if (event.shelved == false) {
                    Toast.makeText(context, context.getString(R.string.create_book_shelve_failed), Toast.LENGTH_LONG).show()
                }
                // Keeps the dialog open with an emptied form for the next book, or closes it.
                if (event.andAddAnother) clearForm() else onDismiss()
            }
            is CreateBookViewModel.Event.Failed -> Toast.makeText(
                context, event.message.ifBlank { context.getString(R.string.create_book_error_generic) }, Toast.LENGTH_LONG,
            ).show()
            is CreateBookViewModel.Event.LookupDone -> {
                // A null result means the lookup found nothing for the ISBN.
                val data = event.data
                if (data == null) {
                    Toast.makeText(context, context.getString(R.string.create_book_fill_not_found), Toast.LENGTH_SHORT).show()
                } else {
                    // Only fields the lookup returned are overwritten; the rest keep what the user
                    // typed. A non-empty author list replaces every author row.
                    if (data.title.isNotEmpty()) title.value = data.title
                    if (data.subtitle.isNotEmpty()) subtitle.value = data.subtitle
                    if (data.authors.isNotEmpty()) { authors.clear(); authors.addAll(data.authors) }
                    data.pages?.let { pages.value = it.toString() }
                    // An empty conversion result leaves the typed date untouched.
                    OpenLibraryLookup.isoDateOrYear(data.publishedDate).takeIf { it.isNotEmpty() }?.let { published.value = it }
                    if (data.publishers.isNotEmpty()) publishers.value = data.publishers.joinToString(", ")
                    // A cover the user picked is never replaced by the looked-up one.
                    if (data.coverUrl != null && coverUri.value == null) coverUrl.value = data.coverUrl
                    Toast.makeText(context, context.getString(R.string.create_book_fill_done), Toast.LENGTH_SHORT).show()
                }
            }
            // No event: returns before consumeEvent, since there is nothing to consume.
            null -> return@LaunchedEffect
        }
        // Reached for every non-null event, after its effects have been applied.
        viewModel.consumeEvent()
    }

    // Routing onDismissRequest through leave makes back presses and outside taps go through the
    // discard check. Turning off the platform width lets the Surface use 95% of the screen.
    Dialog(onDismissRequest = leave, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxWidth(0.95f).fillMaxHeight(0.95f), shape = MaterialTheme.shapes.large) {
            Column(Modifier.fillMaxSize().padding(16.dp)) {
                Text(stringResource(R.string.create_book_title), style = MaterialTheme.typography.titleLarge)
                // weight(1f) gives the scrolling fields only the height that is left, so the
                // progress row and the buttons stay pinned below them.
                Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Editing the title clears its error at once, without waiting for the next
                    // submit.
                    OutlinedTextField(
                        title.value, { title.value = it; titleMissing.value = false },
                        Modifier.fillMaxWidth().focusRequester(titleFocus),
                        label = { Text(stringResource(R.string.create_book_field_title)) },
                        isError = titleMissing.value,
                        supportingText = if (titleMissing.value) { { Text(stringResource(R.string.create_book_title_required)) } } else null,
                        singleLine = true,
                    )
                    // One row per author, addressed by list index. Suggestions and removal both
                    // rely on these indexes.
                    authors.forEachIndexed { index, name ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            OutlinedTextField(
                                name,
                                {
                                    // The index is passed along so the returned suggestions can be
                                    // matched to this row.
                                    authors[index] = it
                                    authorMissing.value = false
                                    viewModel.suggestAuthors(api, instanceUrl, index, it)
                                },
                                Modifier.weight(1f).let { if (index == 0) it.focusRequester(authorFocus) else it },
                                label = { Text(stringResource(R.string.create_book_field_author)) },
                                isError = authorMissing.value && index == 0,
                                supportingText = if (authorMissing.value && index == 0) {
                                    { Text(stringResource(R.string.create_book_author_required)) }
                                } else null,
                                singleLine = true,
                            )
                            // Hidden while there is a single row, so the list never becomes empty.
                            // Removing a row shifts later indexes, which is why pending
                            // suggestions are cleared too.
                            if (authors.size > 1) IconButton(onClick = { authors.removeAt(index); viewModel.clearAuthorSuggestions() }) {
                                Icon(Icons.Filled.Remove, stringResource(R.string.create_book_remove_author))
                            }
                        }
                        // Suggestions appear only under the row whose index they were requested
                        // for.
                        state.authorSuggestions?.takeIf { it.index == index }?.let { suggestions ->
                            Text(stringResource(R.string.create_book_author_suggestions), style = MaterialTheme.typography.labelMedium)
                            // Tapping a suggestion replaces the row's text and hides the list.
                            suggestions.names.forEach { suggestion ->
                                TextButton(onClick = { authors[index] = suggestion; viewModel.clearAuthorSuggestions() }) { Text(suggestion) }
                            }
                        }
                    }
                    // Appends an empty row; blank rows are filtered out on submit.
                    TextButton(onClick = { authors.add("") }) {
                        Icon(Icons.Filled.Add, null, Modifier.size(18.dp))
                        Spacer(Modifier.width(4.dp))
                        Text(stringResource(R.string.create_book_add_author))
                    }
                    // Every edit starts a duplicate check with the text exactly as typed. The
                    // scanner path normalizes before it checks.
                    OutlinedTextField(
                        isbn.value, { isbn.value = it; viewModel.checkDuplicate(api, it) }, Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.create_book_field_isbn)) },
                        trailingIcon = {
                            IconButton(onClick = { scanning.value = true }) {
                                Icon(Icons.Filled.QrCodeScanner, stringResource(R.string.search_tools_scan))
                            }
                        },
                        supportingText = if (isbnSuspect) { { Text(stringResource(R.string.create_book_isbn_check_warning)) } } else null,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )
                    // The fill button appears only for a valid ISBN. It is disabled while a lookup
                    // or a save is running, and shows a spinner during the lookup.
                    if (IsbnUtils.isIsbn(isbn.value)) {
                        OutlinedButton(onClick = { viewModel.lookupIsbn(isbn.value) }, enabled = !state.isLookingUp && !state.isWorking) {
                            if (state.isLookingUp) CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                            else Text(stringResource(R.string.create_book_fill_from_isbn))
                        }
                    }
                    // Non-digits are stripped, so a pasted "320 pp" becomes "320".
                    OutlinedTextField(
                        pages.value, { value -> pages.value = value.filter { it.isDigit() } }, Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.create_book_field_pages)) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )
                    // Format and shelf are stored as their value strings, and "" means unspecified
                    // or no shelf.
                    Choice(R.string.create_book_field_format, FORMATS, format)
                    Choice(R.string.create_book_shelf_label, SHELVES, shelf)
                    // The preview gets the picked Uri first, otherwise the URL. Remove clears both
                    // so neither comes back.
                    CoverRow(coverUri.value ?: coverUrl.value, { pickCover.launch("image/*") }) {
                        coverUri.value = null; coverUrl.value = null
                    }
                    // Only toggles visibility; values typed in the hidden fields are kept and
                    // still sent.
                    TextButton(onClick = { moreDetails.value = !moreDetails.value }) {
                        Text(stringResource(if (moreDetails.value) R.string.create_book_less_details else R.string.create_book_more_details))
                    }
                    // The date field, and so dateFocus, exist only while this section is open.
                    if (moreDetails.value) {
                        OutlinedTextField(subtitle.value, { subtitle.value = it }, Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.create_book_field_subtitle)) }, singleLine = true)
                        // Free typing is allowed here. The picker below offers a second way to
                        // enter the date.
                        OutlinedTextField(
                            published.value, { published.value = it }, Modifier.fillMaxWidth().focusRequester(dateFocus),
                            label = { Text(stringResource(R.string.create_book_field_published_date)) },
                            isError = dateInvalid,
                            supportingText = if (dateInvalid) { { Text(stringResource(R.string.create_book_date_invalid)) } } else null,
                            trailingIcon = {
                                IconButton(onClick = { pickingDate.value = true }) {
                                    Icon(Icons.Filled.DateRange, stringResource(R.string.create_book_pick_date))
                                }
                            },
                            singleLine = true,
                        )
                        OutlinedTextField(publishers.value, { publishers.value = it }, Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.create_book_field_publishers)) }, singleLine = true)
                        OutlinedTextField(series.value, { series.value = it }, Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.create_book_field_series)) }, singleLine = true)
                        OutlinedTextField(seriesNumber.value, { seriesNumber.value = it }, Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.create_book_field_series_number)) }, singleLine = true)
                        Choice(R.string.create_book_field_languages, LANGUAGES, language)
                        OutlinedTextField(description.value, { description.value = it }, Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.create_book_field_description)) }, minLines = 3)
                    }
                }
                // Shown only while the view model reports a save step, with one label per step.
                state.step?.let { step ->
                    Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                        Spacer(Modifier.width(12.dp))
                        Text(stringResource(when (step) {
                            CreateBookViewModel.Step.CHECKING_DUPLICATES -> R.string.create_book_step_duplicates
                            CreateBookViewModel.Step.PREPARING_COVER -> R.string.create_book_step_cover
                            CreateBookViewModel.Step.SENDING -> R.string.create_book_saving
                            CreateBookViewModel.Step.CONFIRMING -> R.string.create_book_step_confirming
                            CreateBookViewModel.Step.SHELVING -> R.string.create_book_step_shelving
                        }))
                    }
                }
                // Both save buttons are disabled while the view model is working, so a second
                // request cannot start.
                TextButton(onClick = { submit(true) }, Modifier.align(Alignment.End), enabled = !state.isWorking) {
                    Text(stringResource(R.string.create_book_save_and_add_another))
                }
                // Cancel goes through leave, the same as the back press.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = leave) { Text(stringResource(R.string.progress_btn_cancel)) }
                    Button(onClick = { submit(false) }, enabled = !state.isWorking) { Text(stringResource(R.string.create_book_save)) }
                }
            }
        }
    }

    // Shown while the view model holds a duplicate match. "Create anyway" accepts it and, when the
    // prompt came from saving, submits again with andAddAnother false. "Open" dismisses it and
    // opens the existing book's URL.
    state.duplicate?.let { duplicate ->
        AlertDialog(
            onDismissRequest = { viewModel.dismissDuplicate() },
            title = { Text(stringResource(R.string.create_book_duplicate_title)) },
            text = { Text(stringResource(R.string.create_book_duplicate_body)) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.acceptDuplicate()
                    // Asked while saving: saving goes on.
                    if (duplicate.fromSubmit) submit(false)
                }) { Text(stringResource(R.string.create_book_duplicate_create_anyway)) }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissDuplicate(); onOpenBook(duplicate.url) }) {
                    Text(stringResource(R.string.create_book_duplicate_open))
                }
            },
        )
    }

    // Shown while the view model is waiting for author matches to be confirmed. Options are
    // grouped by field, one radio group each, and selections maps each field to its chosen option.
    state.confirmation?.let { confirmation ->
        AlertDialog(
            onDismissRequest = { viewModel.cancelConfirmation() },
            title = { Text(stringResource(R.string.create_book_author_choice_title)) },
            text = {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    Text(stringResource(R.string.create_book_author_choice_explanation))
                    // groupBy keeps the order in which fields first appear in options.
                    confirmation.options.groupBy { it.field }.forEach { (field, options) ->
                        Spacer(Modifier.height(8.dp))
                        // The whole row is selectable with the radio role, so a tap anywhere picks
                        // the option.
                        options.forEach { option ->
                            Row(
                                Modifier.fillMaxWidth().selectable(
                                    confirmation.selections[field] == option, onClick = { viewModel.select(option) }, role = Role.RadioButton,
                                ),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The row handles the click, so the button itself takes none.
                                RadioButton(confirmation.selections[field] == option, onClick = null)
                                Spacer(Modifier.width(8.dp))
                                Column {
                                    // The detail line is added only when it is non-empty.
                                    Text(option.label)
                                    if (option.detail.isNotEmpty()) Text(option.detail, style = MaterialTheme.typography.bodySmall)
                                }
                            }
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { viewModel.confirm(api, cover) }, enabled = !state.isWorking) {
                    // Confirming passes the same cover lambda, so the cover is read when this step
                    // runs.
                    Text(stringResource(R.string.create_book_confirm_author))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.cancelConfirmation() }) { Text(stringResource(R.string.progress_btn_cancel)) }
            },
        )
    }

    // Confirming discards by closing the whole dialog; keeping only hides this prompt.
    if (confirmDiscard.value) {
        AlertDialog(
            onDismissRequest = { confirmDiscard.value = false },
            title = { Text(stringResource(R.string.create_book_discard_title)) },
            text = { Text(stringResource(R.string.create_book_discard_body)) },
            confirmButton = {
                TextButton(onClick = { confirmDiscard.value = false; onDismiss() }) { Text(stringResource(R.string.create_book_discard_confirm)) }
            },
            dismissButton = {
                TextButton(onClick = { confirmDiscard.value = false }) { Text(stringResource(R.string.create_book_discard_keep)) }
            },
        )
    }

    // The scanner closes on any result. A valid ISBN is normalized, stored and checked for a
    // duplicate; anything else only shows a toast.
    if (scanning.value) {
        BarcodeScanner(onDismiss = { scanning.value = false }) { scanned ->
            scanning.value = false
            if (IsbnUtils.isIsbn(scanned)) {
                isbn.value = IsbnUtils.normalize(scanned)
                viewModel.checkDuplicate(api, isbn.value)
            } else {
                Toast.makeText(context, context.getString(R.string.create_book_scan_not_isbn), Toast.LENGTH_SHORT).show()
            }
        }
    }

    if (pickingDate.value) {
        // Starts from the typed date. Empty or unparsable text gives null, so the picker opens
        // with nothing selected.
        val pickerState = rememberDatePickerState(initialSelectedDateMillis = CreateBookForm.publishedDateToUtcMillis(published.value))
        DatePickerDialog(
            onDismissRequest = { pickingDate.value = false },
            confirmButton = {
                TextButton(onClick = {
                    pickerState.selectedDateMillis?.let {
                        // The picker reports midnight UTC, so converting at UTC keeps the picked
                        // day. toString writes ISO form, for example 2021-03-05.
                        published.value = Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate().toString()
                    }
                    pickingDate.value = false
                }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = { TextButton(onClick = { pickingDate.value = false }) { Text(stringResource(R.string.progress_btn_cancel)) } },
        ) { DatePicker(pickerState) }
    }
}

/** A labelled choice among [options] (value, label), as a button that opens the list. */
@Composable
private fun Choice(label: Int, options: List<Pair<String, Int>>, selected: MutableState<String>) {
    // Each Choice keeps its own menu open flag.
    val open = remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(label), Modifier.weight(1f))
        Box {
            OutlinedButton(onClick = { open.value = true }) {
                // Shows the selected value's label, or the first option's label when the value is
                // not in the list. options must not be empty, since first() throws on an empty
                // list.
                Text(stringResource(options.firstOrNull { it.first == selected.value }?.second ?: options.first().second))
            }
            // Picking an item stores its value string and closes the menu.
            DropdownMenu(expanded = open.value, onDismissRequest = { open.value = false }) {
                options.forEach { (value, text) ->
                    DropdownMenuItem(text = { Text(stringResource(text)) }, onClick = { selected.value = value; open.value = false })
                }
            }
        }
    }
}

/** The cover: select one, or, with one, its preview with change and remove. */
@Composable
private fun CoverRow(cover: Any?, onSelect: () -> Unit, onRemove: () -> Unit) {
    // cover is a Uri or a URL string, and null shows the select button instead of a preview.
    Text(stringResource(R.string.create_book_cover_label), style = MaterialTheme.typography.labelLarge)
    if (cover == null) {
        OutlinedButton(onClick = onSelect) {
            Icon(Icons.Filled.AddPhotoAlternate, null, Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
            Text(stringResource(R.string.create_book_cover_select))
        }
    } else {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // AsyncImage loads both the Uri and the URL forms into a 60 by 90 dp preview.
            AsyncImage(cover, stringResource(R.string.book_cover_desc), Modifier.size(60.dp, 90.dp))
            Spacer(Modifier.width(12.dp))
            Column {
                // Change reuses the select callback, so picking again replaces the current cover.
                TextButton(onClick = onSelect) { Text(stringResource(R.string.create_book_cover_change)) }
                TextButton(onClick = onRemove) {
                    Icon(Icons.Filled.Remove, null, Modifier.size(16.dp))
                    Spacer(Modifier.width(4.dp))
                    Text(stringResource(R.string.create_book_cover_remove))
                }
            }
        }
    }
}
