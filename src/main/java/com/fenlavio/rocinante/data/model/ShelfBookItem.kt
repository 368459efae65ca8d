/*
 * Describes one shelf entry whose fields are all nullable; id, title and cover have no defaults,
 * so every constructor call must pass them, even as null.
 */
package com.fenlavio.rocinante.data.model

data class ShelfBookItem(
    val id: String?,
    val title: String?,
    val subtitle: String? = null,
    val sortTitle: String? = null,
    val cover: ShelfBookCover?,
    val pages: Int? = null,
    val languages: List<String>? = null,
    val authors: List<String>? = null,
    val physicalFormat: String? = null
)
