package com.fenlavio.rocinante.utils

import java.text.DateFormatSymbols
import java.text.Normalizer
import java.time.LocalDate
import java.util.Locale

/**
 * Parses the shelved date of a book from its displayed text: a relative word ("today",
 * "yesterday", "tomorrow" in several languages) or a date with numbers and an optional
 * month name.
 */
object ShelvedDateParser {
    private val LANGUAGES = listOf(
        "en", "es", "ca", "gl", "eu", "pt", "fr", "it", "de", "nl", "sv", "nb",
        "da", "fi", "pl", "cs", "ro", "lt", "el", "uk", "eo", "ko", "zh",
    )

    /**
     * Localized words for "today" (and below for "yesterday"/"tomorrow"), stored in their
     * [compactWord] form.
     */
    private val TODAY = setOf(
        "today", "hoy", "avui", "hoxe", "gaur", "hoje", "aujourdhui", "oggi", "heute",
        "vandaag", "idag", "tanaan", "dzisiaj", "dzis", "dnes", "astazi", "azi",
        "siandien", "σημερα", "сьогодні", "hodiau", "오늘", "今天",
    ).mapTo(mutableSetOf()) { compactWord(it) }

    private val YESTERDAY = setOf(
        "yesterday", "ayer", "ahir", "onte", "atzo", "ontem", "hier", "ieri", "gestern",
        "gisteren", "igar", "eilen", "wczoraj", "vcera", "vakar", "χθες", "вчора",
        "hierau", "어제", "昨天",
    ).mapTo(mutableSetOf()) { compactWord(it) }

    private val TOMORROW = setOf(
        "tomorrow", "manana", "dema", "morgen", "huomenna", "jutro", "zitra",
    ).mapTo(mutableSetOf()) { compactWord(it) }

    /** Normalizes and removes all whitespace so tokens can be set-matched against the lists above. */
    private fun compactWord(value: String): String = normalize(value).trim().replace(Regex("\\s+"), "")

    private val monthsByLanguage by lazy {
        // Lazy, so month names for all languages are only read when a month word is first checked.
        LANGUAGES.associateWith { monthNames(Locale.forLanguageTag(it)) }
    }

    /**
     * Full-name then short-name month prefixes (normalized → month number).
     * English also gets "sept".
     */
    private fun monthNames(locale: Locale): List<Pair<String, Int>> {
        val symbols = DateFormatSymbols.getInstance(locale)
        return buildList {
            listOf(symbols.months, symbols.shortMonths).forEach { names ->
                names.take(12).forEachIndexed { index, name ->
                    if (name.any { it.isDigit() }) return@forEachIndexed
                    // "févr." becomes "fevr" because accents are stripped and non-letters dropped.
                    val prefix = normalize(name).filter { it.isLetter() }
                    // Only names with at least three letters are kept.
                    if (prefix.length >= 3) add(prefix to (index + 1))
                }
            }
            if (locale.language == "en") add("sept" to 9)
        }.distinct()
    }

    private fun monthOf(token: String, languageTag: String?): Int? {
        // "pt-BR" and "pt_BR" both become "pt"; "no" and "nn" become "nb", the only Norwegian tag
        // in LANGUAGES.
        val language = languageTag?.lowercase()?.substringBefore('-')?.substringBefore('_')
            ?.let { if (it == "no" || it == "nn") "nb" else it }
        val preferred = language?.let { monthsByLanguage[it] }
        // A match in the caller's language returns before the all-language check, so it wins even
        // where other languages disagree.
        preferred?.let { match(token, it) }?.let { return it }
        // Otherwise try every language; a token that matches different months is ambiguous.
        return monthsByLanguage.values.mapNotNull { match(token, it) }.distinct().singleOrNull()
    }

    /**
     * An exact name wins. Otherwise the token and a name may be prefixes of each other, and every
     * hit must give the same month; "marzo" gives 3 through English "mar".
     */
    private fun match(token: String, months: List<Pair<String, Int>>): Int? =
        months.firstOrNull { it.first == token }?.second
            ?: months.filter { (name, _) -> token.startsWith(name) || name.startsWith(token) }
                .map { it.second }
                .distinct()
                .singleOrNull()

    /** Lowercases, strips diacritics and turns apostrophes into spaces. */
    fun normalize(value: String): String = value.lowercase()
        .let { Normalizer.normalize(it, Normalizer.Form.NFD) }
        .replace("\\p{M}+".toRegex(), "")
        .replace("['\u2019\u02bc`]".toRegex(), " ")

    /**
     * Parses the shelved text; null when it is not a recognizable date. Relative words resolve
     * against [today]. Otherwise a year between 1000 and 2999 is required, or [reference] is
     * used as the year when a month name was found. Impossible dates return null.
     */
    fun parse(
        span: String,
        languageTag: String?,
        today: LocalDate,
        reference: Int? = null,
    ): LocalDate? {
        val normalized = normalize(span).trim()
        if (normalized.isEmpty()) return null
        // "aujourd'hui" compacts to "aujourdhui": the apostrophe turns into a space and all spaces
        // are dropped, so it matches the TODAY entry.
        val compact = compactWord(span)
        when (compact) {
            in TODAY -> return today
            in YESTERDAY -> return today.minusDays(1)
            in TOMORROW -> return today.plusDays(1)
        }
        // Separators are ignored, so "12.03.2021" yields "12", "03" and "2021".
        val tokens = Regex("\\p{L}+|\\d+").findAll(normalized).map { it.value }.toList()

        val digits = tokens.mapIndexedNotNull { i, t -> t.toIntOrNull()?.let { i to it } }
        // Shorter words are dropped so that two-letter tokens cannot prefix-match a month name.
        val words = tokens.filter { it.toIntOrNull() == null && it.length >= 3 }
        val month = words.firstNotNullOfOrNull { monthOf(it, languageTag) }

        // Token index and value of the year; index -1 when the reference year stands in.
        val (yearIndex, year) = digits.firstOrNull { it.second in 1000..2999 }
            ?: if (reference != null && month != null) -1 to reference else return null
        val rest = digits.filter { it.first != yearIndex }

        // "12 March 2021" has year 2021 and rest holding only 12, so day 12 of month 3.
        val (monthNumber, day) = if (month != null) {
            val dayToken = rest.firstOrNull { it.second in 1..31 } ?: return null
            month to dayToken.second
        } else {
            if (rest.size < 2) return null
            // Year first reads as year-month-day, otherwise as day-month.
            if (yearIndex < rest[0].first) {
                rest[0].second to rest[1].second
            } else {
                // "12/03/2021" leaves 12 then 3 beside the year, so month 3 and day 12.
                rest[1].second to rest[0].second
            }
        }

        // Impossible dates such as 31 February make LocalDate.of throw, and runCatching turns that
        // into null.
        return runCatching { LocalDate.of(year, monthNumber, day) }.getOrNull()
    }
}
