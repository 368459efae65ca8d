/*
 * Each dialog keeps its inputs in remembered MutableState objects and hands those objects, not
 * their values, to the submit functions, which also receive the sending state. A shared sending
 * flag disables the confirm button from the tap until it is cleared, so a second tap sends
 * nothing. ReadDatesDialog and ProgressSheet load their starting values in a LaunchedEffect keyed
 * on bookKey. Opening the dialog for another book reloads them.
 */
package com.fenlavio.rocinante.ui.components

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.getReadDatesContext
import com.fenlavio.rocinante.data.local.EbookPages
import com.fenlavio.rocinante.utils.NetworkErrors
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The book dialog's forms: review (with rating), quote, progress and read dates. Each posts through
// its submit function (submitReview, submitQuotation, submitProgress; on the main thread, where their
// toasts show) and closes on success.

/** A form dialog with [confirm] as its action, disabled while [sending]. */
@Composable
private fun FormDialog(title: Int, confirm: Int, sending: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit,
                       content: @Composable () -> Unit) {
    // The body scrolls, so long forms fit short screens. Only confirm is tied to sending; Cancel
    // stays enabled and uses the progress form's cancel label in every dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(title)) },
        text = { Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(6.dp)) { content() } },
        confirmButton = { TextButton(onClick = onConfirm, enabled = !sending) { Text(stringResource(confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.progress_btn_cancel)) } },
    )
}

/**
 * Every keystroke goes straight into the caller's state, so the submit code always reads the text
 * as typed. hint becomes the field's placeholder only when given.
 */
@Composable
private fun Field(label: Int, state: MutableState<String>, singleLine: Boolean = true, hint: Int? = null) =
    OutlinedTextField(state.value, { state.value = it }, label = { Text(stringResource(label)) }, singleLine = singleLine,
        placeholder = hint?.let { { Text(stringResource(it)) } })

/** Privacy chips: public, followers, private ("direct"). */
@Composable
private fun PrivacyChips(privacy: MutableState<String>) = Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
    // The first value of each pair is what the instance's form receives; "direct" is the one
    // labelled private. Tapping a chip only selects it, so one privacy is always chosen.
    listOf("public" to R.string.progress_privacy_public, "followers" to R.string.progress_privacy_followers,
        "direct" to R.string.progress_privacy_private).forEach { (value, label) ->
        FilterChip(privacy.value == value, { privacy.value = value }, { Text(stringResource(label)) })
    }
}

/** The spoiler toggle and, while it is on, the warning's text. */
@Composable
private fun SpoilerField(label: Int, include: MutableState<Boolean>, text: MutableState<String>) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(include.value, { include.value = it })
        Text(stringResource(label))
    }
    // The warning field leaves composition when the box is unticked, but its text survives because
    // the state belongs to the caller.
    if (include.value) Field(R.string.progress_spoiler_hint, text)
}

/** The review form (a rating alone when it has no text); [onSaved] follows a review the instance took. */
@Composable
fun ReviewSheet(api: BookWyrmApi, bookKey: String, onSaved: () -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val sending = remember { mutableStateOf(false) }
    val name = remember { mutableStateOf("") }
    val text = remember { mutableStateOf("") }
    // Kept as text: "1" to "5", or "" for no rating.
    val rating = remember { mutableStateOf("") }
    val privacy = remember { mutableStateOf("public") }
    val spoiler = remember { mutableStateOf("") }
    val sensitive = remember { mutableStateOf(false) }
    // The success callback runs onSaved before onDismiss, so the caller can react to the saved
    // review before the dialog goes away.
    FormDialog(R.string.review_dialog_title, R.string.review_btn_publish, sending.value, onConfirm = {
        sending.value = true
        scope.launch(Dispatchers.Main) { submitReview(api, bookKey, context, { onSaved(); onDismiss() }, sending, text, rating, privacy, name, spoiler, sensitive, sensitive) }
    }, onDismiss = onDismiss) {
        Field(R.string.review_title_label, name)
        Field(R.string.review_content_label, text, singleLine = false)
        Text(stringResource(R.string.review_rating_label))
        Row {
            (1..5).forEach { n ->
                IconButton({ rating.value = if (rating.value == "$n") "" else "$n" }) {
                    // Stars up to the rating are filled: "3" fills stars 1 to 3, and "" counts as
                    // 0, so all are outlined.
                    Icon(if (n <= (rating.value.toIntOrNull() ?: 0)) Icons.Filled.Star else Icons.Filled.StarBorder,
                        stringResource(R.string.activity_rating_desc, "$n"))
                }
            }
        }
        PrivacyChips(privacy)
        SpoilerField(R.string.review_sensitive_label, sensitive, spoiler)
    }
}

@Composable
fun QuoteSheet(api: BookWyrmApi, bookKey: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val sending = remember { mutableStateOf(false) }
    val quote = remember { mutableStateOf("") }
    val content = remember { mutableStateOf("") }
    val page = remember { mutableStateOf("") }
    val privacy = remember { mutableStateOf("public") }
    val spoiler = remember { mutableStateOf("") }
    val includeSpoiler = remember { mutableStateOf(false) }
    // Unlike the review form, success only closes the dialog; there is no saved callback.
    FormDialog(R.string.quotation_dialog_title, R.string.quotation_btn_publish, sending.value, onConfirm = {
        sending.value = true
        scope.launch(Dispatchers.Main) {
            submitQuotation(api, bookKey, context, onDismiss, sending, page, content, quote, privacy, spoiler, includeSpoiler, includeSpoiler)
        }
    }, onDismiss = onDismiss) {
        Field(R.string.quotation_quote_label, quote, singleLine = false)
        Field(R.string.quotation_content_label, content, singleLine = false)
        // The page is kept as typed text; this dialog does no number check.
        Field(R.string.quotation_page_label, page)
        PrivacyChips(privacy)
        SpoilerField(R.string.progress_spoiler_alert, includeSpoiler, spoiler)
    }
}

/**
 * The progress form: pages, percent or a page of the e-book, and optionally a comment posted to the feed.
 * Each book keeps its tracking mode with an e-book's total pages: the form opens in it, and shows the
 * modes until one is kept or "Change tracking mode" is tapped. [printedPages] (the book's) give an
 * e-book page's printed page.
 */
@Composable
fun ProgressSheet(api: BookWyrmApi, bookKey: String, printedPages: Int?, onSaved: (BookWyrmScraper.ReadingProgressInfo?) -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val sending = remember { mutableStateOf(false) }
    // PAGES is only the first guess; the effect below replaces it with the book's stored mode, if
    // there is one.
    var mode by remember { mutableStateOf(ProgressMode.PAGES) }
    // keptMode and keptTotal mirror what EbookPages holds for this book, so confirm writes (and
    // toasts) only what changed.
    var keptMode by remember { mutableStateOf<ProgressMode?>(null) }
    var keptTotal by remember { mutableStateOf<Int?>(null) }
    // Starts true, so the mode chips show until the stored settings load. It stays true when no
    // mode is stored.
    var setup by remember { mutableStateOf(true) }
    val value = remember { mutableStateOf("") }
    val postToFeed = remember { mutableStateOf(false) }
    val comment = remember { mutableStateOf("") }
    val privacy = remember { mutableStateOf("public") }
    val spoiler = remember { mutableStateOf("") }
    val includeSpoiler = remember { mutableStateOf(false) }
    // An e-book's page is sent as the percent of its total pages.
    val ebookTotal = remember { mutableStateOf("") }
    LaunchedEffect(bookKey) {
        // A stored total also prefills the e-book total field, so the percent shows at once.
        keptTotal = EbookPages.total(context, bookKey)?.also { ebookTotal.value = it.toString() }
        keptMode = EbookPages.mode(context, bookKey)?.let { ProgressMode.valueOf(it) }?.also { mode = it }
        setup = keptMode == null
    }
    // Null when the field is blank, not a number, or zero or less. That disables the percent and
    // blocks confirm in e-book mode.
    val total = ebookTotal.value.trim().toIntOrNull()?.takeIf { it > 0 }
    val page = value.value.trim().toIntOrNull()
    // Integer percent of the total: page 45 of 300 gives 4500 / 300 = 15. Page 350 of 300 gives
    // 116, which is held to 100.
    val ebookPercent = total?.let { page?.let { (it * 100 / total).coerceIn(0, 100) } }
    val done: (BookWyrmScraper.ReadingProgressInfo?) -> Unit = { onSaved(it); onDismiss() }
    fun toast(text: Int) = Toast.makeText(context, context.getString(text), Toast.LENGTH_SHORT).show()
    // The confirm label reads as posting when the feed box is ticked, and as saving otherwise.
    FormDialog(R.string.progress_dialog_title, if (postToFeed.value) R.string.progress_btn_post else R.string.progress_btn_save, sending.value, onConfirm = {
        if (mode == ProgressMode.EBOOK && total == null) {
            // The early return comes before sending is set, so the form stays usable after the
            // toast.
            toast(R.string.progress_ebook_total_missing)
            return@FormDialog
        }
        sending.value = true
        val submission = if (mode == ProgressMode.EBOOK) ProgressSubmission(ebookPercent?.toString() ?: value.value.trim(), "PCT")
            else ProgressSubmission(value.value.trim(), if (mode == ProgressMode.PERCENT) "PCT" else "PG")
        scope.launch(Dispatchers.Main) {
            try {
                // The mode is stored only when it differs from the kept one, so its toast shows on
                // the first save or a change, not every time.
                if (mode != keptMode) EbookPages.setMode(context, bookKey, mode.name).also { keptMode = mode; toast(R.string.progress_mode_saved) }
                // total is non-null here, because confirm returns early in e-book mode when it is
                // null. The total is stored only when it differs from the kept one.
                if (mode == ProgressMode.EBOOK && total != keptTotal) EbookPages.setTotal(context, bookKey, total!!).also {
                    keptTotal = total
                    toast(R.string.progress_ebook_total_saved)
                }
                // With the feed box ticked, the progress goes out with the comment, privacy and
                // spoiler as a post; otherwise only the reading progress is sent.
                if (postToFeed.value) sendProgressPost(api, context, bookKey, submission, done, privacy, comment, includeSpoiler, spoiler, sending)
                else submitReadingProgress(api, context, bookKey, submission, done, sending)
            } catch (e: Exception) {
                // kotlinx's CancellationException is this class, so cancellation (the dialog
                // leaving composition) still ends the coroutine and is not reported as a network
                // error.
                if (e is java.util.concurrent.CancellationException) throw e
                toast(R.string.progress_network_error)
            }
        }
    }, onDismiss = onDismiss) {
        // While setting up, the mode chips show; afterwards a single button brings them back. This
        // keeps a stored mode from being switched by accident.
        if (setup) Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            listOf(ProgressMode.PAGES to R.string.progress_pages, ProgressMode.PERCENT to R.string.progress_percent,
                ProgressMode.EBOOK to R.string.progress_pages_ebook).forEach { (m, label) ->
                FilterChip(mode == m, { mode = m }, { Text(stringResource(label)) })
            }
        } else TextButton({ setup = true }) { Text(stringResource(R.string.progress_edit_setup), style = MaterialTheme.typography.labelMedium) }
        // One value state serves every mode, so switching mode keeps the typed number; only the
        // label changes.
        Field(when (mode) {
            ProgressMode.PERCENT -> R.string.progress_current_percent
            ProgressMode.EBOOK -> R.string.book_progress_ebook_page
            else -> R.string.progress_current_pages
        }, value)
        if (mode == ProgressMode.EBOOK) {
            // The total field shows during setup, or whenever no total is stored yet.
            if (setup || keptTotal == null) Field(R.string.progress_ebook_total_label, ebookTotal, hint = R.string.progress_ebook_total_hint)
            // Shows the computed percent once both numbers parse; until then, it shows help text.
            Text(ebookPercent?.let { "${stringResource(R.string.progress_ebook_percent)}: $it%" } ?: stringResource(R.string.progress_ebook_total_help))
            if (total != null && page != null && printedPages != null) {
                // Scales the e-book page to the print edition using Long arithmetic, then clamps
                // to 0..printedPages. Page 150 of 300 with 320 printed pages gives 48000 / 300 =
                // 160.
                Text("${stringResource(R.string.progress_ebook_printed_estimate)}: ${(page.toLong() * printedPages / total).coerceIn(0, printedPages.toLong())}")
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(postToFeed.value, { postToFeed.value = it })
            Text(stringResource(R.string.progress_post_to_feed))
        }
        // The comment, privacy and spoiler fields exist only while posting; their states keep any
        // text if the box is unticked.
        if (postToFeed.value) {
            Field(R.string.progress_comment_label, comment, singleLine = false, hint = R.string.progress_comment_hint)
            PrivacyChips(privacy)
            SpoilerField(R.string.progress_spoiler_alert, includeSpoiler, spoiler)
        }
    }
}

/** A date picker (typed or picked) for an ISO date; [onPicked] gets "yyyy-MM-dd". */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReadDatePickerDialog(initial: String?, onDismiss: () -> Unit, onPicked: (String) -> Unit) {
    // Takes the first ten characters, the yyyy-MM-dd part of a longer timestamp, read as midnight
    // UTC, as the picker expects. Text that does not parse preselects nothing.
    val initialMillis = initial?.let { runCatching { LocalDate.parse(it.take(10)).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }.getOrNull() }
    // Opens in typed-input mode; the user can still switch to the calendar.
    val state = rememberDatePickerState(initialSelectedDateMillis = initialMillis, initialDisplayMode = DisplayMode.Input)
    // The chosen millis are turned back into a date in UTC too, so the day does not shift with the
    // device's time zone. Confirm stays disabled until a date is chosen.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                state.selectedDateMillis?.let { onPicked(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate().toString()) }
            }, enabled = state.selectedDateMillis != null) { Text(stringResource(R.string.book_read_dates_pick)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.progress_btn_cancel)) } },
    ) { DatePicker(state) }
}

/** The dates of the book's latest reading; saving edits that reading, or creates one when there is none. */
@Composable
fun ReadDatesDialog(api: BookWyrmApi, bookKey: String, onSaved: (String?, String?) -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var readDates by remember { mutableStateOf<BookWyrmScraper.ReadDatesContext?>(null) }
    var start by remember { mutableStateOf<String?>(null) }
    var finish by remember { mutableStateOf<String?>(null) }
    // null means no picker is open.
    var picking by remember { mutableStateOf<Boolean?>(null) }   // true: start, false: finish
    var sending by remember { mutableStateOf(false) }
    LaunchedEffect(bookKey) {
        readDates = BookWyrmScraper.getReadDatesContext(api, bookKey)
        // Prefills from the last readthrough, the same one saving will edit, keeping only the date
        // part. If loading yields null, confirm stays disabled.
        readDates?.readthroughs?.lastOrNull()?.let { start = it.startDate?.take(10); finish = it.finishDate?.take(10) }
    }
    // Confirm stays disabled until the read-dates context has loaded as well as while sending.
    FormDialog(R.string.book_edit_read_dates, R.string.missing_dates_save, sending || readDates == null, onConfirm = {
        val ctx = readDates ?: return@FormDialog
        if (start != null && finish != null && start!! > finish!!) {
            // Both dates are yyyy-MM-dd text, so comparing them as strings follows date order. A
            // start after the finish is refused before anything is sent.
            Toast.makeText(context, context.getString(R.string.book_read_dates_order), Toast.LENGTH_SHORT).show()
            return@FormDialog
        }
        sending = true
        scope.launch(Dispatchers.Main) {
            try {
                // Same choice as the prefill: the last readthrough in the list is edited; with
                // none, a new one is created for the book and user.
                val latest = ctx.readthroughs.lastOrNull()
                // A cleared or never-set date goes to the form as an empty string.
                val response = if (latest != null) api.editReadthrough(latest.id, start.orEmpty(), finish.orEmpty(), ctx.csrfToken)
                else api.createReadthrough(ctx.bookId, ctx.userId, start.orEmpty(), finish.orEmpty(), ctx.csrfToken)
                if (isAccepted(response)) {
                    AppMessages.show(context, context.getString(R.string.book_read_dates_saved))
                    onSaved(start, finish)
                    onDismiss()
                } else if (response.isSuccessful) {
                    // A successful status that isAccepted still rejects is reported as the form
                    // refusing the input, not as a network error.
                    Toast.makeText(context, context.getString(R.string.post_validation_error), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, NetworkErrors.message(context, response.code()), Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                if (e is java.util.concurrent.CancellationException) throw e
                Toast.makeText(context, NetworkErrors.message(context, e), Toast.LENGTH_SHORT).show()
            } finally {
                // Runs after success, refusal or failure, so confirm is enabled again; after
                // success the dialog has already been dismissed.
                sending = false
            }
        }
    }, onDismiss = onDismiss) {
        // Warns that saving will create a reading, since the book has none to edit.
        if (readDates?.readthroughs?.isEmpty() == true) Text(stringResource(R.string.book_read_dates_new))
        // One row per date. Each pair's flag is the value picking takes, so the row's button opens
        // the picker for that date.
        listOf(true to start, false to finish).forEach { (isStart, date) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(if (isStart) R.string.book_label_started else R.string.book_label_finished) + ":")
                TextButton({ picking = isStart }) { Text(date?.let { formatDetailDate(it) } ?: stringResource(R.string.book_read_dates_none)) }
            }
        }
    }
    // The picker opens over the form, seeded with the chosen date. A pick replaces only that date
    // and closes the picker; nothing is sent until the form is confirmed.
    picking?.let { isStart ->
        ReadDatePickerDialog(if (isStart) start else finish, { picking = null }) { date ->
            if (isStart) start = date else finish = date
            picking = null
        }
    }
}
