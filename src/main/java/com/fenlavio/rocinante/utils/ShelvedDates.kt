package com.fenlavio.rocinante.utils

import com.fenlavio.rocinante.data.model.ShelfBookItem

/**
 * Stored shelved dates in two maps: keyed by book URL, and by title as a fallback.
 */
data class ShelvedDates(
    /** Keyed by [normalizeUrl]. */
    val byUrl: Map<String, String> = emptyMap(),
    /** Keyed by [titleKey]. */
    val byTitle: Map<String, String> = emptyMap(),
) {
    /** The shelved date for [item], or null when never captured. */
    fun dateFor(item: ShelfBookItem): String? =
        item.id?.let { byUrl[normalizeUrl(it)] } ?: item.title?.let { byTitle[titleKey(it)] }

    /** True when there is nothing to fall back on. */
    fun isEmpty(): Boolean = byUrl.isEmpty() && byTitle.isEmpty()

    /**
     * normalizeUrl turns "/s/books/42.json" into "42". Without "/s/", the whole URL is cut after
     * its last slash.
     */
    companion object {
        /** Reduces a book URL to its last path part, without any "/s/" prefix or ".json" suffix. */
        fun normalizeUrl(url: String): String =
            url.substringAfter("/s/").removeSuffix(".json").substringAfterLast('/')

        // Case and accents do not change the key; only outer whitespace is trimmed.
        fun titleKey(title: String): String = ShelvedDateParser.normalize(title).trim()
    }
}
