/*
 * Shows the current release's changelog in a scrollable alert dialog, with the text taken from the
 * resource that Changelog names.
 */
package com.fenlavio.rocinante.ui.components

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.fenlavio.rocinante.R

/** The "what's new" text of the current release. */
object Changelog {
    /**
     * A new release needs this pointed at a new string resource; the title's version text in
     * ChangelogDialog is a separate literal, so the two are kept in step by hand.
     */
    val textRes: Int = R.string.changelog_text_v1_4_3
}

/** The changelog of this release; OK and a tap outside both dismiss it. */
@Composable
fun ChangelogDialog(onDismiss: () -> Unit) {
    // The text slot scrolls vertically, so a long changelog stays reachable inside the dialog's
    // bounded height.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) }
        },
        title = {
            Text(stringResource(R.string.changelog_title, "1.4.3"), fontWeight = FontWeight.Bold)
        },
        text = {
            Text(stringResource(Changelog.textRes), Modifier.verticalScroll(rememberScrollState()))
        },
    )
}
