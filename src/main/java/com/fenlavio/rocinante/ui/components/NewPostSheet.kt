/*
 * Shows a full-height bottom sheet for writing a post with optional content-warning text and one
 * of four visibility values, then hands the result to onSubmit as a NewPost. Editable values live
 * in saveable MutableState holders made by small helper functions. Those holders are passed to
 * private handlers that change them in place, so each handler's write triggers recomposition of
 * the sheet. A launched effect fetches the account's default visibility once and applies it only
 * if the user has not yet picked one from the menu. The caller owns isSending; while it is true,
 * editing, dismissal, menu changes and submission are all blocked.
 */
package com.fenlavio.rocinante.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.repository.PostPrivacy

/** Modal sheet to compose and publish a new post. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewPostSheet(
    api: BookWyrmApi,
    isSending: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (NewPost) -> Unit,
) {
    // These five holders use rememberSaveable, so draft text, visibility and the warning toggle
    // survive configuration changes.
    val content = createContentState()
    val privacy = createPrivacyState()
    val privacyTouched = createTouchedState()
    val contentWarningEnabled = createWarningToggleState()
    val contentWarning = createWarningState()
    // Menu expansion uses plain remember, so the menu comes back closed after a configuration
    // change.
    val privacyMenu = createExpandedState()
    // Each pair is the value stored in privacy state and sent with the post, followed by the label
    // shown in the menu; the order here is the menu order.
    val privacyOptions = listOf(
        "public" to stringResource(R.string.progress_privacy_public),
        "unlisted" to stringResource(R.string.privacy_unlisted),
        "followers" to stringResource(R.string.progress_privacy_followers),
        "direct" to stringResource(R.string.progress_privacy_private),
    )

    // Apply the account's default privacy unless the user already picked one.
    LaunchedEffect(Unit) {
        // A null default leaves the initial "followers". If the user picks from the menu before
        // this returns, privacyTouched is already true and their choice is kept.
        val default = PostPrivacy.defaultFor(api)
        if (default != null && !privacyTouched.value) privacy.value = default
    }

    // Swipe or outside-tap dismissal goes through dismissIfIdle, so it is ignored while a send is
    // in progress.
    ModalBottomSheet(
        onDismissRequest = { dismissIfIdle(onDismiss, isSending) },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        // Vertical scroll together with imePadding keeps the lower fields and the publish button
        // reachable when the keyboard is open.
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp)
                .imePadding(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.post_dialog_title),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleLarge,
                )
                // Calls onDismiss directly, but the button is disabled while sending, which
                // matches dismissIfIdle.
                IconButton(onClick = onDismiss, enabled = !isSending) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }

            // Hiding the field does not clear its text; submitPost drops the warning whenever the
            // toggle is off.
            if (contentWarningEnabled.value) {
                TextField(
                    value = contentWarning.value,
                    onValueChange = { updateContentWarning(contentWarning, it) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isSending,
                    placeholder = { Text("Content warning") },
                    leadingIcon = { Icon(Icons.Default.Warning, contentDescription = null) },
                    singleLine = true,
                )
            }

            // The minimum height gives the body field room for several lines before the sheet
            // starts scrolling.
            TextField(
                value = content.value,
                onValueChange = { updateContent(content, it) },
                modifier = Modifier.fillMaxWidth().heightIn(min = 160.dp),
                enabled = !isSending,
                label = { Text("Post") },
                supportingText = { showCharacterCount(content) },
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                FilterChip(
                    selected = contentWarningEnabled.value,
                    onClick = { toggleContentWarning(contentWarningEnabled) },
                    label = { Text("Content warning") },
                    enabled = !isSending,
                    leadingIcon = { Icon(Icons.Default.Warning, contentDescription = null) },
                )
            }

            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Open and close requests go through onPrivacyToggled so the menu cannot change
                // while sending.
                ExposedDropdownMenuBox(
                    expanded = privacyMenu.value,
                    onExpandedChange = { onPrivacyToggled(it, privacyMenu, isSending) },
                    modifier = Modifier.weight(1f),
                ) {
                    showPrivacyOptions(privacyOptions, isSending, privacy, privacyMenu, privacyTouched)
                }
                // The enabled check and submitPost agree on emptiness: content of only whitespace
                // keeps the button disabled, so a trimmed empty body is never sent.
                TextButton(
                    onClick = { submitPost(onSubmit, content, privacy, contentWarning, contentWarningEnabled) },
                    enabled = content.value.isNotBlank() && !isSending,
                ) { showSubmitLabel(isSending) }
            }
            Spacer(Modifier.height(4.dp))
        }
    }
}

@Composable
private fun createContentState(): MutableState<String> = rememberSaveable { mutableStateOf("") }

/**
 * "followers" is the visibility until the account default loads or the user picks another.
 */
@Composable
private fun createPrivacyState(): MutableState<String> = rememberSaveable { mutableStateOf("followers") }

/**
 * Set only by onOptionSelected and never reset, so after one manual pick the loaded default can no
 * longer overwrite the choice.
 */
@Composable
private fun createTouchedState(): MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }

@Composable
private fun createWarningToggleState(): MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }

@Composable
private fun createWarningState(): MutableState<String> = rememberSaveable { mutableStateOf("") }

@Composable
private fun createExpandedState(): MutableState<Boolean> = remember { mutableStateOf(false) }

private fun updateContentWarning(contentWarning: MutableState<String>, value: String) {
    contentWarning.value = value
}

private fun updateContent(content: MutableState<String>, value: String) {
    content.value = value
}

/**
 * While sending, both opening and closing requests are dropped.
 */
private fun onPrivacyToggled(value: Boolean, expanded: MutableState<Boolean>, isSending: Boolean) {
    if (!isSending) expanded.value = value
}

private fun dismissIfIdle(onDismiss: () -> Unit, isSending: Boolean) {
    if (!isSending) onDismiss()
}

private fun toggleContentWarning(enabled: MutableState<Boolean>) {
    enabled.value = !enabled.value
}

private fun collapsePrivacyMenu(expanded: MutableState<Boolean>) {
    expanded.value = false
}

/**
 * The visibility field is read-only, so typed changes are discarded and its text always comes from
 * the privacy state.
 */
private fun ignoreOptionSelection(value: String) { }

/**
 * Marking touched is what stops a late-arriving account default from replacing this pick.
 */
private fun onOptionSelected(
    value: String,
    privacy: MutableState<String>,
    touched: MutableState<Boolean>,
    expanded: MutableState<Boolean>,
) {
    privacy.value = value
    touched.value = true
    expanded.value = false
}

/**
 * Trims both texts before building NewPost. Example: content "  hi \n" with the warning toggle off
 * gives NewPost("hi", privacy, null). With the toggle on and warning "   ", the warning sent is ""
 * rather than null.
 */
private fun submitPost(
    onSubmit: (NewPost) -> Unit,
    content: MutableState<String>,
    privacy: MutableState<String>,
    contentWarning: MutableState<String>,
    contentWarningEnabled: MutableState<Boolean>,
) {
    val trimmed = content.value.trim()
    val warning = contentWarning.value.trim()
    onSubmit(NewPost(trimmed, privacy.value, if (contentWarningEnabled.value) warning else null))
}

@Composable
private fun showCharacterCount(content: MutableState<String>) {
    Text(
        content.value.length.toString(),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.End,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExposedDropdownMenuBoxScope.showPrivacyOptions(
    options: List<Pair<String, String>>,
    isSending: Boolean,
    privacy: MutableState<String>,
    expanded: MutableState<Boolean>,
    touched: MutableState<Boolean>,
) {
    // Looks up the label for the stored value. A value that matches none of the four pairs shows
    // an empty field.
    val selectedLabel = options.firstOrNull { it.first == privacy.value }?.second ?: ""
    // menuAnchor ties this field to the dropdown so the menu opens against it and sizes to it.
    TextField(
        value = selectedLabel,
        onValueChange = { ignoreOptionSelection(it) },
        modifier = Modifier.fillMaxWidth().menuAnchor(),
        enabled = !isSending,
        readOnly = true,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
        singleLine = true,
    )
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { collapsePrivacyMenu(expanded) },
    ) {
        // Destructures each pair so the click stores the value while the item shows the label.
        for ((value, label) in options) {
            DropdownMenuItem(
                text = { showOptionLabel(label) },
                onClick = { onOptionSelected(value, privacy, touched, expanded) },
            )
        }
    }
}

@Composable
private fun showOptionLabel(label: String) {
    Text(label)
}

@Composable
private fun showSubmitLabel(isSending: Boolean) {
    if (isSending) {
        CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.post_btn_sending))
    } else {
        Text(stringResource(R.string.post_btn_publish))
    }
}
