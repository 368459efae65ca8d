package com.fenlavio.rocinante.data.model

/** One row of a followers / following list: the actor ([id], its URL) and whether I follow it. */
data class FollowUserItem(
    val id: String,
    val displayName: String,
    val username: String,
    val summary: String?,
    val avatarUrl: String?,
    val isFollowedByMe: Boolean,
)
