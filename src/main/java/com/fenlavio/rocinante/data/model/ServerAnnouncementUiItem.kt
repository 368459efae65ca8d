/*
 * Gathers the fields for showing one announcement. Only id and preview must be given; the other
 * strings default to null, and displayType defaults to INFO.
 */
package com.fenlavio.rocinante.data.model

data class ServerAnnouncementUiItem(
    val id: String,
    val preview: String,
    val contentText: String? = null,
    val contentHtml: String? = null,
    val eventDate: String? = null,
    val displayType: AnnouncementDisplayType = AnnouncementDisplayType.INFO,
    val postedByName: String? = null,
    val postedByUrl: String? = null
)
