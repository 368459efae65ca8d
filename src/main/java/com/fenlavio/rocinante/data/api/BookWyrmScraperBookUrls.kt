package com.fenlavio.rocinante.data.api

import java.util.concurrent.ConcurrentHashMap

private val coverCache = ConcurrentHashMap<String, String>()

/** Covers already found, by book URL (raw and canonical), for this run of the app. */
val BookWyrmScraper.bookCoverCache: MutableMap<String, String> get() = coverCache

/**
 * A book's URL in one form: no query, fragment, ".json", slug (`/s/…`) or trailing slash, so
 * "…/book/12/s/dune.json" and "…/book/12/" both give "…/book/12".
 */
fun BookWyrmScraper.canonicalBookUrl(url: String): String {
    val clean = url.trim().substringBefore('#').substringBefore('?').removeSuffix(".json").trimEnd('/')
    return Regex("""^.*?/book/\d+""").find(clean)?.value ?: clean
}
