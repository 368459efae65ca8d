package com.fenlavio.rocinante.ui.components

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.api.getReadingProgress
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.BookWyrmAuthor
import com.fenlavio.rocinante.utils.BookWyrmUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * ViewModel del diálogo de detalles de libro. El ciclo de vida de un
 * ViewModel sobrevive al cambio de orientación: rotar el móvil con el
 * diálogo abierto no vuelve a pedir el enriquecimiento al servidor.
 *
 * Lifecycle: los `viewModelScope.launch` cancelan solos en `onCleared`; el
 * client/enrichment los inyecta `bind`.
 */
class BookDetailsViewModel(
    context: Context,
) : ViewModel() {

    data class State(
        val enrichment: BookEnrichment? = null,
        /** El enriquecimiento recién obtenido del servidor; `null` una vez
         *  consumido por la UI. */
        val freshEnrichment: BookEnrichment? = null,
        val authors: List<BookWyrmAuthor> = emptyList(),
        val readingProgress: BookWyrmScraper.ReadingProgressInfo? = null,
        val isLoadingProgress: Boolean = false,
    )

    private val cache = TimelineCache(context)
    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    // Progresión: libro, estado y porcentaje de la última carga.
    private var progressKey: Triple<String, String?, Int>? = null
    private var progressJob: Job? = null
    private var authorsJob: Job? = null
    /** Última lista de autores solicitada, para no relanzar la carga si el
     *  listado no cambió. */
    private var authorUrlsLoaded: List<String> = emptyList()

    // Identidad de sesión del último `bind`. Las coroutines descartan su
    // resultado si la sesión cambió mientras trabajaban.
    private var sessionKey: String? = null

    /** Fija la sesión y el libro abierto. Idempotente: re-binds de la misma
     *  sesión son no-op. */
    fun bind(
        sessionKey: String,
        api: BookWyrmApi,
        bookKey: String,
        initialEnrichment: BookEnrichment?,
        authorUrls: List<String>,
    ) {
        // Only the session key is compared. A re-bind with the same session but a different
        // bookKey or api is ignored.
        if (this.sessionKey == sessionKey) return
        this.sessionKey = sessionKey
        // Reinicia el estado (incluida la versión fresca) y fuerza a recargar
        // la progresión en la siguiente llamada.
        progressKey = null
        progressJob?.cancel()
        authorsJob?.cancel()
        // Permite re-disparar la carga de autores para la nueva sesión.
        authorUrlsLoaded = emptyList()
        // Authors, progress and the fresh version all return to their defaults. Only the initial
        // enrichment is kept.
        _state.value = State(enrichment = initialEnrichment)

        // Refresca el enriquecimiento en segundo plano; solo se aplica si la
        // sesión sigue siendo la misma cuando vuelve.
        viewModelScope.launch {
            val fresh = orNull { BookWyrmScraper.scrapeBookEnrichment(api, bookKey) }
            // The captured parameter is compared with the current field. This refresh is not kept
            // in a job, so a later bind cannot cancel it. A stale result is dropped here instead.
            if (fresh != null && this@BookDetailsViewModel.sessionKey == sessionKey) {
                orNull { cache.mergeEnrichment(fresh) }
                _state.update { it.copy(enrichment = fresh, freshEnrichment = fresh) }
            }
        }
        updateAuthors(api, authorUrls)
    }

    /** La UI ya consumió la versión fresca. */
    fun consumeFreshEnrichment() {
        _state.update { it.copy(freshEnrichment = null) }
    }

    /** Recarga la progresión si cambió el libro, el estado o el porcentaje. */
    fun loadProgress(api: BookWyrmApi, bookKey: String, status: String?, locallyUpdatedPercent: Int) {
        // The percent is part of the key, so a local edit reloads progress. For example,
        // ("b","reading",40) followed by ("b","reading",55) starts a new load.
        val key = Triple(bookKey, status, locallyUpdatedPercent)
        if (progressKey == key) return
        progressKey = key
        // Cancel before launching so an older response cannot overwrite the newer one.
        progressJob?.cancel()

        if (status == "reading") {
            _state.update { it.copy(isLoadingProgress = true) }
            progressJob = viewModelScope.launch {
                val info = orNull { BookWyrmScraper.getReadingProgress(api, bookKey) }
                // On failure, info is null and the loading flag is still cleared.
                _state.update { it.copy(readingProgress = info, isLoadingProgress = false) }
            }
        } else {
            // Sin lectura en curso: nada que cargar.
            _state.update { it.copy(readingProgress = null, isLoadingProgress = false) }
        }
    }

    /** Aplica un enriquecimiento editado localmente; no toca la versión
     *  fresca. */
    fun setEnrichment(value: BookEnrichment) {
        _state.update { it.copy(enrichment = value) }
    }

    /** Reads the book's page again after a write of the user's (a review, a rating): its enrichment is shown. */
    fun refreshEnrichment(api: BookWyrmApi, bookKey: String) {
        viewModelScope.launch {
            orNull { BookWyrmScraper.scrapeBookEnrichment(api, bookKey) }?.let { fresh -> _state.update { it.copy(enrichment = fresh) } }
        }
    }

    /** Aplica una progresión editada desde el diálogo. */
    fun setProgress(info: BookWyrmScraper.ReadingProgressInfo) {
        _state.update { it.copy(readingProgress = info) }
    }

    /** Refresca los autores si la lista cambió respecto a lo ya pedido. */
    fun updateAuthors(api: BookWyrmApi, authorUrls: List<String>) {
        // Before the first bind there is no session, so nothing loads and authorUrlsLoaded stays
        // unchanged.
        val session = sessionKey ?: return
        // For example, ["a", "", "a", "b"] becomes ["a", "b"]. Blank or repeated entries never
        // trigger a reload.
        val urls = authorUrls.filter { it.isNotBlank() }.distinct()
        if (urls == authorUrlsLoaded) return
        authorUrlsLoaded = urls
        authorsJob?.cancel()
        if (urls.isEmpty()) {
            _state.update { it.copy(authors = emptyList()) }
        } else {
            loadAuthors(session, api, urls)
        }
    }

    // Como máximo 3 consultas en paralelo. Cada autor cacheado/resuelto se
    // publica al instante.
    private fun loadAuthors(session: String, api: BookWyrmApi, urls: List<String>) {
        authorsJob = viewModelScope.launch {
            val loaded = arrayOfNulls<BookWyrmAuthor>(urls.size)
            val limit = Semaphore(3)
            // awaitAll keeps the launched job alive until every child finishes, so cancelling
            // authorsJob also cancels all pending fetches.
            urls.mapIndexed { index, rawUrl ->
                async {
                    // Cache hits skip the semaphore. Only network fetches count against the limit
                    // of 3.
                    val author = cache.loadAuthor(rawUrl) ?: limit.withPermit {
                        orNull { api.getAuthor(BookWyrmUtils.ensureJsonUrl(rawUrl)) }
                    }?.also { resolved ->
                        // Un fallo al guardar en caché no descarta el autor.
                        orNull { cache.saveAuthor(rawUrl, resolved) }
                    }
                    // A stale author job can still finish its fetch, so the session check keeps
                    // results from an earlier bind out of the current state. Writing by index
                    // keeps authors in URL order, whatever order they resolve in. Each update
                    // publishes the authors resolved so far, so the list grows partially.
                    if (author != null && sessionKey == session) {
                        loaded[index] = author
                        _state.update { it.copy(authors = loaded.filterNotNull()) }
                    }
                }
            }.awaitAll()
        }
    }

    /** Devuelve null si la llamada falla: un fallo no aborta a sus hermanos. */
    private inline fun <T> orNull(block: () -> T?): T? =
        try {
            // Because the function is inline, the block may call suspend functions.
            block()
        } catch (e: CancellationException) {
            throw e // no comer la cancelación estructurada del scope
        } catch (e: Exception) {
            null
        }
}
