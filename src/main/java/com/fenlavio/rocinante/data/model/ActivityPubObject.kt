/*
 * Holds the embedded form of an activity's object, as parsed by objectData, with text, rating,
 * attachments, cover and a sensitive flag, each possibly null.
 */
package com.fenlavio.rocinante.data.model

import com.google.gson.annotations.SerializedName

data class ActivityPubObject(
    val id: String?,
    val type: String?,
    val content: String?,
    val name: String?,
    val rating: Double?,
    @SerializedName("inReplyToBook")
    val inReplyToBook: String? = null,
    val attachment: List<ActivityPubAttachment>? = null,
    val cover: ActivityPubAttachment? = null,
    val summary: String? = null,
    val sensitive: Boolean? = null
)
