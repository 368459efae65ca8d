package com.fenlavio.rocinante.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Fixed theme colours for rating stars, boosts and favourites.
 */
data class ExtendedColors(
    val star: Color,
    val boost: Color,
    val favourite: Color,
)
