package com.fenlavio.rocinante.data.model

/**
 * All four fields are required strings with no defaults supplied.
 */
data class SuggestedUser(
    val name: String,
    val handle: String,
    val avatarUrl: String,
    val profileUrl: String
)
