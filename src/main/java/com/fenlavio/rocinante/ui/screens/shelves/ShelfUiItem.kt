/*
 * Bundles one shelf's slug, title, description and Compose vector icon for display.
 */
package com.fenlavio.rocinante.ui.screens.shelves

import androidx.compose.ui.graphics.vector.ImageVector

data class ShelfUiItem(
    val slug: String,
    val title: String,
    val description: String,
    val icon: ImageVector
)
