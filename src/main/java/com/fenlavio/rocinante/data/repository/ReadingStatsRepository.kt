package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.api.BookWyrmApi
import com.fenlavio.rocinante.data.api.BookWyrmScraper
import com.fenlavio.rocinante.data.local.TimelineCache
import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.ShelfBookItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Sync (de fondo) del estante "Leídos" de BookWyrm:
 *
 *  - baja el estante página por página y lo guarda en el caché compartido
 *    ([SHELF_SCOPE]) a medida que avanza;
 *  - después raspa el enriquecimiento de los libros cuyo enriquecimiento en caché
 *    falta o no es del schema vigente, guardando a medida.
 *
 * Corre en [Dispatchers.IO]; si ya hay un sync en curso, no hace nada.
 */
object ReadingStatsRepository {

    private const val SHELF_SCOPE = "read"

    private val syncMutex = Mutex()

    /**
     * Sincroniza el caché de "leídos" y el enriquecimiento de sus libros.
     *
     * [onProgress] recibe la lista completa del estante y el mapa de enriquecimiento
     * cada vez que el caché cambia.
     */
    suspend fun syncReadStats(
        api: BookWyrmApi,
        dataCache: TimelineCache,
        instanceUrl: String,
        username: String,
        onProgress: (suspend (List<ShelfBookItem>, Map<String, BookEnrichment>) -> Unit)? = null
    ): Unit = withContext(Dispatchers.IO) {
        // tryLock does not wait, so a second call returns at once while a sync runs; the return
        // sits before the try, so only a holder of the lock reaches the unlock in finally.
        if (!syncMutex.tryLock()) return@withContext
        try {
            val baseItems = dataCache.loadShelfBooks(SHELF_SCOPE).orEmpty()
            val baseEnrichment = dataCache.loadEnrichment().toMap()

            if (baseItems.isNotEmpty() || baseEnrichment.isNotEmpty()) {
                onProgress?.invoke(baseItems, baseEnrichment)
            }

            val safeInstance = if (instanceUrl.startsWith("http")) instanceUrl else "https://$instanceUrl"
            val baseUrl = if (safeInstance.endsWith("/")) safeInstance else "$safeInstance/"
            // El handle puede venir como "@user@dominio": la URL del estante usa solo el usuario.
            val cleanUser = username.removePrefix("@").substringBefore("@").trim()

            // ── Estante "Leídos", página por página, descartando los repetidos
            //    entre una página y otra. ──────────────────────────────────────
            val fresh = mutableListOf<ShelfBookItem>()
            val freshIds = mutableSetOf<String>()
            var current = baseItems
            var page = 1
            var more = true
            var growing = true
            // Se bajó el estante hasta el final: reemplaza al caché previo.
            var complete = false

            fun mergedWithCache(): List<ShelfBookItem> =
                fresh + baseItems.filter { it.id != null && it.id !in freshIds }

            // At most 100 pages per sync.
            while (more && page <= 100) {
                val items: List<ShelfBookItem>? = try {
                    api.getShelfData("${baseUrl}user/$cleanUser/books/read.json?page=$page").orderedItems.orEmpty()
                } catch (e: Exception) {
                    // Cancellation must escape, or the fallbacks would keep running after the
                    // coroutine was cancelled.
                    if (e is CancellationException) throw e
                    try {
                        api.getShelfData("${baseUrl}user/$cleanUser/shelf/read.json?page=$page").orderedItems.orEmpty()
                    } catch (e2: Exception) {
                        if (e2 is CancellationException) throw e2
                        // Último recurso: parsear la página HTML del estante.
                        BookWyrmScraper.scrapeShelfPage(api, "${baseUrl}user/$cleanUser/books/read?page=$page", baseUrl)
                    }
                }
                // A null page from the scraper is a failure, not the end, so complete stays false
                // and cached books are kept by the merge.
                if (items == null) { more = false; continue }
                if (items.isEmpty()) { complete = true; more = false; continue }

                // Items without id cannot be matched, so they are always kept.
                val newItems = items.filter { it.id == null || it.id !in freshIds }
                // A page made only of already-seen ids means the server is repeating itself, which
                // is taken as the end of the shelf.
                if (newItems.isEmpty()) { complete = true; more = false; continue }

                newItems.forEach {
                    val id = it.id
                    if (id != null) freshIds += id
                }
                fresh += newItems

                // Only the first page is saved and reported early; later pages wait for the save
                // after the loop.
                if (growing) {
                    growing = false
                    current = mergedWithCache()
                    dataCache.saveShelfBooks(SHELF_SCOPE, current)
                    onProgress?.invoke(current, baseEnrichment)
                }

                page++
                delay(60)
            }

            if (fresh.isNotEmpty()) {
                // A complete pass replaces the cache, dropping books no longer on the shelf; a
                // pass that stopped early keeps cached books not seen again.
                current = if (complete) fresh.toList() else mergedWithCache()
                dataCache.saveShelfBooks(SHELF_SCOPE, current)
                onProgress?.invoke(current, baseEnrichment)
            }

            // Libros cuyo enriquecimiento falta o no es del schema 5.
            val enrichmentCache = dataCache.loadEnrichment()
            val booksToScrape = current
                .mapNotNull { it.id }
                .filter { enrichmentCache[it]?.schemaVersion != BookEnrichment.SCHEMA_VERSION }

            if (booksToScrape.isEmpty()) return@withContext

            // ── Raspar cada libro pendiente y guardar a medida. ──────
            val scraped = enrichmentCache.toMutableMap()
            var workingItems = current.toMutableList()
            var progressed = 0
            booksToScrape.forEachIndexed { idx, bookId ->
                val enrichment = BookWyrmScraper.scrapeBookEnrichment(api, bookId)
                if (enrichment != null) {
                    scraped[bookId] = enrichment
                    dataCache.mergeEnrichment(enrichment)
                    // El nº de páginas también se aplica al estante si el libro no lo tenía.
                    val pgs = enrichment.pages
                    if (pgs != null && pgs > 0) {
                        val i = workingItems.indexOfFirst { it.id == bookId }
                        if (i >= 0 && workingItems[i].pages == null) {
                            workingItems[i] = workingItems[i].copy(pages = enrichment.pages)
                        }
                    }
                    progressed++
                    val isLast = idx == booksToScrape.lastIndex
                    // Los primeros 15 se guardan uno a uno; después, cada 3 avances.
                    if (idx < 15 || progressed >= 3 || isLast) {
                        // The callback and the cache get copies, not the lists this loop keeps
                        // changing.
                        val snapshot = workingItems.toList()
                        val snapshotEnrichment = scraped.toMap()
                        dataCache.saveShelfBooks(SHELF_SCOPE, snapshot)
                        onProgress?.invoke(snapshot, snapshotEnrichment)
                        progressed = 0
                    }
                }
                // Pausa entre libros.
                delay(200L)
            }

            val finalItems = workingItems.toList()
            val finalEnrichment = scraped.toMap()
            dataCache.saveShelfBooks(SHELF_SCOPE, finalItems)
            onProgress?.invoke(finalItems, finalEnrichment)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        } finally {
            syncMutex.unlock()
        }
    }

}
