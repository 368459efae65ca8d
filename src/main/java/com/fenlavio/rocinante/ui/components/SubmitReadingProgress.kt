/*
 * Sends a reading progress update through submitProgress with review and note creation turned off,
 * then passes the new progress to the caller.
 */
package com.fenlavio.rocinante.ui.components

import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper

suspend fun submitReadingProgress(
    api: BookWyrmApi,
    context: android.content.Context,
    activeBookKey: String,
    submission: ProgressSubmission,
    onSuccess: (BookWyrmScraper.ReadingProgressInfo?) -> Unit,
    isSending: MutableState<Boolean>
) {
    try {
        val success = submitProgress(
            api = api,
            context = context,
            activeBookKey = activeBookKey,
            submission = submission,
            createReviewAndNote = false,
            reviewPrivacy = "public",
            reviewText = "",
            spoilerText = ""
        )

        if (success) {
            // On success, the caller gets a ReadingProgressInfo only if the value parses as an
            // integer; "12.5" or "" gives null. On failure, onSuccess is not called. Exceptions
            // are not caught here and reach the caller after isSending is reset.
            val valueInt = submission.value.toIntOrNull()
            if (valueInt != null) {
                onSuccess(BookWyrmScraper.ReadingProgressInfo(valueInt, submission.mode))
            } else {
                onSuccess(null)
            }
        }
    } finally {
        isSending.value = false
    }
}
