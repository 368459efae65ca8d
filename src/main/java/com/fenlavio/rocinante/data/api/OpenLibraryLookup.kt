package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.utils.IsbnUtils
import com.google.gson.JsonParser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

object OpenLibraryLookup {
    /** The service's address; the system property `rocinante.openlibrary.url` points it elsewhere (a stand-in). */
    private val BASE_URL get() = System.getProperty("rocinante.openlibrary.url") ?: "https://openlibrary.org"


    data class BookData(
        val title: String = "",
        val subtitle: String = "",
        val authors: List<String> = emptyList(),
        val pages: Int? = null,
        val publishedDate: String = "",
        val publishers: List<String> = emptyList(),
        val coverUrl: String? = null,
    )

    /**
     * Devuelve el BookData o null si el ISBN es inválido o no lo encuentra.
     * Los errores de red se tragan y devuelven null; la cancelación se propaga.
     */
    suspend fun lookup(isbn: String): BookData? = withContext(Dispatchers.IO) {
        val normalized = IsbnUtils.normalize(isbn)
        if (!IsbnUtils.isIsbn(normalized)) return@withContext null
        val url = "$BASE_URL/api/books?bibkeys=ISBN:$normalized&format=json&jscmd=data"
        try {
            val builder = Request.Builder()
            builder.url(url)
            builder.header("Accept", "application/json")
            val request = builder.build()
            NetworkClient.imageCallFactory.newCall(request).execute().use { resp ->
                if (!resp.isSuccessful) return@withContext null
                val body = resp.body?.string() ?: ""
                parse(body, normalized)
            }
        } catch (e: Exception) {
            // Rethrown so that cancelling the caller's coroutine is not turned into a "not found"
            // null.
            if (e is CancellationException) throw e
            null
        }
    }

    /**
     * Descarga los bytes de la portada indicada por la URL.
     * Devuelve null si la respuesta no es correcta, no es imagen, o pesa 1024 bytes o menos.
     */
    suspend fun downloadCover(url: String): ByteArray? = withContext(Dispatchers.IO) {
        try {
            val builder = Request.Builder()
            builder.url(url)
            val req = builder.build()
            NetworkClient.imageCallFactory.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) return@withContext null
                val bytes = resp.body?.let { body ->
                    val mt = body.contentType()
                    // A body with no media type is accepted. Only a declared non-image type is
                    // rejected.
                    if (mt != null && mt.type != "image") return@withContext null
                    body.bytes()
                }
                // A body of exactly 1024 bytes yields null, and one of 1025 bytes is returned.
                bytes?.takeIf { it.size > 1024 }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
    }

    internal fun parse(json: String, isbn: String): BookData? {
        return try {
            val root = JsonParser().parse(json)
            if (!root.isJsonObject) return null
            // The key must match the normalized ISBN that was sent in bibkeys.
            val entry = root.asJsonObject.get("ISBN:$isbn")
                ?.takeIf { it.isJsonObject }?.asJsonObject ?: return null

            // If "cover" is not an object, Gson throws here, and the catch below returns null.
            val cover = entry.getAsJsonObject("cover")
            val coverUrl = cover?.let {
                // "large" is preferred over "medium", and only values starting with "http" count.
                listOf("large", "medium").firstNotNullOfOrNull { key ->
                    it.get(key)?.takeIf { el -> el.isJsonPrimitive }?.asString?.takeIf { s -> s.startsWith("http") }
                }
            }

            // subtitle: ?.asString -> normalizado a empty si es json null
            fun str(key: String): String = entry.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.trim() ?: ""

            fun names(key: String): List<String> = entry.getAsJsonArray(key)?.mapNotNull { el ->
                el.takeIf { it.isJsonObject }?.asJsonObject?.get("name")?.takeIf { it.isJsonPrimitive }?.asString?.trim()?.takeIf { it.isNotEmpty() }
            } ?: emptyList()

            // The result is null when both the title and the authors are empty.
            BookData(
                title = str("title"),
                subtitle = str("subtitle"),
                authors = names("authors").distinct(),
                pages = entry.get("number_of_pages")?.takeIf { it.isJsonPrimitive }?.asString?.toIntOrNull()?.takeIf { it > 0 },
                publishedDate = str("publish_date"),
                publishers = names("publishers").distinct(),
                coverUrl = coverUrl,
            ).takeIf { it.title.isNotEmpty() || it.authors.isNotEmpty() }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Devuelve la fecha si ya está en forma aaaa-mm-dd; si no, el primer
     * año entre 1500 y 2099 que aparezca en el texto, o vacío.
     */
    internal fun isoDateOrYear(value: String): String {
        val trimmed = value.trim()
        Regex("^(\\d{4})-(\\d{2})-(\\d{2})$").find(trimmed)?.let { return it.value }
        // The word boundaries reject years inside longer numbers. "c. 1987" gives "1987", while
        // "12000" gives "".
        return Regex("\\b(1[5-9]\\d{2}|20\\d{2})\\b").find(trimmed)?.value ?: ""
    }
}
