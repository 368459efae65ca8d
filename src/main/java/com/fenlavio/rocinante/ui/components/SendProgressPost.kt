/*
 * Submits reading progress with the current privacy, comment and optional spoiler states. When the
 * post goes through, it hands a locally built progress value to onSuccess.
 */
package com.fenlavio.rocinante.ui.components

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper

internal suspend fun sendProgressPost(
    api: BookWyrmApi,
    context: Context,
    activeBookKey: String,
    submission: ProgressSubmission,
    onSuccess: (BookWyrmScraper.ReadingProgressInfo?) -> Unit,
    selectedPrivacy: MutableState<String>,
    commentText: MutableState<String>,
    includeSpoiler: MutableState<Boolean>,
    spoilerText: MutableState<String>,
    isSending: MutableState<Boolean>,
) {
    try {
        val privacy by selectedPrivacy
        val comment by commentText
        // Spoiler text is sent only while includeSpoiler is set; otherwise an empty string is
        // sent.
        val spoiler = if (includeSpoiler.value) spoilerText.value else ""
        val posted = submitProgress(
            api,
            context,
            activeBookKey,
            submission,
            true,
            privacy,
            comment,
            spoiler,
        )
        if (posted) {
            // A non-numeric value makes this null, so onSuccess receives null. For example, "42"
            // becomes ReadingProgressInfo(42, mode).
            val localProgress = submission.value.toIntOrNull()?.let { value ->
                BookWyrmScraper.ReadingProgressInfo(value, submission.mode)
            }
            onSuccess(localProgress)
        }
    } finally {
        // Runs even when submitProgress throws or returns false, so isSending never stays true.
        isSending.value = false
    }
}
