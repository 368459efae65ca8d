/*
 * Holds one ActivityPub activity as Gson decodes it. The "object" field is kept as raw JSON
 * because it may be either a reference or an embedded object.
 */
package com.fenlavio.rocinante.data.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ActivityPubActivity(
    val id: String?,
    val type: String?,
    val published: String?,
    val actor: String?,
    val content: String? = null,
    val name: String? = null,
    @SerializedName("object") val rawObjectData: JsonElement? = null,
    val actorAvatarUrl: String? = null
) {
    // The "object" field may be a plain reference instead of an embedded object
    fun getObjectData(): ActivityPubObject? {
        // Each call parses again with a new Gson. A string reference, JSON null or missing field
        // returns null.
        return if (rawObjectData != null && rawObjectData.isJsonObject) {
            Gson().fromJson(rawObjectData, ActivityPubObject::class.java)
        } else null
    }
}
