/*
 * Builds the app's Material 3 theme from the fixed light and dark palettes, the wallpaper's
 * dynamic colours or a black variant, and picks one scheme from the dark, dynamic and pure-black
 * flags. RocinanteTheme provides the matching extended colours through a composition local, which
 * rocinanteColors reads back for any code composed inside it. The last three functions let the
 * Java files TypeKt and ShapeKt build their text styles, fonts and corner shapes, which the theme
 * then hands to MaterialTheme.
 */
package com.fenlavio.rocinante.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** ColorKt.java keeps each colour as the packed value of a Compose Color. */
private fun color(packed: Long) = Color(packed.toULong())

/**
 * The fixed light palette, built once from ColorKt's packed values; any colour role not named here
 * keeps the default from lightColorScheme.
 */
private val LightColors = lightColorScheme(
    primary = color(ColorKt.getPrimaryLight()),
    onPrimary = color(ColorKt.getOnPrimaryLight()),
    primaryContainer = color(ColorKt.getPrimaryContainerLight()),
    onPrimaryContainer = color(ColorKt.getOnPrimaryContainerLight()),
    secondary = color(ColorKt.getSecondaryLight()),
    onSecondary = color(ColorKt.getOnSecondaryLight()),
    secondaryContainer = color(ColorKt.getSecondaryContainerLight()),
    onSecondaryContainer = color(ColorKt.getOnSecondaryContainerLight()),
    tertiary = color(ColorKt.getTertiaryLight()),
    onTertiary = color(ColorKt.getOnTertiaryLight()),
    tertiaryContainer = color(ColorKt.getTertiaryContainerLight()),
    onTertiaryContainer = color(ColorKt.getOnTertiaryContainerLight()),
    background = color(ColorKt.getBackgroundLight()),
    onBackground = color(ColorKt.getOnBackgroundLight()),
    surface = color(ColorKt.getSurfaceLight()),
    onSurface = color(ColorKt.getOnSurfaceLight()),
    surfaceVariant = color(ColorKt.getSurfaceVariantLight()),
    onSurfaceVariant = color(ColorKt.getOnSurfaceVariantLight()),
    outline = color(ColorKt.getOutlineLight()),
)

/**
 * The fixed dark palette, built the same way; any role not named here keeps the default from
 * darkColorScheme.
 */
private val DarkColors = darkColorScheme(
    primary = color(ColorKt.getPrimaryDark()),
    onPrimary = color(ColorKt.getOnPrimaryDark()),
    primaryContainer = color(ColorKt.getPrimaryContainerDark()),
    onPrimaryContainer = color(ColorKt.getOnPrimaryContainerDark()),
    secondary = color(ColorKt.getSecondaryDark()),
    onSecondary = color(ColorKt.getOnSecondaryDark()),
    secondaryContainer = color(ColorKt.getSecondaryContainerDark()),
    onSecondaryContainer = color(ColorKt.getOnSecondaryContainerDark()),
    tertiary = color(ColorKt.getTertiaryDark()),
    onTertiary = color(ColorKt.getOnTertiaryDark()),
    tertiaryContainer = color(ColorKt.getTertiaryContainerDark()),
    onTertiaryContainer = color(ColorKt.getOnTertiaryContainerDark()),
    background = color(ColorKt.getBackgroundDark()),
    onBackground = color(ColorKt.getOnBackgroundDark()),
    surface = color(ColorKt.getSurfaceDark()),
    onSurface = color(ColorKt.getOnSurfaceDark()),
    surfaceVariant = color(ColorKt.getSurfaceVariantDark()),
    onSurfaceVariant = color(ColorKt.getOnSurfaceVariantDark()),
    outline = color(ColorKt.getOutlineDark()),
)

/**
 * The app's Material 3 theme. Dynamic colour (Android 12 and up) replaces the app's palette with the
 * wallpaper's; pure black turns the dark background and surfaces black. The extended colours (stars,
 * boosts, favourites) follow light or dark.
 */
@Composable
fun RocinanteTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    pureBlack: Boolean = false,
    content: @Composable () -> Unit,
) {
    // The dynamic schemes read the wallpaper colours through this context.
    val context = LocalContext.current
    // The branches are checked in order, so dynamic colour outranks the fixed palettes whenever it
    // applies.
    val scheme = when {
        // Dynamic colour needs Android 12 (API 31, S); below that the flag is ignored. For
        // example, dynamicColor = true with darkTheme = true on Android 11 falls through to
        // DarkColors.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        darkTheme -> DarkColors
        else -> LightColors
    }
    // Pure black has no effect in light mode, but it also applies on top of a dynamic dark scheme.
    val colorScheme = if (darkTheme && pureBlack) {
        // Only these three roles are replaced; the other surface and container roles keep the
        // scheme's own colours.
        scheme.copy(background = Color.Black, surface = Color.Black, surfaceContainer = Color.Black)
    } else scheme
    // The extended colours follow darkTheme alone, so they stay the same whether dynamic colour is
    // on or off.
    val extendedColors = if (darkTheme) ColorKt.getDarkExtendedColors() else ColorKt.getLightExtendedColors()
    // The provider wraps MaterialTheme, so both the content and rocinanteColors see the extended
    // colours chosen above.
    CompositionLocalProvider(ColorKt.getLocalExtendedColors() provides extendedColors) {
        // The typography and shapes come from the Java files, which build them through the helper
        // functions at the end of this file.
        MaterialTheme(
            colorScheme = colorScheme,
            typography = TypeKt.getTypography(),
            shapes = ShapeKt.getShapes(),
            content = content,
        )
    }
}

/** The extended colours of the current theme. */
val rocinanteColors: ExtendedColors
    /**
     * The getter only reads a composition local, so it is marked read-only and returns the nearest
     * value that RocinanteTheme provided.
     */
    @Composable
    @ReadOnlyComposable
    get() = ColorKt.getLocalExtendedColors().current

// TypeKt.java and ShapeKt.java build their values through these: the Compose constructors and
// functions they need take inline classes (TextUnit, Dp, FontStyle), which Java can't call.

@JvmName("textStyle")
fun textStyle(
    fontSize: TextUnit,
    fontWeight: FontWeight,
    fontFamily: FontFamily,
    letterSpacing: TextUnit,
    lineHeight: TextUnit,
) = TextStyle(
    fontSize = fontSize,
    fontWeight = fontWeight,
    fontFamily = fontFamily,
    letterSpacing = letterSpacing,
    lineHeight = lineHeight,
)

/**
 * No style is passed here, so every font built through this function uses the normal, upright
 * style.
 */
fun font(resId: Int, weight: FontWeight): Font = Font(resId, weight)

/**
 * All four corners get the same radius; for example, rounded(12f) gives 12 dp corners.
 */
fun rounded(sizeDp: Float) = RoundedCornerShape(sizeDp.dp)
