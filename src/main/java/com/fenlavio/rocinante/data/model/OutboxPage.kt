/*
 * Gson fills orderedItems from the JSON "orderedItems" array of activities, leaving it null if the
 * key is absent.
 */
package com.fenlavio.rocinante.data.model

import com.google.gson.annotations.SerializedName

data class OutboxPage(
    @SerializedName("orderedItems") val orderedItems: List<ActivityPubActivity>?
)
