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
) {
    /** A result of another catalogue (InventaireClient), in that catalogue's names; remote when [isFromInventaire]. */
    constructor(
        openLibraryKey: String?, title: String?, authorNames: String?, firstPublishYear: Int?, coverUrl: String?,
        isFromInventaire: Boolean, remoteId: String?, @Suppress("UNUSED_PARAMETER") sourceName: String?,
    ) : this(openLibraryKey, title, authorNames, firstPublishYear, coverUrl, isFromInventaire, remoteId)
}
