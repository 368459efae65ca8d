/*
 * Holds the fixed composable pieces of the settings screen as seventeen shared lambda objects: the
 * top-bar title, the back and small icons, five section titles, four dividers, the logout text and
 * the logout dialog button texts. The static initializer builds each object once from a numeric
 * key and a selector, and instance getters reached through INSTANCE hand them out. Separately, one
 * public static method per piece forwards its arguments to a private body. Every body casts the
 * Composer to ComposerImpl and asks shouldExecute whether to emit. It then either renders its
 * content or calls skipToGroupEnd, and returns Unit.INSTANCE.
 */
package com.fenlavio.rocinante.ui.screens.settings;

import com.fenlavio.rocinante.R;

import unnamed.ArrowIcons;
import unnamed.Composer;
import unnamed.ColumnScope;
import unnamed.ComposableLambda;
import unnamed.ScopedComposableLambda;
import unnamed.ComposerImpl;
import unnamed.IconCatalog;
import unnamed.IconKt;
import unnamed.ComposableLambdaSelector;
import unnamed.ScopedLambdaSelector;
import unnamed.LambdaSelector;
import unnamed.ComposableLambdaImpl;
import unnamed.ModifierCompanion;
import unnamed.ModifierExtensions;
import unnamed.RowScope;
import unnamed.StringResources;
import unnamed.TextKt;
import unnamed.ContentColorHolder;
import unnamed.LocalContentColor;
import unnamed.Unit;

public final class ComposableSingletons$SettingsScreenKt {
    /**
     * The getters are instance methods, so callers reach the fields through INSTANCE; because they
     * read only static state, any instance returns the same objects.
     */
    public static final ComposableSingletons$SettingsScreenKt INSTANCE = new ComposableSingletons$SettingsScreenKt();

    /**
     * Pieces without a receiver are typed ComposableLambda (five fields), and the twelve whose
     * bodies take a RowScope or ColumnScope receiver are typed ScopedComposableLambda; each field
     * is assigned only in the static initializer.
     */
    private static ComposableLambda lambda$1387510301;

    private static ComposableLambda _lambda$_1086233923;

    private static ScopedComposableLambda lambda$1121662403;

    private static ScopedComposableLambda lambda$528791677;

    private static ScopedComposableLambda _lambda$_29192386;

    private static ScopedComposableLambda _lambda$_1145160512;

    private static ScopedComposableLambda _lambda$_1703144575;

    private static ScopedComposableLambda _lambda$_328770115;

    private static ScopedComposableLambda _lambda$_886754178;

    private static ScopedComposableLambda lambda$1176276866;

    private static ScopedComposableLambda lambda$618292803;

    private static ScopedComposableLambda lambda$1785505168;

    private static ScopedComposableLambda _lambda$_1062881262;

    private static ComposableLambda _lambda$_1032359209;

    private static ComposableLambda lambda$1648346874;

    private static ScopedComposableLambda lambda$669810670;

    private static ComposableLambda _lambda$_400130745;

    static {
        // Each key equals the number in its field name, with a leading underscore in the number
        // standing for a minus sign, e.g. _lambda$_1086233923 gets -1086233923; the same number
        // also appears in the getter name.
        lambda$1387510301 = new ComposableLambdaImpl(1387510301, new LambdaSelector(26), false);
        // ComposableLambdaSelector(0) appears only once here, for the back icon;
        // ScopedLambdaSelector indices 14 to 25 and LambdaSelector indices 26 to 29 are each used
        // exactly once.
        _lambda$_1086233923 = new ComposableLambdaImpl(-1086233923, new ComposableLambdaSelector(0), false);
        // ScopedLambdaSelector is paired with every ScopedComposableLambda field, and
        // LambdaSelector with every unscoped field except the back icon.
        lambda$1121662403 = new ComposableLambdaImpl(1121662403, new ScopedLambdaSelector(25), false);
        lambda$528791677 = new ComposableLambdaImpl(528791677, new ScopedLambdaSelector(14), false);
        _lambda$_29192386 = new ComposableLambdaImpl(-29192386, new ScopedLambdaSelector(15), false);
        _lambda$_1145160512 = new ComposableLambdaImpl(-1145160512, new ScopedLambdaSelector(16), false);
        _lambda$_1703144575 = new ComposableLambdaImpl(-1703144575, new ScopedLambdaSelector(17), false);
        _lambda$_328770115 = new ComposableLambdaImpl(-328770115, new ScopedLambdaSelector(18), false);
        _lambda$_886754178 = new ComposableLambdaImpl(-886754178, new ScopedLambdaSelector(19), false);
        lambda$1176276866 = new ComposableLambdaImpl(1176276866, new ScopedLambdaSelector(20), false);
        lambda$618292803 = new ComposableLambdaImpl(618292803, new ScopedLambdaSelector(21), false);
        lambda$1785505168 = new ComposableLambdaImpl(1785505168, new ScopedLambdaSelector(22), false);
        _lambda$_1062881262 = new ComposableLambdaImpl(-1062881262, new ScopedLambdaSelector(23), false);
        _lambda$_1032359209 = new ComposableLambdaImpl(-1032359209, new LambdaSelector(27), false);
        lambda$1648346874 = new ComposableLambdaImpl(1648346874, new LambdaSelector(28), false);
        lambda$669810670 = new ComposableLambdaImpl(669810670, new ScopedLambdaSelector(24), false);
        _lambda$_400130745 = new ComposableLambdaImpl(-400130745, new LambdaSelector(29), false);
    }

    /**
     * Each public static entry point passes its receiver, composer and change flags unchanged to
     * one private body and returns that body's Unit; the receiver is named after its scope
     * (SettingsCard row, LogoutConfirmDialog column), but no body reads it.
     */
    public static Unit accountSectionTitle(RowScope SettingsCard, Composer $composer, int $changed) {
        return lambda$618292803$lambda$10(SettingsCard, $composer, $changed);
    }

    /**
     * Renders the confirm label in the current content color, unlike the other texts here.
     */
    public static Unit logoutConfirmButtonText(ColumnScope LogoutConfirmDialog, Composer $composer, int $changed) {
        return lambda$1785505168$lambda$11(LogoutConfirmDialog, $composer, $changed);
    }

    /**
     * Delegates to a body that draws a plain Divider; dividerAfterAppearance, dividerAfterBehavior
     * and dividerAfterAbout reach bodies that make the identical call.
     */
    public static Unit dividerAfterNotifications(RowScope SettingsCard, Composer $composer, int $changed) {
        return lambda__1145160512$lambda$5(SettingsCard, $composer, $changed);
    }

    public static Unit dividerAfterAppearance(RowScope SettingsCard, Composer $composer, int $changed) {
        return lambda$528791677$lambda$3(SettingsCard, $composer, $changed);
    }

    public static Unit notificationsSectionTitle(RowScope SettingsCard, Composer $composer, int $changed) {
        return lambda__29192386$lambda$4(SettingsCard, $composer, $changed);
    }

    public static Unit appearanceSectionTitle(RowScope SettingsCard, Composer $composer, int $changed) {
        return lambda$1121662403$lambda$2(SettingsCard, $composer, $changed);
    }

    public static Unit aboutSectionTitle(RowScope SettingsCard, Composer $composer, int $changed) {
        return lambda__886754178$lambda$8(SettingsCard, $composer, $changed);
    }

    /**
     * Renders settings_logout_cancel.
     */
    public static Unit logoutCancelButtonText(ColumnScope LogoutConfirmDialog, Composer $composer, int $changed) {
        return lambda__1062881262$lambda$12(LogoutConfirmDialog, $composer, $changed);
    }

    /**
     * Renders a placeholder icon sized 18 with no content description.
     */
    public static Unit smallIcon(Composer $composer, int $changed) {
        return lambda$1648346874$lambda$14($composer, $changed);
    }

    public static Unit logoutText(Composer $composer, int $changed) {
        return lambda__1032359209$lambda$13($composer, $changed);
    }

    /**
     * Renders the back arrow labelled with the action_back string.
     */
    public static Unit backIcon(Composer $composer, int $changed) {
        return lambda__1086233923$lambda$1($composer, $changed);
    }

    public static Unit dividerAfterAbout(RowScope SettingsCard, Composer $composer, int $changed) {
        return lambda$1176276866$lambda$9(SettingsCard, $composer, $changed);
    }

    /**
     * Renders the nav_settings string as plain text.
     */
    public static Unit topBarTitle(Composer $composer, int $changed) {
        return lambda$1387510301$lambda$0($composer, $changed);
    }

    /**
     * Reaches a body that makes exactly the same call as logoutCancelButtonText, so a change to
     * one label does not carry over to the other.
     */
    public static Unit secondLogoutCancelButtonText(ColumnScope LogoutConfirmDialog, Composer $composer, int $changed) {
        return lambda$669810670$lambda$15(LogoutConfirmDialog, $composer, $changed);
    }

    public static Unit languageTitle(Composer $composer, int $changed) {
        return lambda__400130745$lambda$16($composer, $changed);
    }

    public static Unit behaviorSectionTitle(RowScope SettingsCard, Composer $composer, int $changed) {
        return lambda__1703144575$lambda$6(SettingsCard, $composer, $changed);
    }

    public static Unit dividerAfterBehavior(RowScope SettingsCard, Composer $composer, int $changed) {
        return lambda__328770115$lambda$7(SettingsCard, $composer, $changed);
    }

    /**
     * Every call returns the object built in the static initializer, so the same instance is
     * handed out for the lifetime of the class.
     */
    public final ComposableLambda getLambda$1387510301$app() {
        return lambda$1387510301;
    }

    public final ComposableLambda getLambda$_1086233923$app() {
        return _lambda$_1086233923;
    }

    public final ScopedComposableLambda getLambda$1121662403$app() {
        return lambda$1121662403;
    }

    public final ScopedComposableLambda getLambda$528791677$app() {
        return lambda$528791677;
    }

    public final ScopedComposableLambda getLambda$_29192386$app() {
        return _lambda$_29192386;
    }

    public final ScopedComposableLambda getLambda$_1145160512$app() {
        return _lambda$_1145160512;
    }

    public final ScopedComposableLambda getLambda$_1703144575$app() {
        return _lambda$_1703144575;
    }

    public final ScopedComposableLambda getLambda$_328770115$app() {
        return _lambda$_328770115;
    }

    public final ScopedComposableLambda getLambda$_886754178$app() {
        return _lambda$_886754178;
    }

    public final ScopedComposableLambda getLambda$1176276866$app() {
        return lambda$1176276866;
    }

    public final ScopedComposableLambda getLambda$618292803$app() {
        return lambda$618292803;
    }

    public final ComposableLambda getLambda$_1032359209$app() {
        return _lambda$_1032359209;
    }

    public final ScopedComposableLambda getLambda$1785505168$app() {
        return lambda$1785505168;
    }

    public final ScopedComposableLambda getLambda$_1062881262$app() {
        return _lambda$_1062881262;
    }

    public final ComposableLambda getLambda$1648346874$app() {
        return lambda$1648346874;
    }

    public final ScopedComposableLambda getLambda$669810670$app() {
        return lambda$669810670;
    }

    public final ComposableLambda getLambda$_400130745$app() {
        return _lambda$_400130745;
    }

    private static final Unit lambda$1387510301$lambda$0(Composer $composer, int $changed) {
        // The cast means a Composer of any other class makes every body here throw
        // ClassCastException.
        ComposerImpl composer = (ComposerImpl) $composer;
        // Runs the content unless the composer may skip this group
        if (composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            // The final mask 262142 sets bits 1 through 17 and clears bit 0, so only the first
            // argument, the resolved string, is taken as given and the rest keep their defaults.
            TextKt.text(StringResources.stringResource(composer, R.string.nav_settings), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__1086233923$lambda$1(Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        // With mask 3, the second argument is false only when the low two bits of $changed are
        // binary 10: $changed 2 or 6 gives false, while 0, 1 or 3 gives true and the body runs.
        if (composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            // Mask 12 sets bits 2 and 3, leaving the modifier (null) and the tint (0L) at their
            // defaults while the vector and its label are supplied.
            IconKt.icon(ArrowIcons.back(), StringResources.stringResource(composer, R.string.action_back), null, 0L, composer, 0, 12);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda$1121662403$lambda$2(RowScope SettingsCard, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        // Scoped bodies test mask 17 instead: the second argument is false only when bit 4 is set
        // and bit 0 is clear, e.g. $changed 16 or 18 gives false, while 17 gives true.
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            // The section-title bodies differ only in the string resource they resolve before
            // calling SettingsSectionTitle with change flags 0.
            SettingsScreenKt.SettingsSectionTitle(StringResources.stringResource(composer, R.string.settings_appearance), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda$528791677$lambda$3(RowScope SettingsCard, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            // Divider receives only the composer and flags 0; the bodies ending in lambda$3,
            // lambda$5, lambda$7 and lambda$9 make this identical call.
            SettingsScreenKt.Divider(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__29192386$lambda$4(RowScope SettingsCard, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            SettingsScreenKt.SettingsSectionTitle(StringResources.stringResource(composer, R.string.settings_notifications), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__1145160512$lambda$5(RowScope SettingsCard, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            SettingsScreenKt.Divider(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same pattern as the other section titles, with settings_behavior as the label.
     */
    private static final Unit lambda__1703144575$lambda$6(RowScope SettingsCard, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            SettingsScreenKt.SettingsSectionTitle(StringResources.stringResource(composer, R.string.settings_behavior), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__328770115$lambda$7(RowScope SettingsCard, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            SettingsScreenKt.Divider(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__886754178$lambda$8(RowScope SettingsCard, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            SettingsScreenKt.SettingsSectionTitle(StringResources.stringResource(composer, R.string.settings_about), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda$1176276866$lambda$9(RowScope SettingsCard, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            SettingsScreenKt.Divider(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The account title follows the same pattern; it is the last of the five SettingsCard section
     * titles in this class.
     */
    private static final Unit lambda$618292803$lambda$10(RowScope SettingsCard, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            SettingsScreenKt.SettingsSectionTitle(StringResources.stringResource(composer, R.string.settings_account), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda$1785505168$lambda$11(ColumnScope LogoutConfirmDialog, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            // Here the mask is 262138, which is 262142 minus 4, so bit 2 is cleared and the third
            // argument is used: the color read from LocalContentColor through the composer,
            // instead of the 0L the other text calls leave at its default.
            TextKt.text(StringResources.stringResource(composer, R.string.settings_logout_confirm_btn), null, ((ContentColorHolder) composer.consume(LocalContentColor.INSTANCE)).color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__1062881262$lambda$12(ColumnScope LogoutConfirmDialog, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            // Passes the same arguments as the secondLogoutCancelButtonText body, so both labels
            // render identically.
            TextKt.text(StringResources.stringResource(composer, R.string.settings_logout_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__1032359209$lambda$13(Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            // Unscoped, so the skip test uses mask 3, like the top-bar title.
            TextKt.text(StringResources.stringResource(composer, R.string.settings_logout), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda$1648346874$lambda$14(Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            // Mask 8 sets only bit 3, so the tint keeps its default while the size-18 modifier is
            // used; 432 is passed as fixed change flags, unlike the 0 that the other calls here
            // pass.
            IconKt.icon(IconCatalog.placeholder(), null, ModifierExtensions.size(ModifierCompanion.INSTANCE, 18.0F), 0L, composer, 432, 8);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda$669810670$lambda$15(ColumnScope LogoutConfirmDialog, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
            // Identical to the logoutCancelButtonText body, including the resource and the mask.
            TextKt.text(StringResources.stringResource(composer, R.string.settings_logout_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__400130745$lambda$16(Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            // Unscoped body rendering the settings_language string with every optional argument
            // defaulted.
            TextKt.text(StringResources.stringResource(composer, R.string.settings_language), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
