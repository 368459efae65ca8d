package com.fenlavio.rocinante.data.model

/**
 * Server fields may be null. The summary, the two counts and the reading goal are mutable: they are
 * filled in later (collections, the profile page), so null means "not known yet", not zero.
 */
data class BookWyrmProfile(
    val id: String? = null,
    val type: String? = null,
    val name: String? = null,
    var summary: String? = null,
    val outbox: String? = null,
    val inbox: String? = null,
    val icon: ProfileIcon? = null,
    val preferredUsername: String? = null,
    val followers: String? = null,
    val following: String? = null,
    var followersCountLocal: Int? = null,
    var followingCountLocal: Int? = null,
    var readingGoal: ReadingGoal? = null,
)
