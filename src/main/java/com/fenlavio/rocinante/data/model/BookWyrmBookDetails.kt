/*
 * Holds a book's title, description, date, page count and cover, each optional.
 */
package com.fenlavio.rocinante.data.model

data class BookWyrmBookDetails(
    val title: String?,
    val description: String?,
    val publishedDate: String?,
    val pages: Int?,
    val cover: ShelfBookCover?
)
