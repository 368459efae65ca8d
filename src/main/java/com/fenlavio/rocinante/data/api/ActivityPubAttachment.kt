/*
 * Describes one media item by its URL, media type and name.
 */
package com.fenlavio.rocinante.data.api

data class ActivityPubAttachment(
    val url: String? = null,
    val mediaType: String? = null,
    val name: String? = null
)
