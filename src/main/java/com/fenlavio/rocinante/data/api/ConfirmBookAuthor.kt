package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.utils.BookWyrmUtils
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.FormBody

/**
 * Reenvía el formulario de edición del libro a su URL de acción con todos sus
 * campos más el campo de autor elegido. Si el servidor responde con una
 * redirección correcta, olvida las ediciones guardadas del libro y devuelve
 * `true`; en cualquier otro caso (o ante un error) devuelve `false`.
 */
internal suspend fun confirmBookAuthor(
    api: BookWyrmApi,
    form: BookWyrmScraper.BookEditForm,
    selected: BookWyrmScraper.AuthorOption,
): Boolean {
    return try {
        val formBody = FormBody.Builder()
        for ((name, value) in form.fields) {
            formBody.add(name, value)
        }
        // The chosen author is appended after the form's fields; a name already present is sent
        // twice, not replaced.
        formBody.add(selected.field, selected.value)

        val body = formBody.build()
        val response = api.postForm(form.actionUrl, body)
        if (BookWyrmUtils.isOkRedirect(response)) {
            BookWyrmScraper.forgetBookEdits(form.actionUrl)
            true
        } else {
            false
        }
    } catch (e: Exception) {
        // Rethrown so that cancellation is not reported as a rejected edit.
        if (e is CancellationException) throw e
        false
    }
}
