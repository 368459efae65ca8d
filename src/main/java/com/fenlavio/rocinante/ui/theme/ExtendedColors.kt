package com.fenlavio.rocinante.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Fixed theme colours for rating stars, boosts and favourites.
 */
data class ExtendedColors(
    val star: Color,
    val boost: Color,
    val favourite: Color,
) {
    companion object {
        /** For ColorKt.java: Java sees no constructor of a class whose parameters are inline classes (Color). */
        @JvmStatic
        @JvmName("of")
        fun of(star: Color, boost: Color, favourite: Color) = ExtendedColors(star, boost, favourite)
    }
}
