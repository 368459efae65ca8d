package com.fenlavio.rocinante.data.model

/** An author's ActivityPub document (`<author url>.json`); every field may be missing. */
data class BookWyrmAuthor(
    val id: String? = null,
    val name: String? = null,
    val bio: String? = null,
    val born: String? = null,
    val died: String? = null,
    val website: String? = null,
    val wikipediaLink: String? = null,
)
