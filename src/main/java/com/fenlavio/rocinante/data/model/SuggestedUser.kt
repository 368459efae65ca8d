package com.fenlavio.rocinante.data.model

/**
 * The four first fields are required strings with no defaults supplied; [formUserId] is the user's
 * number on the instance, when a page gave it.
 */
data class SuggestedUser(
    val name: String,
    val handle: String,
    val avatarUrl: String,
    val profileUrl: String,
    val formUserId: String? = null,
)
