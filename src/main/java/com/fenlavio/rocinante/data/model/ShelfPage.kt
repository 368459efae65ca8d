/*
 * Gson fills orderedItems and totalItems from the matching JSON keys for one page of shelf books.
 */
package com.fenlavio.rocinante.data.model

import com.google.gson.annotations.SerializedName

data class ShelfPage(
    @SerializedName("orderedItems") val orderedItems: List<ShelfBookItem>?,
    @SerializedName("totalItems") val totalItems: Int? = null
)
