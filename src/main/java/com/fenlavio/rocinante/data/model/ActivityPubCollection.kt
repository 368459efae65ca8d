/*
 * Carries only a collection's item count, which may be absent.
 */
package com.fenlavio.rocinante.data.model

import com.google.gson.annotations.SerializedName

data class ActivityPubCollection(
    @SerializedName("totalItems")
    val totalItems: Int?
)
