/*
 * Holds shared composable lambdas and the bodies that build the app's root content. Three bodies
 * nest through the fields they read: the themed-content body loads the settings and passes
 * appSurfaceLambda to RocinanteTheme. The surface body passes rocinanteAppLambda into a full-size
 * surface. The app body calls MainActivityKt.RocinanteApp. Four more bodies draw the exit dialog's
 * title, message, confirm and cancel text from string resources. Public static bridges forward to
 * the private bodies, and instance getters on INSTANCE return the stored lambdas.
 */
package com.fenlavio.rocinante;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.fenlavio.rocinante.data.local.SettingsData;
import com.fenlavio.rocinante.data.local.SettingsPreferences;
import com.fenlavio.rocinante.data.local.ThemeMode;
import com.fenlavio.rocinante.ui.theme.ThemeKt;

import unnamed.CollectedState;
import unnamed.ComposableContent;
import unnamed.Composer;
import unnamed.ComposerConstants;
import unnamed.ComposerImpl;
import unnamed.ContentColorHolder;
import unnamed.CoroutineErrors;
import unnamed.FlowStateCollectors;
import unnamed.KeyedComposableLambda;
import unnamed.LabelScope;
import unnamed.LambdaAdapterA;
import unnamed.LambdaAdapterB;
import unnamed.ModifierExtensions;
import unnamed.ObservableState;
import unnamed.ScopedComposableLambda;
import unnamed.StringResources;
import unnamed.SurfaceComposables;
import unnamed.SystemThemeChecks;
import unnamed.Text;
import unnamed.ThemeLocals;
import unnamed.Unit;

public final class ComposableSingletons$MainActivityKt {
    /**
     * Single shared instance for callers; the getters are instance methods even though every field
     * they return is static.
     */
    public static final ComposableSingletons$MainActivityKt INSTANCE = new ComposableSingletons$MainActivityKt();
    /**
     * Each lambda field is built once at class initialization, so a getter returns the same object
     * on every call. The bodies below read appSurfaceLambda and rocinanteAppLambda from these
     * fields when they run.
     */
    private static ComposableContent rocinanteAppLambda = new KeyedComposableLambda(-182536975, new LambdaAdapterA(12), false);
    private static ComposableContent appSurfaceLambda = new KeyedComposableLambda(1282139414, new LambdaAdapterA(13), false);
    private static ComposableContent themedContentLambda = new KeyedComposableLambda(-1230039546, new LambdaAdapterA(14), false);
    private static ScopedComposableLambda exitConfirmLambda = new KeyedComposableLambda(194546911, new LambdaAdapterB(8), false);
    private static ScopedComposableLambda exitCancelLambda = new KeyedComposableLambda(-1112595487, new LambdaAdapterB(9), false);
    private static ComposableContent exitDialogTitleLambda = new KeyedComposableLambda(-1707161114, new LambdaAdapterA(15), false);
    private static ComposableContent exitDialogMessageLambda = new KeyedComposableLambda(-213248665, new LambdaAdapterA(16), false);

    /**
     * These bridges let code outside this class run the private bodies. Each passes its arguments
     * through unchanged and returns the body's result.
     */
    public static Unit exitDialogMessage$lambda$3(Composer composer, int i) {
        return exitDialogMessage$lambda$3$lambda$2(composer, i);
    }

    public static Unit rocinanteApp$lambda$0(Composer composer, int i) {
        return rocinanteApp$lambda$0$lambda$0(composer, i);
    }

    public static Unit themedContent$lambda$2(Composer composer, int i) {
        return themedContent$lambda$2$lambda$2(composer, i);
    }

    public static Unit exitCancelLabel$lambda$7(LabelScope labelScope, Composer composer, int i) {
        return exitCancelLabel$lambda$7$lambda$6(labelScope, composer, i);
    }

    public static Unit exitConfirmLabel$lambda$5(LabelScope labelScope, Composer composer, int i) {
        return exitConfirmLabel$lambda$5$lambda$4(labelScope, composer, i);
    }

    public static Unit appSurface$lambda$1(Composer composer, int i) {
        return appSurface$lambda$1$lambda$1(composer, i);
    }

    public static Unit exitDialogTitle$lambda$9(Composer composer, int i) {
        return exitDialogTitle$lambda$9$lambda$8(composer, i);
    }

    public final ComposableContent getAppSurfaceLambda() {
        return appSurfaceLambda;
    }

    public final ScopedComposableLambda getExitCancelLambda() {
        return exitCancelLambda;
    }

    public final ScopedComposableLambda getExitConfirmLambda() {
        return exitConfirmLambda;
    }

    public final ComposableContent getExitDialogMessageLambda() {
        return exitDialogMessageLambda;
    }

    public final ComposableContent getExitDialogTitleLambda() {
        return exitDialogTitleLambda;
    }

    public final ComposableContent getRocinanteAppLambda() {
        return rocinanteAppLambda;
    }

    public final ComposableContent getThemedContentLambda() {
        return themedContentLambda;
    }

    /**
     * The first argument to X is i & 1, and the second is false only when the low two bits of i
     * equal 2. For example, i = 2 gives false, while i = 3 or i = 0 gives true. RocinanteApp is
     * called only when X returns true; otherwise a0 is called.
     */
    private static final Unit rocinanteApp$lambda$0$lambda$0(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            MainActivityKt.RocinanteApp(composerImpl, 0);
        } else {
            composerImpl.a0();
        }
        return Unit.a;
    }

    /**
     * Calls state.getValue() on every use and casts it to SettingsData, so each of the reads below
     * takes the value held at that moment.
     */
    private static final SettingsData themedContent$lambda$1(ObservableState state) {
        return (SettingsData) state.getValue();
    }

    private static final Unit themedContent$lambda$2$lambda$2(Composer composer, int i) {
        // Starts as true, so the DARK case needs no assignment. LIGHT sets it to false, and SYSTEM
        // replaces it with the system check's result.
        boolean darkTheme = true;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.b);
            // A new SettingsPreferences is built from the Context only when the value read equals
            // ComposerConstants.EMPTY, and that new object is then passed to q0. Any other value
            // read is cast and used as it is.
            Object remembered = composerImpl.S();
            if (remembered == ComposerConstants.EMPTY) {
                remembered = new SettingsPreferences(context);
                composerImpl.q0(remembered);
            }
            // A SettingsData built from its defaults is passed as the initial value alongside
            // getSettingsFlow(). The theme mode, dynamic-color flag and pure-black flag are then
            // read from the resulting state.
            CollectedState settingsState = FlowStateCollectors.collectAsState(((SettingsPreferences) remembered).getSettingsFlow(), new SettingsData(null, false, false, 0, 0, null, null, null, null, null, null, null, false, null, null, false, false, 131071, null), composerImpl, 0, 2);
            ThemeMode themeMode = themedContent$lambda$1(settingsState).getThemeMode();
            // Each case passes its own constant to g0 and then calls r(false). Only SYSTEM runs
            // code between those two calls. Example: mode SYSTEM with the device in dark mode
            // yields darkTheme = true, and mode LIGHT yields false whatever the device uses.
            switch (themeMode) {
                case LIGHT:
                    composerImpl.g0(553328170);
                    composerImpl.r(false);
                    darkTheme = false;
                    break;
                case DARK:
                    composerImpl.g0(553401541);
                    composerImpl.r(false);
                    break;
                case SYSTEM:
                    composerImpl.g0(-951976389);
                    darkTheme = SystemThemeChecks.isSystemInDarkTheme(composerImpl);
                    composerImpl.r(false);
                    break;
                default:
                    composerImpl.g0(-951985024);
                    composerImpl.r(false);
                    // Reached by any ThemeMode constant other than LIGHT, DARK or SYSTEM. After
                    // unexpectedBranch is called, the method returns null instead of Unit.a.
                    CoroutineErrors.unexpectedBranch();
                    return null;
            }
            // The settings state is read three separate times here. appSurfaceLambda becomes the
            // theme's content, so the surface and then the app nest inside the theme.
            ThemeKt.RocinanteTheme(darkTheme, themedContent$lambda$1(settingsState).getDynamicColor(), themedContent$lambda$1(settingsState).getPureBlack(), appSurfaceLambda, composerImpl, 3072, 0);
        } else {
            composerImpl.a0();
        }
        return Unit.a;
    }

    private static final Unit appSurface$lambda$1$lambda$1(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            // Fills the available size and uses the color field of what k returns for
            // ThemeLocals.contentColors. rocinanteAppLambda is passed in as the surface's content.
            SurfaceComposables.surface(ModifierExtensions.fillMaxSize, null, ((ContentColorHolder) composerImpl.k(ThemeLocals.contentColors)).color, 0L, 0.0f, 0.0f, null, rocinanteAppLambda, composerImpl, 12582918, 122);
        } else {
            composerImpl.a0();
        }
        return Unit.a;
    }

    private static final Unit exitConfirmLabel$lambda$5$lambda$4(LabelScope labelScope, Composer composer, int i) {
        // Calling getClass() on a null LabelScope throws NullPointerException, so a missing scope
        // fails here. The scope is otherwise unused.
        labelScope.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Scoped bodies test bit 16 instead of bit 2: the second argument is (i & 17) != 16. For
        // example, i = 16 gives false, while i = 17 or i = 0 gives true.
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            // The exit_dialog_confirm text is resolved through the composer and passed as the
            // first argument to Text.b. Every other argument is zero, null or false apart from the
            // composer and the trailing constant.
            Text.b(StringResources.getString(composerImpl, R.string.exit_dialog_confirm), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.a0();
        }
        return Unit.a;
    }

    private static final Unit exitCancelLabel$lambda$7$lambda$6(LabelScope labelScope, Composer composer, int i) {
        labelScope.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            // Same steps as the confirm label, using the exit_dialog_cancel text.
            Text.b(StringResources.getString(composerImpl, R.string.exit_dialog_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.a0();
        }
        return Unit.a;
    }

    private static final Unit exitDialogTitle$lambda$9$lambda$8(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            // Uses the unscoped (i & 3) != 2 test with the exit_dialog_title text.
            Text.b(StringResources.getString(composerImpl, R.string.exit_dialog_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.a0();
        }
        return Unit.a;
    }

    private static final Unit exitDialogMessage$lambda$3$lambda$2(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            // Same as the title body, using the exit_dialog_msg text.
            Text.b(StringResources.getString(composerImpl, R.string.exit_dialog_msg), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.a0();
        }
        return Unit.a;
    }
}
