package com.fenlavio.rocinante.data.model

/**
 * What the book's page on the instance adds to its JSON: the authors, the identifiers and other
 * details of the edition, its links, and the signed-in user's own readings, rating and shelf.
 * Cached per canonical book URL (TimelineCache.loadEnrichment); schemaVersion tells an entry of
 * this shape from an older one. Every field may be missing.
 */
data class BookEnrichment(
    val bookId: String = "",
    val schemaVersion: Int = SCHEMA_VERSION,
    val authorName: String? = null,
    val authorUrls: List<String> = emptyList(),
    val pages: Int? = null,
    val isbn: String? = null,
    val oclc: String? = null,
    val openLibraryKey: String? = null,
    val inventaireId: String? = null,
    val physicalFormat: String? = null,
    val language: String? = null,
    val publisher: String? = null,
    val published: String? = null,
    val firstPublished: String? = null,
    val series: String? = null,
    val subjects: List<String> = emptyList(),
    /** Download links: kind ("free", "loan", "purchase") and URL. */
    val links: List<Pair<String, String>> = emptyList(),
    /** The user's shelf for this book ("to-read", "reading", "read", "stopped-reading"). */
    val status: String? = null,
    val started: String? = null,
    val finished: String? = null,
    val readthroughs: List<ReadthroughDates>? = null,
    val rating: Double? = null,
) {
    companion object {
        const val SCHEMA_VERSION = 5
    }
}
