/*
 * Creates a new shelf on the instance from a dialog. CreateShelfDialog collects a name,
 * description and privacy value, and on Save calls createShelf in its own coroutine scope.
 * createShelf reads the books page's create-shelf context, posts the form and takes the new
 * shelf's identifier from the redirect's Location header. Any failure along the way, an exception
 * included, yields null, which the dialog reports in a toast while it stays open. On success the
 * identifier goes to onCreated.
 */
package com.fenlavio.rocinante.ui.components

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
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
import com.fenlavio.rocinante.data.api.getShelfCreateContext
import com.fenlavio.rocinante.utils.BookWyrmUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * Creates a shelf on the instance: the books page's create-shelf form (its user and CSRF fields)
 * posted with [name], [description] and [privacy]; the identifier of the new shelf, or null.
 */
internal suspend fun createShelf(api: BookWyrmApi, instanceUrl: String, username: String, name: String, description: String, privacy: String): String? =
    try {
        // Null when the form context can't be read; resp is then null too, and the call returns
        // null without posting anything.
        val ctx = getShelfCreateContext(instanceUrl, username, api)
        val resp = ctx?.let { api.createShelf(name, description, privacy, it.userField, it.csrfToken) }
        // Only an OK redirect counts as success. A missing response or any other status gives
        // null, and parsing the Location header can itself give null.
        if (resp == null || !BookWyrmUtils.isOkRedirect(resp)) null
        else BookWyrmScraper.shelfIdentifierFromLocation(resp.headers()["Location"])
    } catch (e: Exception) {
        // Cancellation is rethrown, so a coroutine cancelled mid-request stops rather than being
        // reported as a failed create.
        if (e is CancellationException) throw e
        null
    }

/** The create-shelf dialog: name, description, privacy; Save creates it, a failure is told in a toast. */
@Composable
fun CreateShelfDialog(api: BookWyrmApi, instanceUrl: String, username: String, onDismiss: () -> Unit, onCreated: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var name by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    // Starts at "public". The value posted is one of the four keys in privacyOptions, never its
    // visible label.
    var privacy by remember { mutableStateOf("public") }
    // While true it disables Save and Cancel and ignores an outside tap, so the dialog can run
    // only one create request at a time.
    var saving by remember { mutableStateOf(false) }
    // Read here during composition, because stringResource can't be called inside the coroutine
    // that shows the toast.
    val failed = stringResource(R.string.shelf_create_failed)
    val privacyOptions = listOf(
        "public" to stringResource(R.string.progress_privacy_public),
        "unlisted" to stringResource(R.string.privacy_unlisted),
        "followers" to stringResource(R.string.progress_privacy_followers),
        "direct" to stringResource(R.string.progress_privacy_private),
    )
    AlertDialog(
        onDismissRequest = { if (!saving) onDismiss() },
        title = { Text(stringResource(R.string.shelf_create_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Save stays disabled while this is blank. The name and description are trimmed
                // before they are posted.
                OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.shelf_create_name)) }, singleLine = true)
                OutlinedTextField(description, { description = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.shelf_create_description)) })
                Text(stringResource(R.string.shelf_create_privacy))
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    privacyOptions.forEach { (value, label) ->
                        FilterChip(selected = privacy == value, onClick = { privacy = value }, label = { Text(label) })
                    }
                }
            }
        },
        confirmButton = {
            TextButton(enabled = name.isNotBlank() && !saving, onClick = {
                saving = true
                scope.launch {
                    // Runs on the composition's coroutine scope, so leaving the dialog cancels a
                    // request still in flight.
                    val created = createShelf(api, instanceUrl, username, name.trim(), description.trim(), privacy)
                    saving = false
                    // On failure the dialog stays open with its input kept, so the user can retry.
                    // On success, onCreated decides whether the dialog closes.
                    if (created != null) onCreated(created) else Toast.makeText(context, failed, Toast.LENGTH_SHORT).show()
                }
            }) { Text(stringResource(R.string.progress_btn_save)) }
        },
        dismissButton = { TextButton(onClick = onDismiss, enabled = !saving) { Text(stringResource(R.string.progress_btn_cancel)) } },
    )
}
