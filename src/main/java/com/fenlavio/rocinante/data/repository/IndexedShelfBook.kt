/*
 * Pairs a shelf hit with its title, sort title and author strings.
 */
package com.fenlavio.rocinante.data.repository

internal data class IndexedShelfBook(
    val hit: LocalShelfHit,
    val title: String,
    val sortTitle: String,
    val author: String,
)
