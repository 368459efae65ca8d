package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.data.model.BookSearchResult
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Client for the Inventaire API. It offers a full-text search for works and an ISBN lookup.
 *
 * Results carry [SOURCE_NAME] as their source name and the by-uris API URL of the entity
 * (see [remoteId]) as their key and remote id.
 *
 * All requests run on [Dispatchers.IO] and network/parse failures degrade to an empty list.
 */
object InventaireClient {

    /** Source name given to results that came from this client. */
    const val SOURCE_NAME = "Inventaire"

    /** The service's address; the system property `rocinante.inventaire.url` points it elsewhere (a stand-in). */
    private val BASE_URL get() = System.getProperty("rocinante.inventaire.url") ?: "https://inventaire.io"

    /** Identifies the app to the API. */
    private const val USER_AGENT = "Rocinante (Android BookWyrm client; +https://app.example/rocinante)"

    /** Maximum number of results requested from a search. */
    private const val LIMIT = 10

    /**
     * Search results whose score is below this fraction of the first positive score are dropped.
     */
    private const val MIN_CONFIDENCE = 0.1

    /**
     * The client is built once, on the first request. The call timeout caps the whole exchange at
     * 25 seconds.
     */
    private val client: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        builder.certificatePinner(CertificatePinner.DEFAULT)
        builder.connectTimeout(10L, TimeUnit.SECONDS)
        builder.readTimeout(15L, TimeUnit.SECONDS)
        builder.callTimeout(25L, TimeUnit.SECONDS)
        builder.build()
    }

    /**
     * Searches Inventaire for **works** matching [query], asking for up to [LIMIT] results.
     *
     * [lang], when not blank, is sent as a lowercase language code made of its first two
     * characters.
     */
    suspend fun searchWorks(query: String, lang: String?): List<BookSearchResult> {
        val url = "$BASE_URL/api/search".toHttpUrl()
            .newBuilder()
            .apply {
                addQueryParameter("types", "works")
                addQueryParameter("search", query.trim())
                addQueryParameter("limit", LIMIT.toString())
                // "en-US" is sent as "en" and "FR" as "fr". Null or blank sends no lang parameter.
                lang?.takeIf { it.isNotBlank() }?.let { addQueryParameter("lang", it.take(2).lowercase()) }
            }
            .build()
            .toString()
        return getJson(url)?.let(::parseSearch) ?: emptyList()
    }

    /**
     * Looks up an edition by [isbn] through the `by-uris` action, using the external id
     * `isbn:<number>`.
     */
    suspend fun searchByIsbn(isbn: String): List<BookSearchResult> {
        // Keeps digits and the X check character, so "978-0-14 x" becomes "978014X". Input with no
        // usable characters returns early without a request.
        val clean = isbn.filter { it.isDigit() || it == 'X' || it == 'x' }.uppercase()
        if (clean.isEmpty()) return emptyList()
        val url = remoteId("isbn:$clean")
        return getJson(url)?.let(::parseEntities) ?: emptyList()
    }

    // --- Parsing ---------------------------------------------------------------------------

    /** Parses the `results` array of the `search` endpoint. */
    internal fun parseSearch(root: JsonObject): List<BookSearchResult> {
        val array = root.getAsJsonArray("results") ?: return emptyList()
        val candidates = array.mapNotNull { it.takeIf { e -> e.isJsonObject }?.asJsonObject }
        // The reference score is the first numeric `_score` in the array, not the largest. If that
        // score is zero or negative, no result is filtered. Example: a reference of 8.0 drops a
        // score of 0.5, since 0.0625 < 0.1.
        val maxScore = candidates.firstNotNullOfOrNull { it.double("_score") }?.takeIf { it > 0.0 }

        return candidates.mapNotNull { obj ->
            val uri = obj.string("uri") ?: return@mapNotNull null
            val score = obj.double("_score")
            // A result with no numeric score is never dropped. Weak results are skipped through
            // the missing-title path below.
            val tooWeak = maxScore != null && score != null && score / maxScore < MIN_CONFIDENCE
            val title = if (tooWeak) null else obj.string("label")
            title ?: return@mapNotNull null
            BookSearchResult(
                openLibraryKey = remoteId(uri),
                title = title,
                authorNames = obj.string("description"),
                firstPublishYear = null,
                coverUrl = coverUrl(obj.string("image")),
                isFromInventaire = true,
                remoteId = remoteId(uri),
                sourceName = SOURCE_NAME,
            )
        }
    }

    /**
     * Parses the `by-uris` endpoint: an object keyed by entity uri. `wdt:P1476` is the title claim
     * and `wdt:P577` the publication date. A date like "1999-06-15" gives its leading year.
     */
    internal fun parseEntities(root: JsonObject): List<BookSearchResult> {
        val entities = root.getAsJsonObject("entities") ?: return emptyList()
        return entities.entrySet().mapNotNull { (key, value) ->
            val obj = value.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
            // When the entity has no `uri` field, the key it is stored under in `entities` is
            // used.
            val uri = obj.string("uri") ?: key
            val claims = obj.getAsJsonObject("claims")

            // Prefer the title claim, falling back to the first label.
            val title = claims?.getAsJsonArray("wdt:P1476")?.firstOrNull()?.let { el ->
                el.takeIf { it.isJsonPrimitive }?.asString
            } ?: obj.getAsJsonObject("labels")?.entrySet()?.firstOrNull()?.value
                ?.takeIf { it.isJsonPrimitive }?.asString
                ?: return@mapNotNull null

            // Uses the first four characters as the year: "1999-06-15" gives 1999. A non-numeric
            // prefix gives null.
            val year = claims?.getAsJsonArray("wdt:P577")?.firstOrNull()?.let { el ->
                el.takeIf { it.isJsonPrimitive }?.asString
            }?.take(4)?.toIntOrNull()

            BookSearchResult(
                openLibraryKey = remoteId(uri),
                title = title,
                authorNames = null,
                firstPublishYear = year,
                coverUrl = coverUrl(obj.get("image")?.let { el ->
                    if (el.isJsonPrimitive) el.asString
                    else if (el.isJsonObject) el.asJsonObject.string("url")
                    else null
                }),
                isFromInventaire = true,
                remoteId = remoteId(uri),
                sourceName = SOURCE_NAME,
            )
        }
    }

    /**
     * Builds the `by-uris` API URL for an entity URI (`wd:Q42`, `isbn:9780...`, …). It is used as
     * the remote id of the results.
     */
    fun remoteId(uri: String): String =
        "$BASE_URL/api/entities?action=by-uris&uris=$uri"

    /**
     * Resolves an Inventaire cover path to an absolute URL. Values starting with "http" are kept;
     * other paths are resolved against [BASE_URL].
     */
    private fun coverUrl(image: String?): String? = when {
        image.isNullOrBlank() -> null
        image.startsWith("http") -> image
        else -> "$BASE_URL/${image.trimStart('/')}"
    }

    // --- Networking ------------------------------------------------------------------------

    private suspend fun getJson(url: String): JsonObject? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().apply {
                url(url)
                header("User-Agent", USER_AGENT)
                header("Accept", "application/json")
            }.build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return@withContext null
                val text = response.body?.string()
                // A body that parses to anything but a JSON object, such as an array, yields null.
                JsonParser.parseString(text.orEmpty()).takeIf { it.isJsonObject }?.asJsonObject
            }
        } catch (e: CancellationException) {
            // This must come before the generic catch, because cancellation is also an Exception
            // and would otherwise turn into a null result.
            throw e // never swallow cooperative cancellation
        } catch (e: Exception) {
            null // network/parse failure → no result
        }
    }

    /**
     * Values are trimmed, and empty or whitespace-only strings count as absent. Non-primitive
     * values also return null.
     */
    private fun JsonObject.string(key: String): String? =
        get(key)?.takeIf { it.isJsonPrimitive }?.asString?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * Only JSON numbers count. A quoted "3.2" returns null.
     */
    private fun JsonObject.double(key: String): Double? =
        get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asDouble
}
