/*
 * An icon's image address; url may be null, so callers check before loading.
 */
package com.fenlavio.rocinante.data.api

data class ProfileIcon(
    val url: String?
)
