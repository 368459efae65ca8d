package com.fenlavio.rocinante.data.model

/**
 * One card of a timeline, flat and ready for the UI: built from an ActivityPub activity
 * (TimelineItemBuilder) or from the instance's feed page (BookWyrmScraper.scrapeHomeFeedPage).
 * id is the status's (or activity's) URL; type is the instance's own ("Review", "Comment",
 * "Quotation", "Note", "Announce", "Add"…). AppModelsKt.getListKey gives its list key.
 */
data class TimelineUiItem(
    val id: String,
    val type: String,
    val published: String,
    val content: String,
    val actorName: String,
    val actorUrl: String = "",
    val userAvatarUrl: String? = null,
    val bookUrl: String? = null,
    val bookCoverUrl: String? = null,
    val bookTitle: String? = null,
    /** 0.5 to 5, or null for no stars. */
    val starsCount: Double? = null,
    /** Null when the post has no content warning; "" for a sensitive post without one. */
    val spoilerText: String? = null,
    val objectId: String = "",
    val likedByMe: Boolean = false,
    val boostedByMe: Boolean = false,
)
