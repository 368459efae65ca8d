/*
 * Posts either a full review or a rating-only entry for a book, shows the result, and calls
 * onSuccess once the post is accepted. getReviewContext runs first to get the book and user ids,
 * and both post calls need them. Blank optional form fields are sent as null. A post counts as
 * accepted on a 2xx response whose HTML has no form-error markers, or on a redirect that
 * BookWyrmUtils.isOkRedirect accepts. isSending is cleared in finally on every path.
 */
package com.fenlavio.rocinante.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.getReviewContext
import com.fenlavio.rocinante.utils.BookWyrmUtils
import com.fenlavio.rocinante.utils.NetworkErrors
import java.util.concurrent.CancellationException

internal suspend fun submitReview(
    api: BookWyrmApi,
    activeBookKey: String,
    context: android.content.Context,
    onSuccess: () -> Unit,
    isSending: MutableState<Boolean>,
    reviewContent: MutableState<String>,
    rating: MutableState<String>,
    selectedPrivacy: MutableState<String>,
    reviewName: MutableState<String>,
    spoilerText: MutableState<String>,
    includeSpoiler: MutableState<Boolean>,
    isSensitive: MutableState<Boolean>
) {
    try {
        val reviewData = BookWyrmScraper.getReviewContext(api, activeBookKey)
        // Without the book and user ids nothing can be posted, so the attempt ends with a toast.
        if (reviewData == null) {
            Toast.makeText(context, context.getString(R.string.review_missing_data), Toast.LENGTH_SHORT).show()
            isSending.value = false
        } else {
            // Review text of only whitespace, such as "  ", takes the rating-only path, and a
            // blank rating there is sent as null.
            val response = if (reviewContent.value.isBlank()) {
                val ratingOnly = rating.value.ifBlank { null }
                api.postReviewRating(reviewData.bookId, reviewData.userId, ratingOnly, selectedPrivacy.value)
            } else {
                val nameField = reviewName.value.ifBlank { null }
                val ratingField = rating.value.ifBlank { null }
                // A spoiler warning is sent only when the toggle is on and its text is not blank.
                // If the toggle is on but the text is empty, null is sent.
                val spoilerField = if (includeSpoiler.value && spoilerText.value.isNotBlank()) spoilerText.value else null
                // The sensitive flag is sent as the form value "on" when set, otherwise as null.
                val sensitiveField = if (isSensitive.value) "on" else null
                api.postReview(
                    bookId = reviewData.bookId,
                    userId = reviewData.userId,
                    name = nameField,
                    reviewContent = reviewContent.value,
                    rating = ratingField,
                    privacy = selectedPrivacy.value,
                    cwText = spoilerField,
                    sensitive = sensitiveField
                )
            }

            if (response.isSuccessful) {
                val html = response.body()?.string().orEmpty()
                // A 2xx response can still be the form page rendered again with validation errors,
                // so the body is searched for these error markers.
                if (html.contains("class=\"errorlist\"") || html.contains("error_1_id_")) {
                    Toast.makeText(context, context.getString(R.string.post_validation_error), Toast.LENGTH_SHORT).show()
                } else {
                    AppMessages.show(context, context.getString(R.string.review_success))
                    onSuccess()
                }
            } else if (response.code() in 300..399) {
                if (!BookWyrmUtils.isOkRedirect(response)) {
                    Toast.makeText(context, context.getString(R.string.session_expired), Toast.LENGTH_SHORT).show()
                } else {
                    AppMessages.show(context, context.getString(R.string.review_success))
                    onSuccess()
                }
            } else {
                // Any other status, such as 500, is shown inside the review_error message.
                Toast.makeText(context, context.getString(R.string.review_error, response.code().toString()), Toast.LENGTH_SHORT).show()
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so it reaches the caller's scope. Other exceptions become a
        // long toast, and finally still clears isSending.
        if (e is CancellationException) throw e
        Toast.makeText(context, NetworkErrors.message(context, e), Toast.LENGTH_LONG).show()
    } finally {
        isSending.value = false
    }
}
