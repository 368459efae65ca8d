package com.fenlavio.rocinante.utils

/**
 * A facet applied to the shelf.
 */
sealed interface ShelfFilter {
    /** Filter by star rating. */
    data class Rating(val stars: Double) : ShelfFilter
    /** Filter by language label. */
    data class Language(val label: String) : ShelfFilter
    /** Filter by format name. */
    data class Format(val name: String) : ShelfFilter
    /** Filter by calendar year. */
    data class Year(val year: Int) : ShelfFilter
    /** Filter by year + calendar month. */
    data class Month(val year: Int, val month: Int) : ShelfFilter
}
