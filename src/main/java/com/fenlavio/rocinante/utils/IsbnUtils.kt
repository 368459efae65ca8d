package com.fenlavio.rocinante.utils

/** ISBNs as typed or scanned: "978-0-14-044913-6" and "9780140449136" are the same. */
object IsbnUtils {
    /** The digits of [text], and an X check character, upper case; everything else dropped. */
    fun normalize(text: String): String = text.filter { it.isDigit() || it == 'X' || it == 'x' }.uppercase()

    /** True when [text] is an ISBN-10 (nine digits and a digit or X) or an ISBN-13 (13 digits), separators aside. */
    fun isIsbn(text: String): Boolean {
        if (text.any { !it.isDigit() && it !in "xX- " }) return false
        val isbn = normalize(text)
        return when (isbn.length) {
            10 -> isbn.dropLast(1).all { it.isDigit() }
            13 -> isbn.all { it.isDigit() }
            else -> false
        }
    }
}
