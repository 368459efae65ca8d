package com.fenlavio.rocinante.ui.screens.home

import com.fenlavio.rocinante.utils.BookWyrmUtils

/**
 * Resolves a BookWyrm book ID to its JSON-formatted URL.
 *
 * @param bookId BookWyrm book ID to resolve.
 */
internal class BookUrlLookup(private val bookId: String) {
    /** Returns the JSON URL for the book. */
    suspend fun run(): String = BookWyrmUtils.ensureJsonUrl(bookId)
}
