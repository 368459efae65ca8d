/*
 * Describes one media item by its address, media type and name, all optional.
 */
package com.fenlavio.rocinante.data.model

data class ActivityPubAttachment(
    val url: String? = null,
    val mediaType: String? = null,
    val name: String? = null
)
