/*
 * Gson model for one page of shelf items, read from "orderedItems".
 */
package com.fenlavio.rocinante.data.api

import com.google.gson.annotations.SerializedName

/**
 * Nullable, so a page whose JSON lacks the key yields null.
 */
data class ShelfPage(
    @SerializedName("orderedItems") val orderedItems: List<ShelfBookItem>?
)
