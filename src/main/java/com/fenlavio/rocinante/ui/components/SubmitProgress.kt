package com.fenlavio.rocinante.ui.components

import android.content.Context
import android.widget.Toast
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.NetworkClient
import com.fenlavio.rocinante.data.api.getProgressContext
import com.fenlavio.rocinante.utils.BookWyrmUtils
import okhttp3.ResponseBody
import retrofit2.Response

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
    // False, after a toast, when the instance did not take the post: its form's errors, or another failure.
    fun taken(response: Response<ResponseBody>) = isAccepted(response).also { ok ->
        if (!ok) Toast.makeText(context, context.getString(if (response.isSuccessful) R.string.post_validation_error else R.string.progress_error),
            Toast.LENGTH_SHORT).show()
    }
    if (!taken(api.editReadthrough(progress.readthroughId, progress.startedDate, null, token, submission.value, submission.mode))) return false
    if (createReviewAndNote && reviewText.isNotBlank() && !taken(api.postComment(progress.bookId, progress.userId, reviewText,
            reviewPrivacy, spoilerText.ifBlank { null }, submission.value, submission.mode, token))) return false
    AppMessages.show(context, context.getString(R.string.progress_success))
    return true
}

/**
 * A form post the instance took: an OK redirect, or a 2xx that is not the form again with its
 * errors (the markers SubmitReview reads), as the instance answers an invalid form with 200.
 */
internal fun isAccepted(response: Response<ResponseBody>): Boolean =
    BookWyrmUtils.isOkRedirect(response) || response.isSuccessful &&
        response.body()?.string().orEmpty().let { !it.contains("class=\"errorlist\"") && !it.contains("error_1_id_") }
