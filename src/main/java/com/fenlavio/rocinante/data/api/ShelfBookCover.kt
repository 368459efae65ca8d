/*
 * The cover image of a ShelfBookItem; url is null when no cover is given.
 */
package com.fenlavio.rocinante.data.api

data class ShelfBookCover(
    val url: String?
)
