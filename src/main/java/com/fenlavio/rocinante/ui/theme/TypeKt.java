/*
 * Builds the app's two font families and one Material 3 Typography a single time, in the static
 * initializer, and hands them out through three getters. Each family is made of four font
 * resources, at normal, medium, semi-bold and bold weight. Display and headline styles draw on the
 * Lora family, while title, body and label styles draw on the Inter family. ThemeKt.textStyle
 * assembles every style from its size, weight, family, letter spacing and line height, and the
 * fifteen resulting styles fill the Typography.
 */
package com.fenlavio.rocinante.ui.theme;

import com.fenlavio.rocinante.R;

import java.util.Arrays;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public final class TypeKt {

    /**
     * Assigned only in the static block, so it is already set by the time any getter can be
     * called; this same object backs getLoraFamily and every display and headline style.
     */
    private static final FontFamily LoraFamily;

    private static final FontFamily InterFamily;

    /**
     * Built last, after every TextStyle it takes exists, because the constructor receives all of
     * them at once.
     */
    private static final Typography Typography;

    public static final FontFamily getLoraFamily() {
        return LoraFamily;
    }

    public static final FontFamily getInterFamily() {
        return InterFamily;
    }

    public static final Typography getTypography() {
        return Typography;
    }

    static {
        // These four weight objects are fetched once and reused for both families and all styles;
        // every style's weight is one of these four, so each family holds a font of exactly that
        // weight.
        FontWeight normal = FontWeight.Companion.getNormal();
        FontWeight medium = FontWeight.Companion.getMedium();
        FontWeight semiBold = FontWeight.Companion.getSemiBold();
        FontWeight bold = FontWeight.Companion.getBold();
        Font[] loraFonts = {ThemeKt.font(R.font.lora_regular, normal), ThemeKt.font(R.font.lora_medium, medium),
                ThemeKt.font(R.font.lora_semibold, semiBold), ThemeKt.font(R.font.lora_bold, bold)};
        // Both families are built here, before any style below uses them.
        LoraFamily = FontFamilyKt.FontFamily(Arrays.asList(loraFonts));
        Font[] interFonts = {ThemeKt.font(R.font.inter_regular, normal), ThemeKt.font(R.font.inter_medium, medium),
                ThemeKt.font(R.font.inter_semibold, semiBold), ThemeKt.font(R.font.inter_bold, bold)};
        InterFamily = FontFamilyKt.FontFamily(Arrays.asList(interFonts));
        // Sizes, heights and spacings are Compose TextUnit values, which Java sees as packed long
        // numbers, so they must come from getSp or getEm and never from plain longs. Spacing in em
        // scales with the font size: -0.25em at 57sp is about -14.25sp between letters.
        long displayLargeSize = TextUnitKt.getSp(57);
        long displayLargeLineHeight = TextUnitKt.getSp(64);
        long displayLargeSpacing = TextUnitKt.getEm(-0.25);
        // No style has a colour of its own. Only size, weight, family, spacing and line height
        // differ between styles.
        TextStyle displayLarge = ThemeKt.textStyle(displayLargeSize, bold, LoraFamily, displayLargeSpacing, displayLargeLineHeight);
        long displayMediumSize = TextUnitKt.getSp(45);
        long displayMediumLineHeight = TextUnitKt.getSp(52);
        // A zero spacing is the same in sp or em, so the unit used here only matters once the
        // value becomes non-zero.
        long displayMediumSpacing = TextUnitKt.getSp(0);
        TextStyle displayMedium = ThemeKt.textStyle(displayMediumSize, semiBold, LoraFamily, displayMediumSpacing, displayMediumLineHeight);
        long displaySmallSize = TextUnitKt.getSp(36);
        long displaySmallLineHeight = TextUnitKt.getSp(44);
        long displaySmallSpacing = TextUnitKt.getSp(0);
        TextStyle displaySmall = ThemeKt.textStyle(displaySmallSize, semiBold, LoraFamily, displaySmallSpacing, displaySmallLineHeight);
        // Headlines step down by four sp each (32, 28, 24), with line heights eight sp above the
        // size, and the weight drops from semi-bold to medium after the large one.
        long headlineLargeSize = TextUnitKt.getSp(32);
        long headlineLargeLineHeight = TextUnitKt.getSp(40);
        long headlineLargeSpacing = TextUnitKt.getSp(0);
        TextStyle headlineLarge = ThemeKt.textStyle(headlineLargeSize, semiBold, LoraFamily, headlineLargeSpacing, headlineLargeLineHeight);
        long headlineMediumSize = TextUnitKt.getSp(28);
        long headlineMediumLineHeight = TextUnitKt.getSp(36);
        long headlineMediumSpacing = TextUnitKt.getSp(0);
        TextStyle headlineMedium = ThemeKt.textStyle(headlineMediumSize, medium, LoraFamily, headlineMediumSpacing, headlineMediumLineHeight);
        long headlineSmallSize = TextUnitKt.getSp(24);
        long headlineSmallLineHeight = TextUnitKt.getSp(32);
        long headlineSmallSpacing = TextUnitKt.getSp(0);
        TextStyle headlineSmall = ThemeKt.textStyle(headlineSmallSize, medium, LoraFamily, headlineSmallSpacing, headlineSmallLineHeight);
        long titleLargeSize = TextUnitKt.getSp(22);
        long titleLargeLineHeight = TextUnitKt.getSp(28);
        long titleLargeSpacing = TextUnitKt.getSp(0);
        // From titleLarge onward, the styles switch to the Inter family.
        TextStyle titleLarge = ThemeKt.textStyle(titleLargeSize, semiBold, InterFamily, titleLargeSpacing, titleLargeLineHeight);
        long titleMediumSize = TextUnitKt.getSp(16);
        long titleMediumLineHeight = TextUnitKt.getSp(24);
        long titleMediumSpacing = TextUnitKt.getEm(0.15);
        TextStyle titleMedium = ThemeKt.textStyle(titleMediumSize, semiBold, InterFamily, titleMediumSpacing, titleMediumLineHeight);
        long titleSmallSize = TextUnitKt.getSp(14);
        long titleSmallLineHeight = TextUnitKt.getSp(20);
        long titleSmallSpacing = TextUnitKt.getEm(0.1);
        TextStyle titleSmall = ThemeKt.textStyle(titleSmallSize, medium, InterFamily, titleSmallSpacing, titleSmallLineHeight);
        long bodyLargeSize = TextUnitKt.getSp(16);
        long bodyLargeLineHeight = TextUnitKt.getSp(24);
        // Em spacing here works out to 0.5 × 16sp = 8sp between letters, while bodyMedium gets
        // 0.25 × 14sp = 3.5sp.
        long bodyLargeSpacing = TextUnitKt.getEm(0.5);
        TextStyle bodyLarge = ThemeKt.textStyle(bodyLargeSize, normal, InterFamily, bodyLargeSpacing, bodyLargeLineHeight);
        long bodyMediumSize = TextUnitKt.getSp(14);
        long bodyMediumLineHeight = TextUnitKt.getSp(20);
        long bodyMediumSpacing = TextUnitKt.getEm(0.25);
        TextStyle bodyMedium = ThemeKt.textStyle(bodyMediumSize, normal, InterFamily, bodyMediumSpacing, bodyMediumLineHeight);
        long bodySmallSize = TextUnitKt.getSp(12);
        long bodySmallLineHeight = TextUnitKt.getSp(16);
        long bodySmallSpacing = TextUnitKt.getEm(0.4);
        TextStyle bodySmall = ThemeKt.textStyle(bodySmallSize, normal, InterFamily, bodySmallSpacing, bodySmallLineHeight);
        long labelLargeSize = TextUnitKt.getSp(14);
        long labelLargeLineHeight = TextUnitKt.getSp(20);
        long labelLargeSpacing = TextUnitKt.getEm(0.1);
        // labelLarge has the same size, line height, spacing, weight and family as titleSmall, but
        // it is a separate object, so editing one leaves the other unchanged.
        TextStyle labelLarge = ThemeKt.textStyle(labelLargeSize, medium, InterFamily, labelLargeSpacing, labelLargeLineHeight);
        long labelMediumSize = TextUnitKt.getSp(12);
        long labelMediumLineHeight = TextUnitKt.getSp(16);
        long labelMediumSpacing = TextUnitKt.getEm(0.5);
        TextStyle labelMedium = ThemeKt.textStyle(labelMediumSize, medium, InterFamily, labelMediumSpacing, labelMediumLineHeight);
        long labelSmallSize = TextUnitKt.getSp(11);
        long labelSmallLineHeight = TextUnitKt.getSp(16);
        long labelSmallSpacing = TextUnitKt.getEm(0.5);
        TextStyle labelSmall = ThemeKt.textStyle(labelSmallSize, medium, InterFamily, labelSmallSpacing, labelSmallLineHeight);
        // The second set of fifteen styles repeats the first one
        Typography = new Typography(displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall, displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall);
    }
}
