package com.fenlavio.rocinante.ui.screens.shelves

import com.fenlavio.rocinante.data.model.ShelfBookItem

/**
 * One author's books for the by-author view. [key] identifies the author,
 * [name] is the name shown for the group.
 */
internal data class AuthorGroup(
    val key: String,
    val name: String,
    val books: List<ShelfBookItem>,
)
