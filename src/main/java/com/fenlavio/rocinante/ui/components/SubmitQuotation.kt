/*
 * Posts a quotation for the active book and reports the result through toasts or app messages. It
 * gets the book and user ids from the review context, turns the page field into position numbers
 * or into text inside the content, and then calls postQuotation. A 2xx body is checked for form
 * errors, a 3xx is checked as a redirect, and any other code is shown as an error. The caller's
 * isSending flag is cleared on every exit, including the early return and exceptions.
 */
package com.fenlavio.rocinante.ui.components

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.R
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.getReviewContext
import com.fenlavio.rocinante.utils.BookWyrmUtils
import com.fenlavio.rocinante.utils.NetworkErrors
import java.util.concurrent.CancellationException

suspend fun submitQuotation(
    api: BookWyrmApi,
    activeBookKey: String,
    context: android.content.Context,
    onSuccess: () -> Unit,
    // MutableState<...> te permite leer y ESCRIBIR el valor
    isSending: MutableState<Boolean>,
    pageText: MutableState<String>,
    contentText: MutableState<String>,
    quoteText: MutableState<String>,
    selectedPrivacy: MutableState<String>,
    spoilerText: MutableState<String>,
    includeSpoiler: MutableState<Boolean>,
    isSensitive: MutableState<Boolean>
) {
    try {
        // Nothing can be posted without these ids, so it warns and returns; the finally block
        // still resets isSending.
        val reviewContext = BookWyrmScraper.getReviewContext(api, activeBookKey) ?: run {
            Toast.makeText(context, context.getString(R.string.quotation_missing_data), Toast.LENGTH_SHORT).show()
            return
        }
        val userInputPage = pageText.value
        // A null result sends no position fields, while a pair supplies the start and end
        // positions.
        val structuredPages = BookWyrmUtils.parseQuotePages(userInputPage)
        // Si la página no se pudo interpretar, se conserva como texto dentro del contenido.
        val preserveUnstructuredPage = userInputPage.isNotBlank() && structuredPages == null

        // For example, a page of "cap. 3" that parses to null, with content "Great", gives the
        // formatted page line, a blank line, the quote prefix and then "Great". When the page
        // parses, the content is sent as typed.
        val finalContent = buildString {
            if (preserveUnstructuredPage) {
                append(context.getString(R.string.quotation_page_format, userInputPage))
                if (contentText.value.isNotBlank()) append("\n\n")
            }
            if (contentText.value.isNotBlank()) {
                if (preserveUnstructuredPage) append(context.getString(R.string.quotation_quote_prefix))
                append(contentText.value)
            }
        }

        // Prepara el Spoiler y el Sensitive si aplican
        val spoiler = if (includeSpoiler.value && spoilerText.value.isNotBlank()) spoilerText.value else null
        val sensitiveValue = if (isSensitive.value) "on" else null

        // Extraemos los números para mandarlos a la API
        val pageNumber = structuredPages?.first?.toString()
        val totalNumber = structuredPages?.second?.toString()
        // For example, a parsed pair (12, 300) sends position "12", endPosition "300" and mode
        // "PG". Without a pair, all three are null.
        val pageType = if (structuredPages != null) "PG" else null

        // Llamar a la API enviando los datos
        val response = api.postQuotation(
            bookId = reviewContext.bookId,
            userId = reviewContext.userId,
            quote = quoteText.value,
            content = finalContent,
            privacy = selectedPrivacy.value,
            cwText = spoiler,
            sensitive = sensitiveValue,
            position = pageNumber,
            endPosition = totalNumber,
            positionMode = pageType
        )

        if (response.isSuccessful) {
            val html = response.body()?.string().orEmpty()
            // A 2xx reply can still be the form page shown again with validation errors, so its
            // HTML is checked for error markers before success is reported.
            if (html.contains("class=\"errorlist\"") || html.contains("error_1_id_")) {
                Toast.makeText(context, context.getString(R.string.post_validation_error), Toast.LENGTH_SHORT).show()
            } else {
                AppMessages.show(
                    context,
                    context.getString(R.string.quotation_success)
                )
                onSuccess()
            }
        } else {
            val statusCode = response.code()
            // For a 3xx, isOkRedirect decides whether the redirect means the quotation was
            // accepted. Any other redirect is reported as an expired session.
            if (statusCode in 300..399) {
                if (BookWyrmUtils.isOkRedirect(response)) {
                    AppMessages.show(
                        context,
                        context.getString(R.string.quotation_success)
                    )
                    onSuccess()
                } else {
                    Toast.makeText(context, context.getString(R.string.session_expired), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, context.getString(R.string.quotation_error, statusCode.toString()), Toast.LENGTH_SHORT).show()
            }
        }
    } catch (e: Exception) {
        // La cancelación de la corrutina no se debe tragar.
        if (e is CancellationException) throw e
        // Any other exception is turned into a readable message by NetworkErrors.
        Toast.makeText(context, NetworkErrors.message(context, e), Toast.LENGTH_LONG).show()
    } finally {
        isSending.value = false
    }
}
