package com.fenlavio.rocinante.data.api

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves orderedItems null, not empty, when the key is missing.
 */
data class FollowingPage(
    @SerializedName("orderedItems") val orderedItems: List<String>?
)
