package com.fenlavio.rocinante.data.api

import com.google.gson.annotations.SerializedName

/**
 * One page of a followers / following collection, its items the actors (each with its id). Gson
 * leaves orderedItems null, not empty, when the key is missing.
 */
data class FollowingPage(
    @SerializedName("orderedItems") val orderedItems: List<Item>?
) {
    data class Item(val id: String?)
}
