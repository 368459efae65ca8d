/*
 * Records a shelf book together with its shelf's slug and an optional author name.
 */
package com.fenlavio.rocinante.data.repository

import com.fenlavio.rocinante.data.model.ShelfBookItem

internal data class LocalShelfHit(
    val book: ShelfBookItem,
    val shelfSlug: String,
    val authorName: String? = null,
)
