package com.fenlavio.rocinante.ui.screens.shelves

import com.fenlavio.rocinante.data.model.ShelfBookItem

/**
 * One group of the by-series view. [url] identifies the series, [name] is
 * the series name shown for the group.
 */
internal data class SeriesGroup(
    val url: String,
    val name: String,
    val books: List<ShelfBookItem>,
)
