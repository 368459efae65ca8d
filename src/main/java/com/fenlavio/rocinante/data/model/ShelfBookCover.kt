/*
 * Wraps one optional cover URL, used as ShelfBookItem's cover.
 */
package com.fenlavio.rocinante.data.model

data class ShelfBookCover(val url: String?)
