/*
 * Holds an activity's embedded object as Gson decodes it. Any field absent from the JSON stays
 * null, including rating, attachments and cover.
 */
package com.fenlavio.rocinante.data.api

import com.google.gson.annotations.SerializedName

data class ActivityPubObject(
    val id: String?,
    val type: String?,
    val content: String?,
    val name: String?,
    val rating: Int?,
    @SerializedName("inReplyToBook")
    val inReplyToBook: String? = null,
    val attachment: List<ActivityPubAttachment>? = null,
    val cover: ActivityPubAttachment? = null
)
