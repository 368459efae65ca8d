package com.fenlavio.rocinante.ui.screens.shelves

/**
 * Header (back-navigation button + title) for an in-shelf list view, passed
 * as one unit.
 */
data class ShelfHeader(
    val title: String,
    val onBack: () -> Unit,
)
