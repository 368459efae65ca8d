/*
 * Holds one activity parsed by Gson; its "object" field stays raw JSON, since it may be a plain
 * string or an embedded object.
 */
package com.fenlavio.rocinante.data.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ActivityPubActivity(
    val id: String?,
    val type: String?,
    val published: String?,
    val actor: String?,
    val content: String? = null,
    val name: String? = null,
    @SerializedName("inReplyToBook")
    val inReplyToBook: String? = null,
    
    @SerializedName("object")
    val rawObjectData: JsonElement? = null, // Can be string or object
    
    val actorAvatarUrl: String? = null
) {
    val objectData: ActivityPubObject?
        get() {
            // A string reference or JSON null yields null; only an embedded object is parsed,
            // afresh on each read.
            if (rawObjectData == null || !rawObjectData.isJsonObject) return null
            val gson = GsonBuilder().setLenient().create()
            return gson.fromJson(rawObjectData, ActivityPubObject::class.java)
        }
}
