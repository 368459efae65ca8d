package com.fenlavio.rocinante.ui.screens.shelves

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.ActivityPubActivity
import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.BookWyrmBookDetails
import com.fenlavio.rocinante.data.repository.BookPageLoader
import com.fenlavio.rocinante.utils.NetworkErrors
import java.util.concurrent.CancellationException

// --- Fuera del componente: cargar detalles libro seleccionado ---
private suspend fun loadShelfBookDetails(
    api: BookWyrmApi,
    cache: TimelineCache,
    bookUrl: String,
    requestId: Int,
    detailsRequestId: MutableState<Int>,
    selectedBookDetails: MutableState<BookWyrmBookDetails?>,
    isLoadingDetails: MutableState<Boolean>,
    selectedBookReviews: MutableState<List<ActivityPubActivity>>,
    context: Context,
    errorMessage: MutableState<String?>,
    isEnriching: MutableState<Boolean>,
    enrichDone: MutableState<Int>,
    enrichTotal: MutableState<Int>,
    enrichment: MutableState<Map<String, BookEnrichment>>,
) {
    // Only the call that switched the progress indicator on may switch it off, so overlapping
    // enrichments don't hide each other's progress.
    var enrichStartedHere = false
    try {
        BookPageLoader.load(
            api, cache, bookUrl,
            resolveJsonUrl = { bookUrl },
            onDetails = { details, isCacheHit ->
            if (detailsRequestId.value == requestId) {
                // Applied only while this is still the latest request, so a slower, older load
                // never overwrites the book now selected.
                selectedBookDetails.value = details
                isLoadingDetails.value = false
                if (isCacheHit) {
                    // Cache hit: resetear reseñas para que la sección "Reseñas" se
                    // oculte hasta que la red confirme el post. Si el libro realmente
                    // no tiene reseña, el callback de red nunca llegará y la sección
                    // no aparecerá, evitando que se muestre el post de la sesión anterior.
                    selectedBookReviews.value = emptyList()
                }
            }
        },
            onComplete = { posts ->
            if (detailsRequestId.value == requestId) {
                selectedBookReviews.value = posts
            }
        },
            onError = { e, isCacheHit ->
            if (!isCacheHit && detailsRequestId.value == requestId) {
                // Errors after a cache hit are not shown, because cached details are already on
                // screen.
                errorMessage.value = NetworkErrors.message(context, e)
            }
        },
        )
    } finally {
        // Runs even on failure or cancellation; the exception then propagates and enrichment below
        // is skipped. Only the latest request clears the indicator, as in onDetails.
        if (detailsRequestId.value == requestId) isLoadingDetails.value = false
    }

    // Fetch enrichment scores after details load.
    // Nota: el indicador de progreso solo se activa aquí si no hay otro enriquecimiento en curso.
    if (!isEnriching.value) {
        isEnriching.value = true
        enrichDone.value = 0
        enrichTotal.value = 1
        enrichStartedHere = true
    }
    try {
        val freshEnrich = BookWyrmScraper.scrapeBookEnrichment(api, bookUrl)
        if (freshEnrich != null) {
            // A new map is assigned so the state change is observed; keyed by bookUrl, a late
            // result lands under its own book.
            enrichment.value = enrichment.value + (bookUrl to freshEnrich)
            cache.mergeEnrichment(freshEnrich, bookUrl)
        }
    } catch (e: Exception) {
        // Cancellation must propagate; any other enrichment failure is ignored, since details are
        // already shown.
        if (e is CancellationException) throw e
    } finally {
        if (enrichStartedHere) {
            // One step of one total, marking the indicator complete.
            enrichDone.value = 1
            isEnriching.value = false
        }
    }
}
