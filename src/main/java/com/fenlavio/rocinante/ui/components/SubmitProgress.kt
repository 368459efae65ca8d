package com.fenlavio.rocinante.ui.components

import android.content.Context
import android.widget.Toast
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.NetworkClient
import com.fenlavio.rocinante.data.api.getProgressContext
import com.fenlavio.rocinante.utils.BookWyrmUtils

/** A progress as the sheet gives it: [value] as typed, [mode] "PG" (pages) or "PCT" (percent). */
data class ProgressSubmission(val value: String, val mode: String)

/**
 * Stores [submission] on the book's unfinished reading (the page's progress form); with
 * [createReviewAndNote] and a comment, also posts [reviewText] as a comment at that progress.
 * False, after a toast, when the book has no such reading or the instance refuses.
 */
suspend fun submitProgress(
    api: BookWyrmApi,
    context: Context,
    activeBookKey: String,
    submission: ProgressSubmission,
    createReviewAndNote: Boolean,
    reviewPrivacy: String,
    reviewText: String,
    spoilerText: String,
): Boolean {
    val progress = BookWyrmScraper.getProgressContext(api, activeBookKey) ?: run {
        Toast.makeText(context, context.getString(R.string.progress_readthrough_not_found), Toast.LENGTH_SHORT).show()
        return false
    }
    val token = NetworkClient.currentCsrfToken() ?: progress.csrfToken
    val saved = api.editReadthrough(progress.readthroughId, progress.startedDate, null, token, submission.value, submission.mode)
    val posted = !createReviewAndNote || reviewText.isBlank() || BookWyrmUtils.isWriteSuccess(
        api.postComment(progress.bookId, progress.userId, reviewText, reviewPrivacy, spoilerText.ifBlank { null },
            submission.value, submission.mode, token)
    )
    if (!BookWyrmUtils.isWriteSuccess(saved) || !posted) {
        Toast.makeText(context, context.getString(R.string.progress_error), Toast.LENGTH_SHORT).show()
        return false
    }
    AppMessages.show(context, context.getString(R.string.progress_success))
    return true
}
