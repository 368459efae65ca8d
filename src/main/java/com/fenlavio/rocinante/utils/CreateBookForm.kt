package com.fenlavio.rocinante.utils

import java.text.Normalizer
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Pure helpers for the create-book form: working-language → Open Library
 * language code, the author suggestion matcher, and the publication-date
 * normalization.
 */
object CreateBookForm {

    /**
     * Keys are bare two-letter tags, so the lookup strips the region first: "pt-BR" gives "por"
     * and "es_ES" gives "spa".
     */
    private val LANGUAGE_BY_ISO: Map<String, String> = mapOf(
        "es" to "spa", "en" to "eng", "ca" to "cat", "gl" to "glg",
        "eu" to "eus", "fr" to "fra", "de" to "deu", "it" to "ita",
        "pt" to "por",
    )

    /** Open Library language code for the app's working language (null = unknown). */
    fun languageCodeFor(appLanguage: String?): String? =
        appLanguage?.lowercase()?.substringBefore('-')?.substringBefore('_')
            ?.let { LANGUAGE_BY_ISO[it] }

    /**
     * Suggestion narrowing over the candidate names in [pool]:
     * - The query is accent-folded and split on whitespace, commas and dots;
     *   a candidate must contain ALL of its tokens (also folded).
     * - A candidate equal to the whole folded query is left out.
     * - Candidates are trimmed, blank ones skipped, and duplicates after
     *   folding appear only once.
     * At most [max] results are returned.
     */
    fun matchingAuthors(
        query: String,
        pool: List<String>,
        max: Int = 5,
    ): List<String> {
        // "García, J." splits into ["garcia", "j"]. Blank or punctuation-only queries give no
        // tokens.
        val tokens = fold(query).split(Regex("[\\s,.]+")).filter { it.isNotBlank() }
        if (tokens.isEmpty()) return emptyList()
        // A query of "Garcia" also leaves out a "García" candidate, since both sides are folded.
        val key = fold(query.trim())
        val seen = LinkedHashSet<String>()
        return pool
            .asSequence()
            .mapNotNull { it.trim().takeIf { trimmed -> trimmed.isNotEmpty() } }
            .filter { author ->
                val folded = fold(author)
                // seen.add runs last, so rejected names never claim a slot. Because the sequence
                // is lazy, take(max) counts distinct matches only.
                folded != key &&
                    tokens.all { folded.contains(it) } &&
                    seen.add(folded)
            }
            .take(max)
            .toList()
    }

    /**
     * Normalizes a publication date typed day-first (dd/mm/yyyy or
     * dd-mm-yyyy) to ISO yyyy-mm-dd; anything else is returned trimmed and
     * untouched.
     */
    fun normalizePublishedDate(input: String): String {
        val s = input.trim()
        // "5/3/2024" gives "2024-03-05". "2024/03/05" and "March 2024" are returned as they are.
        val m = DMY.find(s) ?: return s
        val (dd, mm, yyyy) = m.destructured
        return "$yyyy-${mm.padStart(2, '0')}-${dd.padStart(2, '0')}"
    }

    /**
     * Entered published string → UTC-midnight millis for the date-picker
     * highlight. A missing month or day counts as the first. Strings without
     * a leading four-digit year, or that are not a valid date, give null.
     */
    fun publishedDateToUtcMillis(input: String): Long? {
        val parts = normalizePublishedDate(input).split("-")
        // Without a four-digit first part there is no date: "24-3-5" and "March 2024" give null.
        val y = parts.getOrNull(0)?.takeIf { it.length == 4 }?.toIntOrNull() ?: return null
        val m = parts.getOrNull(1)?.toIntOrNull() ?: 1
        // "2024" gives midnight UTC on 2024-01-01, and "2024-03" gives 2024-03-01.
        val d = parts.getOrNull(2)?.toIntOrNull() ?: 1
        if (parts.size > 3) return null // nonsense like 2024-03-15-01
        return runCatching {
            // Out-of-range parts such as "2024-02-30" or month 0 make LocalDate.of throw, which
            // gives null.
            LocalDate.of(y, m, d).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        }.getOrNull()
    }

    /**
     * Separators may be mixed, so "5/3-2024" also matches.
     */
    private val DMY = Regex("""^(\d{1,2})[/-](\d{1,2})[/-](\d{4})$""")

    /** Lowercases and strips combining accents. */
    private fun fold(value: String): String =
        Normalizer.normalize(value.lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
}
