/*
 * One book on a shelf, its id, title and cover each possibly null.
 */
package com.fenlavio.rocinante.data.api

data class ShelfBookItem(
    val id: String?,
    val title: String?,
    val cover: ShelfBookCover?
)
