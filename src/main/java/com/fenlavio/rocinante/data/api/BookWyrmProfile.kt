package com.fenlavio.rocinante.data.api

/**
 * Server fields may be null; the two counts default to 0 and are mutable.
 */
data class BookWyrmProfile(
    val id: String?,
    val type: String?,
    val name: String?,
    val summary: String?,
    val outbox: String?,
    val inbox: String?,
    val icon: ProfileIcon?,
    val preferredUsername: String?,
    val followers: String?,
    val following: String?,
    var followersCountLocal: Int = 0,
    var followingCountLocal: Int = 0
)
