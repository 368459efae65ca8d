package com.fenlavio.rocinante.data.local

import android.content.Context
import com.fenlavio.rocinante.data.model.BookEnrichment
import com.fenlavio.rocinante.data.model.BookWyrmAuthor
import com.fenlavio.rocinante.data.model.BookWyrmBookDetails
import com.fenlavio.rocinante.data.model.ShelfBookItem
import com.fenlavio.rocinante.data.model.TimelineUiItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The app's file cache (cacheDir/timeline_cache): what was last loaded, so that a screen shows it at
 * once and refreshes behind it. One JSON file per entry; each member reads or writes its entry
 * through [read] and [write], so a new kind of entry is one pair of members. A missing or unreadable
 * entry reads as null.
 */
class TimelineCache(context: Context) {
    private val dir = File(context.cacheDir, "timeline_cache")
    private val gson = Gson()
    private val enrichmentLock = Mutex()

    /** The home timeline last loaded for [account] (e.g. "alice@host"), newest first. */
    suspend fun loadTimeline(account: String): List<TimelineUiItem>? =
        read("timeline_" + fileName(account), object : TypeToken<List<TimelineUiItem>>() {}.type)

    suspend fun saveTimeline(account: String, items: List<TimelineUiItem>) = write("timeline_" + fileName(account), items)

    /** A book's details as last loaded, by the key it was opened with. */
    suspend fun loadBookDetails(bookId: String): BookWyrmBookDetails? =
        read("book_" + fileName(bookId), BookWyrmBookDetails::class.java)

    suspend fun saveBookDetails(bookId: String, details: BookWyrmBookDetails) = write("book_" + fileName(bookId), details)

    /** Every book's enrichment, by canonical book URL. */
    suspend fun loadEnrichment(): Map<String, BookEnrichment> =
        read("enrichment", object : TypeToken<Map<String, BookEnrichment>>() {}.type) ?: emptyMap()

    /** Stores [enrichment] under [bookUrl], or its own bookId, replacing what that book had. */
    suspend fun mergeEnrichment(enrichment: BookEnrichment, bookUrl: String? = null) = enrichmentLock.withLock {
        write("enrichment", loadEnrichment() + ((bookUrl ?: enrichment.bookId) to enrichment))
    }

    /** A shelf's books as last loaded, by [scope] (the shelf's identifier, e.g. "read"). */
    suspend fun loadShelfBooks(scope: String): List<ShelfBookItem>? =
        read("shelf_" + fileName(scope), object : TypeToken<List<ShelfBookItem>>() {}.type)

    suspend fun saveShelfBooks(scope: String, books: List<ShelfBookItem>) = write("shelf_" + fileName(scope), books)

    suspend fun loadAuthor(url: String): BookWyrmAuthor? = read("author_" + fileName(url), BookWyrmAuthor::class.java)

    suspend fun saveAuthor(url: String, author: BookWyrmAuthor) = write("author_" + fileName(url), author)

    /** Drops the cached authors, so that they are read again (a shelf's resync). */
    suspend fun clearAuthors() {
        withContext(Dispatchers.IO) { dir.listFiles { f -> f.name.startsWith("author_") }?.forEach { it.delete() } }
    }

    /** How far the user is through each book of the reading shelf, by book id (null: unknown). */
    suspend fun saveReadingFractions(fractions: Map<String, Double?>) = write("reading_fractions", fractions)

    /** Drops every entry (Settings › clear cache). */
    suspend fun clearAll() {
        withContext(Dispatchers.IO) { dir.deleteRecursively() }
    }

    private fun fileName(key: String) = key.lowercase().replace(Regex("[^a-z0-9]+"), "_")

    private suspend fun <T> read(name: String, type: Type): T? = withContext(Dispatchers.IO) {
        val file = File(dir, "$name.json")
        if (!file.exists()) return@withContext null
        runCatching { file.reader().use { gson.fromJson<T>(it, type) } }.getOrNull()
    }

    private suspend fun write(name: String, value: Any) = withContext(Dispatchers.IO) {
        dir.mkdirs()
        // Written aside and renamed, so a reader never sees half a file.
        val tmp = File(dir, "$name.json.tmp")
        tmp.writeText(gson.toJson(value))
        tmp.renameTo(File(dir, "$name.json"))
        Unit
    }
}
