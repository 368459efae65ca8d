/*
 * Provides three shared composable bodies for the changelog dialog: an OK button label, a title
 * and the changelog text. Each is created once in the static initializer and handed out through
 * the getters. The OK body takes a button row scope as well as the composer, so its holder is a
 * ComposableFunction3, while the title and text holders are ComposableFunction2. Each body runs
 * only when the composer allows it and otherwise skips its group.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.R;

import unnamed.ButtonRowScope;
import unnamed.ChangelogContentLambdas;
import unnamed.ComposableFunction2;
import unnamed.ComposableFunction3;
import unnamed.ComposableLambdaHolder;
import unnamed.ConfirmButtonLambdas;
import unnamed.FontWeights;
import unnamed.ModifierCompanion;
import unnamed.ScrollModifiers;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.UiComposer;
import unnamed.UiComposerImpl;
import unnamed.UnitResult;

public final class ComposableSingletons$ChangelogDialogKt {
    public static final ComposableSingletons$ChangelogDialogKt INSTANCE = new ComposableSingletons$ChangelogDialogKt();
    private static ComposableFunction3 _lambda$_1084268457;
    private static ComposableFunction2 _lambda$_1269304784;
    private static ComposableFunction2 _lambda$_43058993;

    static {
        ConfirmButtonLambdas okButtonBody = new ConfirmButtonLambdas(25);
        _lambda$_1084268457 = new ComposableLambdaHolder(-1084268457, okButtonBody, false);
        ChangelogContentLambdas titleBody = new ChangelogContentLambdas(18);
        _lambda$_1269304784 = new ComposableLambdaHolder(-1269304784, titleBody, false);
        ChangelogContentLambdas textBody = new ChangelogContentLambdas(19);
        _lambda$_43058993 = new ComposableLambdaHolder(-43058993, textBody, false);
    }

    public static UnitResult invokeTitle(UiComposer composer, int changed) {
        return lambda__1269304784$lambda$1(composer, changed);
    }

    public static UnitResult invokeText(UiComposer composer, int changed) {
        return lambda__43058993$lambda$2(composer, changed);
    }

    public static UnitResult invokeOkButton(ButtonRowScope rowScope, UiComposer composer, int changed) {
        return lambda__1084268457$lambda$0(rowScope, composer, changed);
    }

    private static final UnitResult lambda__1084268457$lambda$0(ButtonRowScope rowScope, UiComposer composer, int changed) {
        // getClass on a null scope throws NullPointerException, so a missing scope fails here. The
        // scope is not used otherwise.
        rowScope.getClass();
        // With a scope parameter the test masks 0x11, which is bits 0 and 4. For example, changed
        // 16 gives 16 & 0x11 = 16, so no changes, while 17 gives 17 and counts as changed.
        boolean hasChanges = (changed & 0x11) != 16;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceMask, hasChanges)) {
            // The label uses the platform's own android.R.string.ok rather than an app string.
            TextComposables.text(StringResources.stringResource(composerImpl, android.R.string.ok), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    private static final UnitResult lambda__1269304784$lambda$1(UiComposer composer, int changed) {
        boolean hasChanges = (changed & 3) != 2;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceMask, hasChanges)) {
            // The title is formatted from changelog_title with one fixed literal as its only
            // argument, and it is drawn with FontWeights.titleWeight.
            TextComposables.text(StringResources.stringResourceWithArgs(R.string.changelog_title, new Object[]{"1.4.3"}, composerImpl), null, 0L, 0L, null, FontWeights.titleWeight, 0L, null, 0L, 0,
                    false, 0, 0, null, null, composerImpl, 1572864, 0, 262078);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    private static final UnitResult lambda__43058993$lambda$2(UiComposer composer, int changed) {
        boolean hasChanges = (changed & 3) != 2;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceMask, hasChanges)) {
            // The text resource id is read from Changelog.INSTANCE on each run. The modifier makes
            // the text scroll vertically, using a scroll state obtained through the composer, so
            // long changelog text can still be reached inside the dialog.
            TextComposables.text(StringResources.stringResource(composerImpl, Changelog.INSTANCE.getTextRes()), ScrollModifiers.verticalScroll(ModifierCompanion.INSTANCE, ScrollModifiers.rememberScrollState(composerImpl), true), 0L, 0L, null, null, 0L, null,
                    0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262140);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    public final ComposableFunction3 getLambda$_1084268457$app() {
        return _lambda$_1084268457;
    }

    public final ComposableFunction2 getLambda$_1269304784$app() {
        return _lambda$_1269304784;
    }

    public final ComposableFunction2 getLambda$_43058993$app() {
        return _lambda$_43058993;
    }
}
