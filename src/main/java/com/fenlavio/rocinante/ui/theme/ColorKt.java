/*
 * Defines fixed color values for a light and a dark scheme, plus two ExtendedColors sets. All of
 * them are built once at class load through Compose's Color(long). Each private field has a plain
 * getter returning the same value on every call. LocalExtendedColors lets composables read an
 * ExtendedColors set from the nearest provider. Where none is provided, its factory supplies the
 * light set, which defaultExtendedColors also returns.
 */
package com.fenlavio.rocinante.ui.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class ColorKt {
    /**
     * Color(long) takes an ARGB number, but the field stores Compose's own packed Color value, so
     * the long returned by each getter does not equal the literal written here.
     */
    private static final long PrimaryLight = androidx.compose.ui.graphics.ColorKt.Color(4280902399L);
    /**
     * OnPrimaryLight, OnSecondaryLight and OnTertiaryLight all use the same literal, so these
     * three light colors are identical.
     */
    private static final long OnPrimaryLight = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
    private static final long PrimaryContainerLight = androidx.compose.ui.graphics.ColorKt.Color(4292273407L);
    private static final long OnPrimaryContainerLight = androidx.compose.ui.graphics.ColorKt.Color(4278196551L);
    private static final long SecondaryLight = androidx.compose.ui.graphics.ColorKt.Color(4278223759L);
    private static final long OnSecondaryLight = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
    private static final long SecondaryContainerLight = androidx.compose.ui.graphics.ColorKt.Color(4290571248L);
    private static final long OnSecondaryContainerLight = androidx.compose.ui.graphics.ColorKt.Color(4278200364L);
    private static final long TertiaryLight = androidx.compose.ui.graphics.ColorKt.Color(4284612842L);
    private static final long OnTertiaryLight = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
    private static final long TertiaryContainerLight = androidx.compose.ui.graphics.ColorKt.Color(4293581823L);
    private static final long OnTertiaryContainerLight = androidx.compose.ui.graphics.ColorKt.Color(4280352862L);
    private static final long BackgroundLight = androidx.compose.ui.graphics.ColorKt.Color(4294572799L);
    /**
     * OnBackgroundLight and OnSurfaceLight share one literal, which SurfaceDark below also uses.
     */
    private static final long OnBackgroundLight = androidx.compose.ui.graphics.ColorKt.Color(4279835680L);
    private static final long SurfaceLight = androidx.compose.ui.graphics.ColorKt.Color(4294178556L);
    private static final long OnSurfaceLight = androidx.compose.ui.graphics.ColorKt.Color(4279835680L);
    private static final long SurfaceVariantLight = androidx.compose.ui.graphics.ColorKt.Color(4292862699L);
    /**
     * Same literal as SurfaceVariantDark below.
     */
    private static final long OnSurfaceVariantLight = androidx.compose.ui.graphics.ColorKt.Color(4282599246L);
    private static final long OutlineLight = androidx.compose.ui.graphics.ColorKt.Color(4285822847L);
    /**
     * Dark-scheme fields start here; several reuse light-scheme literals, noted where they occur.
     */
    private static final long PrimaryDark = androidx.compose.ui.graphics.ColorKt.Color(4290037247L);
    private static final long OnPrimaryDark = androidx.compose.ui.graphics.ColorKt.Color(4278200952L);
    private static final long PrimaryContainerDark = androidx.compose.ui.graphics.ColorKt.Color(4278206372L);
    /**
     * Reuses the PrimaryContainerLight literal.
     */
    private static final long OnPrimaryContainerDark = androidx.compose.ui.graphics.ColorKt.Color(4292273407L);
    private static final long SecondaryDark = androidx.compose.ui.graphics.ColorKt.Color(4283289825L);
    private static final long OnSecondaryDark = androidx.compose.ui.graphics.ColorKt.Color(4278203965L);
    private static final long SecondaryContainerDark = androidx.compose.ui.graphics.ColorKt.Color(4278210392L);
    /**
     * Same literal as SecondaryContainerLight.
     */
    private static final long OnSecondaryContainerDark = androidx.compose.ui.graphics.ColorKt.Color(4290571248L);
    private static final long TertiaryDark = androidx.compose.ui.graphics.ColorKt.Color(4291869951L);
    private static final long OnTertiaryDark = androidx.compose.ui.graphics.ColorKt.Color(4281867890L);
    private static final long TertiaryContainerDark = androidx.compose.ui.graphics.ColorKt.Color(4283381643L);
    /**
     * Same literal as TertiaryContainerLight.
     */
    private static final long OnTertiaryContainerDark = androidx.compose.ui.graphics.ColorKt.Color(4293581823L);
    private static final long BackgroundDark = androidx.compose.ui.graphics.ColorKt.Color(4279309080L);
    private static final long OnBackgroundDark = androidx.compose.ui.graphics.ColorKt.Color(4292993768L);
    private static final long SurfaceDark = androidx.compose.ui.graphics.ColorKt.Color(4279835680L);
    /**
     * OnSurfaceDark and OnBackgroundDark use the same literal.
     */
    private static final long OnSurfaceDark = androidx.compose.ui.graphics.ColorKt.Color(4292993768L);
    private static final long SurfaceVariantDark = androidx.compose.ui.graphics.ColorKt.Color(4282599246L);
    private static final long OnSurfaceVariantDark = androidx.compose.ui.graphics.ColorKt.Color(4291086032L);
    private static final long OutlineDark = androidx.compose.ui.graphics.ColorKt.Color(4287533209L);
    /**
     * Built eagerly at class load, and this exact instance is what LocalExtendedColors returns
     * when nothing is provided.
     */
    private static final ExtendedColors LightExtendedColors = ExtendedColors.of(androidx.compose.ui.graphics.ColorKt.Color(4292907264L), androidx.compose.ui.graphics.ColorKt.Color(4281236786L),
            androidx.compose.ui.graphics.ColorKt.Color(4292030255L));
    /**
     * Exposed only through getDarkExtendedColors; nothing in this class provides it to
     * LocalExtendedColors, so callers must provide it themselves to read it from the local.
     */
    private static final ExtendedColors DarkExtendedColors = ExtendedColors.of(androidx.compose.ui.graphics.ColorKt.Color(4294951237L), androidx.compose.ui.graphics.ColorKt.Color(4286695300L),
            androidx.compose.ui.graphics.ColorKt.Color(4294929259L));
    /**
     * Assigned once in the static block below and final afterwards.
     */
    private static final ProvidableCompositionLocal<ExtendedColors> LocalExtendedColors;
    
    // Falls back to the light palette when no value is provided.
    static {
        // staticCompositionLocalOf does not track reads, so changing the provided value recomposes
        // the whole provided subtree. The default factory is evaluated lazily, only when a read
        // finds no provider above it.
        LocalExtendedColors = CompositionLocalKt.staticCompositionLocalOf(ColorKt::fallbackExtendedColors);
    }
    
    /**
     * Returns the shared light instance itself, so the fallback and getLightExtendedColors give
     * the same object.
     */
    private static final ExtendedColors fallbackExtendedColors() {
        return LightExtendedColors;
    }
    
    /**
     * Public entry to the same fallback, always returning the light set.
     */
    public static ExtendedColors defaultExtendedColors() {
        return fallbackExtendedColors();
    }
    
    /**
     * From here through getOutlineLight, the getters expose the light-scheme fields in declaration
     * order.
     */
    public static final long getPrimaryLight() {
        return PrimaryLight;
    }
    
    public static final long getOnPrimaryLight() {
        return OnPrimaryLight;
    }
    
    public static final long getPrimaryContainerLight() {
        return PrimaryContainerLight;
    }
    
    public static final long getOnPrimaryContainerLight() {
        return OnPrimaryContainerLight;
    }
    
    public static final long getSecondaryLight() {
        return SecondaryLight;
    }
    
    public static final long getOnSecondaryLight() {
        return OnSecondaryLight;
    }
    
    public static final long getSecondaryContainerLight() {
        return SecondaryContainerLight;
    }
    
    public static final long getOnSecondaryContainerLight() {
        return OnSecondaryContainerLight;
    }
    
    public static final long getTertiaryLight() {
        return TertiaryLight;
    }
    
    public static final long getOnTertiaryLight() {
        return OnTertiaryLight;
    }
    
    public static final long getTertiaryContainerLight() {
        return TertiaryContainerLight;
    }
    
    public static final long getOnTertiaryContainerLight() {
        return OnTertiaryContainerLight;
    }
    
    public static final long getBackgroundLight() {
        return BackgroundLight;
    }
    
    public static final long getOnBackgroundLight() {
        return OnBackgroundLight;
    }
    
    public static final long getSurfaceLight() {
        return SurfaceLight;
    }
    
    public static final long getOnSurfaceLight() {
        return OnSurfaceLight;
    }
    
    public static final long getSurfaceVariantLight() {
        return SurfaceVariantLight;
    }
    
    public static final long getOnSurfaceVariantLight() {
        return OnSurfaceVariantLight;
    }
    
    public static final long getOutlineLight() {
        return OutlineLight;
    }
    
    /**
     * Dark-scheme getters, matching the light ones field for field.
     */
    public static final long getPrimaryDark() {
        return PrimaryDark;
    }
    
    public static final long getOnPrimaryDark() {
        return OnPrimaryDark;
    }
    
    public static final long getPrimaryContainerDark() {
        return PrimaryContainerDark;
    }
    
    public static final long getOnPrimaryContainerDark() {
        return OnPrimaryContainerDark;
    }
    
    public static final long getSecondaryDark() {
        return SecondaryDark;
    }
    
    public static final long getOnSecondaryDark() {
        return OnSecondaryDark;
    }
    
    public static final long getSecondaryContainerDark() {
        return SecondaryContainerDark;
    }
    
    public static final long getOnSecondaryContainerDark() {
        return OnSecondaryContainerDark;
    }
    
    public static final long getTertiaryDark() {
        return TertiaryDark;
    }
    
    public static final long getOnTertiaryDark() {
        return OnTertiaryDark;
    }
    
    public static final long getTertiaryContainerDark() {
        return TertiaryContainerDark;
    }
    
    public static final long getOnTertiaryContainerDark() {
        return OnTertiaryContainerDark;
    }
    
    public static final long getBackgroundDark() {
        return BackgroundDark;
    }
    
    public static final long getOnBackgroundDark() {
        return OnBackgroundDark;
    }
    
    public static final long getSurfaceDark() {
        return SurfaceDark;
    }
    
    public static final long getOnSurfaceDark() {
        return OnSurfaceDark;
    }
    
    public static final long getSurfaceVariantDark() {
        return SurfaceVariantDark;
    }
    
    public static final long getOnSurfaceVariantDark() {
        return OnSurfaceVariantDark;
    }
    
    public static final long getOutlineDark() {
        return OutlineDark;
    }
    
    /**
     * Returns the same object the local's fallback uses.
     */
    public static final ExtendedColors getLightExtendedColors() {
        return LightExtendedColors;
    }
    
    public static final ExtendedColors getDarkExtendedColors() {
        return DarkExtendedColors;
    }
    
    /**
     * Composables read the active set through this local's current value; outside any provider
     * that value is the light set.
     */
    public static final ProvidableCompositionLocal<ExtendedColors> getLocalExtendedColors() {
        return LocalExtendedColors;
    }
}
