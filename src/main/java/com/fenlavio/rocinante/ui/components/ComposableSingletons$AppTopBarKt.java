/*
 * Provides the two composable bodies for the app top bar: a back arrow icon and a settings gear
 * icon. Both are kept as static holders that are created once when the class loads. The getters
 * return those same holders on every call, and the public invoke methods forward to the private
 * bodies. Each body checks the changed flags and draws its icon only when the composer says to
 * run; otherwise it skips its group. The settings body also builds its gear vector on first use
 * and caches it.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.R;

import unnamed.BackIcons;
import unnamed.ColorConstants;
import unnamed.ColorSchemeLocals;
import unnamed.ColorSchemeValues;
import unnamed.ComposableFunction2;
import unnamed.ComposableLambdaHolder;
import unnamed.IconComposables;
import unnamed.IconContentLambdas;
import unnamed.IconVector;
import unnamed.ImageVectorBuilder;
import unnamed.PathBuilderFactory;
import unnamed.SettingsIconHolder;
import unnamed.SolidColorBrush;
import unnamed.StringResources;
import unnamed.UiComposer;
import unnamed.UiComposerImpl;
import unnamed.UnitResult;
import unnamed.VectorDefaults;
import unnamed.VectorPathBuilder;

public final class ComposableSingletons$AppTopBarKt {
    public static final ComposableSingletons$AppTopBarKt INSTANCE = new ComposableSingletons$AppTopBarKt();
    /**
     * Holder for the back icon body. It is set once in the static block and returned by
     * getLambda$545580468$app.
     */
    private static ComposableFunction2 lambda$545580468;
    private static ComposableFunction2 _lambda$_1189558458;

    static {
        IconContentLambdas backIconBody = new IconContentLambdas(4);
        // The integer key given to each holder matches the number in its field name, and both
        // holders get false as their third argument.
        lambda$545580468 = new ComposableLambdaHolder(545580468, backIconBody, false);
        IconContentLambdas settingsIconBody = new IconContentLambdas(5);
        _lambda$_1189558458 = new ComposableLambdaHolder(-1189558458, settingsIconBody, false);
    }

    public static UnitResult invokeBackIcon(UiComposer composer, int changed) {
        return lambda_545580468$lambda$0(composer, changed);
    }

    public static UnitResult invokeSettingsIcon(UiComposer composer, int changed) {
        return lambda__1189558458$lambda$1(composer, changed);
    }

    private static final UnitResult lambda_545580468$lambda$0(UiComposer composer, int changed) {
        // hasChanges is false only when the low two bits equal exactly 2. For example, changed 2
        // gives 2 & 3 = 2, so false, while 0, 1 or 3 give true. Bit 0 alone is passed on as
        // forceMask.
        boolean hasChanges = (changed & 3) != 2;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceMask, hasChanges)) {
            // Draws the back arrow with the action_back string as its content description. Unlike
            // the settings body, it passes 0L instead of a color from the scheme.
            IconComposables.icon(BackIcons.arrowBack(), StringResources.stringResource(composerImpl, R.string.action_back), null, 0L, composerImpl, 0, 12);
        } else {
            // No work is needed, so the composer jumps to the end of this group instead of drawing
            // again.
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    private static final UnitResult lambda__1189558458$lambda$1(UiComposer composer, int changed) {
        boolean hasChanges = (changed & 3) != 2;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceMask, hasChanges)) {
            // The cached vector lives in a static field of SettingsIconHolder, so once built it is
            // shared by every later run instead of being rebuilt.
            IconVector settingsIcon = SettingsIconHolder.settingsIcon;
            // Builds the filled settings icon once and caches it.
            if (settingsIcon == null) {
                // The vector is named Filled.Settings and gets 24.0F for each size. Every path
                // point below falls roughly between 2 and 22, inside that 24 by 24 space.
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Settings", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.defaultFillType;
                SolidColorBrush fill = new SolidColorBrush(ColorConstants.black);
                // The first subpath traces the outer gear outline, starting at (19.14, 12.94) and
                // closing back at that same point after the final lineTo.
                VectorPathBuilder path = PathBuilderFactory.startAt(19.14F, 12.94F);
                path.curveToRelative(0.04F, -0.3F, 0.06F, -0.61F, 0.06F, -0.94F);
                path.curveToRelative(0.0F, -0.32F, -0.02F, -0.64F, -0.07F, -0.94F);
                path.lineToRelative(2.03F, -1.58F);
                path.curveToRelative(0.18F, -0.14F, 0.23F, -0.41F, 0.12F, -0.61F);
                path.lineToRelative(-1.92F, -3.32F);
                path.curveToRelative(-0.12F, -0.22F, -0.37F, -0.29F, -0.59F, -0.22F);
                path.lineToRelative(-2.39F, 0.96F);
                path.curveToRelative(-0.5F, -0.38F, -1.03F, -0.7F, -1.62F, -0.94F);
                path.lineTo(14.4F, 2.81F);
                path.curveToRelative(-0.04F, -0.24F, -0.24F, -0.41F, -0.48F, -0.41F);
                path.horizontalLineToRelative(-3.84F);
                path.curveToRelative(-0.24F, 0.0F, -0.43F, 0.17F, -0.47F, 0.41F);
                path.lineTo(9.25F, 5.35F);
                path.curveTo(8.66F, 5.59F, 8.12F, 5.92F, 7.63F, 6.29F);
                path.lineTo(5.24F, 5.33F);
                path.curveToRelative(-0.22F, -0.08F, -0.47F, 0.0F, -0.59F, 0.22F);
                path.lineTo(2.74F, 8.87F);
                path.curveTo(2.62F, 9.08F, 2.66F, 9.34F, 2.86F, 9.48F);
                path.lineToRelative(2.03F, 1.58F);
                path.curveTo(4.84F, 11.36F, 4.8F, 11.69F, 4.8F, 12.0F);
                path.reflectiveCurveToRelative(0.02F, 0.64F, 0.07F, 0.94F);
                path.lineToRelative(-2.03F, 1.58F);
                path.curveToRelative(-0.18F, 0.14F, -0.23F, 0.41F, -0.12F, 0.61F);
                path.lineToRelative(1.92F, 3.32F);
                path.curveToRelative(0.12F, 0.22F, 0.37F, 0.29F, 0.59F, 0.22F);
                path.lineToRelative(2.39F, -0.96F);
                path.curveToRelative(0.5F, 0.38F, 1.03F, 0.7F, 1.62F, 0.94F);
                path.lineToRelative(0.36F, 2.54F);
                path.curveToRelative(0.05F, 0.24F, 0.24F, 0.41F, 0.48F, 0.41F);
                path.horizontalLineToRelative(3.84F);
                path.curveToRelative(0.24F, 0.0F, 0.44F, -0.17F, 0.47F, -0.41F);
                path.lineToRelative(0.36F, -2.54F);
                path.curveToRelative(0.59F, -0.24F, 1.13F, -0.56F, 1.62F, -0.94F);
                path.lineToRelative(2.39F, 0.96F);
                path.curveToRelative(0.22F, 0.08F, 0.47F, 0.0F, 0.59F, -0.22F);
                path.lineToRelative(1.92F, -3.32F);
                path.curveToRelative(0.12F, -0.22F, 0.07F, -0.47F, -0.12F, -0.61F);
                path.lineTo(19.14F, 12.94F);
                path.close();
                // The second subpath is a circle of radius 3.6 around (12, 12). From (12, 15.6)
                // the relative curves reach (8.4, 12), then (12, 8.4), then (15.6, 12), and the
                // last curve returns to (12, 15.6).
                path.moveTo(12.0F, 15.6F);
                path.curveToRelative(-1.98F, 0.0F, -3.6F, -1.62F, -3.6F, -3.6F);
                path.reflectiveCurveToRelative(1.62F, -3.6F, 3.6F, -3.6F);
                path.reflectiveCurveToRelative(3.6F, 1.62F, 3.6F, 3.6F);
                path.reflectiveCurveTo(13.98F, 15.6F, 12.0F, 15.6F);
                path.close();
                // Both subpaths go into a single path with the solid black fill. This happens
                // before build, so the built vector contains them.
                ImageVectorBuilder.addPath(builder, path.nodes, 0, fill);
                settingsIcon = builder.build();
                SettingsIconHolder.settingsIcon = settingsIcon;
            }
            // The tint is the scheme's iconColor, read through the composer, and the content
            // description comes from nav_settings.
            IconComposables.icon(settingsIcon, StringResources.stringResource(composerImpl, R.string.nav_settings), null, ((ColorSchemeValues) composerImpl.consume(ColorSchemeLocals.localColorScheme)).iconColor, composerImpl, 0, 4);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    public final ComposableFunction2 getLambda$_1189558458$app() {
        return _lambda$_1189558458;
    }

    public final ComposableFunction2 getLambda$545580468$app() {
        return lambda$545580468;
    }
}
