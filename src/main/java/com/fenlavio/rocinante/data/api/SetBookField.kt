package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.utils.BookWyrmUtils
import java.util.concurrent.CancellationException

/**
 * Edits a single field of an existing book by posting its edit form with one field overridden (or added
 * when missing). The form is sent as a plain form, so no cover is uploaded. The rest of the form keeps
 * its current value.
 */
internal suspend fun setBookField(
    api: BookWyrmApi,
    bookUrl: String,
    field: String,
    value: String
): Boolean {
    return try {
        // Without an edit form, nothing is posted.
        val formData = BookWyrmScraper.getBookEditForm(api, bookUrl) ?: return false
        val body =
            okhttp3.FormBody.Builder()
                .apply {
                    var hasField = false
                    formData.fields.forEach { (k, v) ->
                        if (k == field) {
                            hasField = true
                            add(k, value)
                        } else {
                            add(k, v)
                        }
                    }
                    if (!hasField) add(field, value)
                }
                .build()
        val response = api.postForm(formData.actionUrl, body)
        // Success means an OK redirect, and forgetBookEdits runs only then.
        BookWyrmUtils.isOkRedirect(response).also { if (it) BookWyrmScraper.forgetBookEdits(formData.actionUrl) }
    } catch (e: Exception) {
        // Cancellation propagates, and any other failure returns false.
        if (e is CancellationException) throw e
        false
    }
}
