package com.fenlavio.rocinante.ui.theme;

import com.fenlavio.rocinante.R;

import java.util.Arrays;

import unnamed.Font;
import unnamed.FontFactory;
import unnamed.FontFamily;
import unnamed.FontListFamily;
import unnamed.FontWeight;
import unnamed.TextStyle2;
import unnamed.TextStyleHolder;
import unnamed.TextUnits;

/**
 * Holds the app's two font families and the typography built from them. All three are set once, in
 * the static block below, and never reassigned.
 */
public final class TypeKt {

    private static final FontFamily LoraFamily;

    private static final FontFamily InterFamily;

    /**
     * The holder takes its styles by position: fifteen distinct styles, each passed twice.
     * Swapping two arguments silently swaps their roles.
     */
    private static final TextStyleHolder Typography;

    public static final FontFamily getLoraFamily() {
        return LoraFamily;
    }

    public static final FontFamily getInterFamily() {
        return InterFamily;
    }

    public static final TextStyleHolder getTypography() {
        return Typography;
    }

    static {
        FontWeight normal = FontWeight.NORMAL;
        FontWeight medium = FontWeight.MEDIUM;
        FontWeight semiBold = FontWeight.SEMI_BOLD;
        FontWeight bold = FontWeight.BOLD;
        // Each family maps the same four weights to its own font resources, so any style weight
        // used below exists in both families.
        Font[] loraFonts = {FontFactory.font(R.font.lora_regular, normal), FontFactory.font(R.font.lora_medium, medium),
                FontFactory.font(R.font.lora_semibold, semiBold), FontFactory.font(R.font.lora_bold, bold)};
        // The styles below cast both families to FontListFamily. The casts hold only because both
        // fields are built as FontListFamily here, before any style uses them.
        LoraFamily = new FontListFamily(Arrays.asList(loraFonts));
        Font[] interFonts = {FontFactory.font(R.font.inter_regular, normal), FontFactory.font(R.font.inter_medium, medium),
                FontFactory.font(R.font.inter_semibold, semiBold), FontFactory.font(R.font.inter_bold, bold)};
        InterFamily = new FontListFamily(Arrays.asList(interFonts));
        // Display and headline styles use Lora; title, body and label styles use Inter. Line
        // height sits 4 to 8 sp above size, for example 57 sp text on 64 sp lines.
        long displayLargeSize = TextUnits.sp(57);
        long displayLargeLineHeight = TextUnits.sp(64);
        // Non-zero letter spacing is given in em, so it scales with font size; zero spacing is
        // given as sp(0). Here -0.25 em at 57 sp comes to about -14.25 sp.
        long displayLargeSpacing = TextUnits.em(-0.25);
        // Every style passes the same leading 0L, the 0 in sixth place and 16645977 last. Only
        // size, weight, family, spacing and line height differ between styles.
        TextStyle2 displayLarge = new TextStyle2(0L, displayLargeSize, bold, (FontListFamily) LoraFamily, displayLargeSpacing, 0, displayLargeLineHeight, 16645977);
        long displayMediumSize = TextUnits.sp(45);
        long displayMediumLineHeight = TextUnits.sp(52);
        long displayMediumSpacing = TextUnits.sp(0);
        TextStyle2 displayMedium = new TextStyle2(0L, displayMediumSize, semiBold, (FontListFamily) LoraFamily, displayMediumSpacing, 0, displayMediumLineHeight, 16645977);
        long displaySmallSize = TextUnits.sp(36);
        long displaySmallLineHeight = TextUnits.sp(44);
        long displaySmallSpacing = TextUnits.sp(0);
        TextStyle2 displaySmall = new TextStyle2(0L, displaySmallSize, semiBold, (FontListFamily) LoraFamily, displaySmallSpacing, 0, displaySmallLineHeight, 16645977);
        long headlineLargeSize = TextUnits.sp(32);
        long headlineLargeLineHeight = TextUnits.sp(40);
        long headlineLargeSpacing = TextUnits.sp(0);
        TextStyle2 headlineLarge = new TextStyle2(0L, headlineLargeSize, semiBold, (FontListFamily) LoraFamily, headlineLargeSpacing, 0, headlineLargeLineHeight, 16645977);
        long headlineMediumSize = TextUnits.sp(28);
        long headlineMediumLineHeight = TextUnits.sp(36);
        long headlineMediumSpacing = TextUnits.sp(0);
        TextStyle2 headlineMedium = new TextStyle2(0L, headlineMediumSize, medium, (FontListFamily) LoraFamily, headlineMediumSpacing, 0, headlineMediumLineHeight, 16645977);
        long headlineSmallSize = TextUnits.sp(24);
        long headlineSmallLineHeight = TextUnits.sp(32);
        long headlineSmallSpacing = TextUnits.sp(0);
        TextStyle2 headlineSmall = new TextStyle2(0L, headlineSmallSize, medium, (FontListFamily) LoraFamily, headlineSmallSpacing, 0, headlineSmallLineHeight, 16645977);
        long titleLargeSize = TextUnits.sp(22);
        long titleLargeLineHeight = TextUnits.sp(28);
        long titleLargeSpacing = TextUnits.sp(0);
        TextStyle2 titleLarge = new TextStyle2(0L, titleLargeSize, semiBold, (FontListFamily) InterFamily, titleLargeSpacing, 0, titleLargeLineHeight, 16645977);
        long titleMediumSize = TextUnits.sp(16);
        long titleMediumLineHeight = TextUnits.sp(24);
        // 0.15 em at 16 sp is 2.4 sp of extra spacing per character.
        long titleMediumSpacing = TextUnits.em(0.15);
        TextStyle2 titleMedium = new TextStyle2(0L, titleMediumSize, semiBold, (FontListFamily) InterFamily, titleMediumSpacing, 0, titleMediumLineHeight, 16645977);
        long titleSmallSize = TextUnits.sp(14);
        long titleSmallLineHeight = TextUnits.sp(20);
        long titleSmallSpacing = TextUnits.em(0.1);
        TextStyle2 titleSmall = new TextStyle2(0L, titleSmallSize, medium, (FontListFamily) InterFamily, titleSmallSpacing, 0, titleSmallLineHeight, 16645977);
        long bodyLargeSize = TextUnits.sp(16);
        long bodyLargeLineHeight = TextUnits.sp(24);
        long bodyLargeSpacing = TextUnits.em(0.5);
        TextStyle2 bodyLarge = new TextStyle2(0L, bodyLargeSize, normal, (FontListFamily) InterFamily, bodyLargeSpacing, 0, bodyLargeLineHeight, 16645977);
        long bodyMediumSize = TextUnits.sp(14);
        long bodyMediumLineHeight = TextUnits.sp(20);
        long bodyMediumSpacing = TextUnits.em(0.25);
        TextStyle2 bodyMedium = new TextStyle2(0L, bodyMediumSize, normal, (FontListFamily) InterFamily, bodyMediumSpacing, 0, bodyMediumLineHeight, 16645977);
        long bodySmallSize = TextUnits.sp(12);
        long bodySmallLineHeight = TextUnits.sp(16);
        long bodySmallSpacing = TextUnits.em(0.4);
        TextStyle2 bodySmall = new TextStyle2(0L, bodySmallSize, normal, (FontListFamily) InterFamily, bodySmallSpacing, 0, bodySmallLineHeight, 16645977);
        long labelLargeSize = TextUnits.sp(14);
        long labelLargeLineHeight = TextUnits.sp(20);
        long labelLargeSpacing = TextUnits.em(0.1);
        TextStyle2 labelLarge = new TextStyle2(0L, labelLargeSize, medium, (FontListFamily) InterFamily, labelLargeSpacing, 0, labelLargeLineHeight, 16645977);
        long labelMediumSize = TextUnits.sp(12);
        long labelMediumLineHeight = TextUnits.sp(16);
        long labelMediumSpacing = TextUnits.em(0.5);
        TextStyle2 labelMedium = new TextStyle2(0L, labelMediumSize, medium, (FontListFamily) InterFamily, labelMediumSpacing, 0, labelMediumLineHeight, 16645977);
        long labelSmallSize = TextUnits.sp(11);
        long labelSmallLineHeight = TextUnits.sp(16);
        long labelSmallSpacing = TextUnits.em(0.5);
        TextStyle2 labelSmall = new TextStyle2(0L, labelSmallSize, medium, (FontListFamily) InterFamily, labelSmallSpacing, 0, labelSmallLineHeight, 16645977);
        // The second set of fifteen styles repeats the first one
        Typography = new TextStyleHolder(displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall, displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall);
    }
}
