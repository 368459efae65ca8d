/*
 * One page of an outbox; Gson leaves orderedItems null, not empty, when the key is missing.
 */
package com.fenlavio.rocinante.data.api

import com.google.gson.annotations.SerializedName

data class OutboxPage(
    @SerializedName("orderedItems") val orderedItems: List<ActivityPubActivity>?
)
