package com.fenlavio.rocinante.ui.screens.search

import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.data.api.OpenLibraryClient
import com.fenlavio.rocinante.data.model.OpenLibraryEdition
import com.fenlavio.rocinante.data.model.OpenLibraryWork
import kotlinx.coroutines.CancellationException

/**
 * Carga las ediciones de un work vía Open Library y las ordena: primero las
 * de la lengua preferida, al final las que no traen código de lengua, y
 * dentro de cada grupo, por fecha de publicación.
 */
internal class EditionPickerLoad(
    private val work: OpenLibraryWork,
    private val loading: MutableState<Boolean>,
    private val failed: MutableState<Boolean>,
    val preferredLanguage: String,
    private val editions: MutableState<List<OpenLibraryEdition>>,
) {
    suspend operator fun invoke() {
        val workId = work.workId
        // With no work id there is nothing to request, so loading ends at once in the failed
        // state.
        if (workId == null) {
            loading.value = false
            failed.value = true
            return
        }
        try {
            // Only one page is requested: at most 50 editions, starting at offset 0.
            val fetched = OpenLibraryClient.api.editionsOfWork(workId, 50, 0)
            // Ranks are 0 for the preferred language, 1 for another code and 2 for no code. A
            // missing date sorts as "", ahead of dated editions in the same rank.
            val sorted = fetched.entries
                .sortedWith(
                    compareBy<OpenLibraryEdition>(
                        { if (it.languageCode == preferredLanguage) 0 else if (it.languageCode == null) 2 else 1 },
                        { it.publishDate ?: "" },
                    )
                )
            editions.value = sorted
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops rather than showing a load failure.
            if (e is CancellationException) throw e
            failed.value = true
        } finally {
            loading.value = false
        }
    }
}
