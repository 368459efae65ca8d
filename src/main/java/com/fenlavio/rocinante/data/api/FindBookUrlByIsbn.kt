package com.fenlavio.rocinante.data.api

import com.fenlavio.rocinante.utils.BookWyrmUtils
import com.fenlavio.rocinante.utils.IsbnUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.CancellationException

/**
 * Busca el libro por ISBN con la búsqueda de la instancia.
 *
 * Devuelve la clave (URL) del primer resultado que contiene `/book/`, o `null` si no lo
 * encuentra o hay algún error.
 */
internal suspend fun BookWyrmScraper.findBookUrlByIsbn(isbn: String, api: BookWyrmApi): String? {
    val clean = IsbnUtils.normalize(isbn)
    // Input that normalizes to nothing sends no request.
    if (clean.isEmpty()) return null
    try {
        val res = api.searchByIsbn(clean)
        if (!res.isSuccessful) { BookWyrmUtils.closeQuietly(res); return null }
        val body = res.body()?.string()?.trim() ?: ""
        // A reply that is not a JSON array gives null without parsing.
        if (!body.startsWith("[")) return null
        val arr = JsonParser().parse(body).asJsonArray
        // Entries without a primitive "key" are skipped.
        val keys = arr.mapNotNull { (it as? JsonObject)?.get("key")?.takeIf { key -> key.isJsonPrimitive }?.asString }
        return keys.firstOrNull { it.contains("/book/") }
    } catch (e: CancellationException) { throw e } catch (e: Exception) {
        return null
    }
}
