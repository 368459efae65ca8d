package com.fenlavio.rocinante.data.model

/**
 * isRemote is false unless passed, so such results count as non-remote.
 */
data class BookSearchResult(
    val key: String?,
    val title: String?,
    val author: String?,
    val year: Int?,
    val cover: String?,
    val isRemote: Boolean = false,
    val remoteId: String? = null
)
