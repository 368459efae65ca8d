/*
 * Reads only a collection's item count; a missing count stays null.
 */
package com.fenlavio.rocinante.data.api

import com.google.gson.annotations.SerializedName

data class ActivityPubCollection(
    @SerializedName("totalItems") val totalItems: Int?
)
