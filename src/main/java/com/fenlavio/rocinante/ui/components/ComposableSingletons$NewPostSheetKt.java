/*
 * Provides six shared composable lambdas for a posting sheet. Three are Text slots showing the
 * progress_spoiler_hint, post_dialog_hint and progress_spoiler_alert strings. The other three are
 * Icon slots: a close icon paired with the post_btn_cancel string, and the post icon drawn once
 * with padding of 18.0F and once without. Every lambda is created once at class load with a fixed
 * key and a LambdaAdapterC, and its INSTANCE getter returns that same object. None takes a
 * ColumnScope, so each Impl uses the two-bit $changed check before ComposerImpl.shouldExecute
 * decides between emitting and skipToGroupEnd.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.R;

import unnamed.CloseIcons;
import unnamed.ComposeLayouts;
import unnamed.Composer;
import unnamed.ComposableLambda;
import unnamed.ComposableLambdaImpl;
import unnamed.ComposerImpl;
import unnamed.Icon2;
import unnamed.LambdaAdapterC;
import unnamed.ModifierCompanion;
import unnamed.ModifierExtensions;
import unnamed.StringResources;
import unnamed.Text;
import unnamed.Unit;

public final class ComposableSingletons$NewPostSheetKt {
    public static final ComposableSingletons$NewPostSheetKt INSTANCE = new ComposableSingletons$NewPostSheetKt();

    /**
     * All six fields share this form: a fixed key, a LambdaAdapterC with its own index, and false;
     * only the key and the index differ.
     */
    private static ComposableLambda spoilerHintLambda = new ComposableLambdaImpl(-187173061, new LambdaAdapterC(6), false);

    private static ComposableLambda postDialogHintLambda = new ComposableLambdaImpl(481968309, new LambdaAdapterC(8), false);

    private static ComposableLambda postCancelLambda = new ComposableLambdaImpl(880576461, new LambdaAdapterC(5), false);

    private static ComposableLambda postIconContentLambda = new ComposableLambdaImpl(882914334, new LambdaAdapterC(10), false);

    private static ComposableLambda postSheetIconLambda = new ComposableLambdaImpl(910144828, new LambdaAdapterC(7), false);

    private static ComposableLambda spoilerAlertLambda = new ComposableLambdaImpl(950922881, new LambdaAdapterC(9), false);

    // Entry points invoked by the lambda adapters.
    public static Unit postCancelButton(Composer composer, int i) {
        return postCancelButtonImpl(composer, i);
    }

    public static Unit postIconContent(Composer composer, int i) {
        return postIconContentImpl(composer, i);
    }

    public static Unit postSheetIcon(Composer composer, int i) {
        return postSheetIconImpl(composer, i);
    }

    public static Unit spoilerHintText(Composer composer, int i) {
        return spoilerHintTextImpl(composer, i);
    }

    public static Unit postDialogHintText(Composer composer, int i) {
        return postDialogHintTextImpl(composer, i);
    }

    public static Unit spoilerAlertText(Composer composer, int i) {
        return spoilerAlertTextImpl(composer, i);
    }

    private static final Unit spoilerHintTextImpl(Composer $composer, int $changed) {
        // $changed = 2 makes parametersChanged false, and 0, 1 or 3 make it true; any odd value
        // sets forceFlag to 1.
        boolean parametersChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        // The cast is needed for shouldExecute and skipToGroupEnd; a composer that is not a
        // ComposerImpl fails with ClassCastException.
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Only the progress_spoiler_hint string is supplied; every style argument stays null
            // or zero.
            Text.text(StringResources.stringResource(composerImpl, R.string.progress_spoiler_hint), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            // The skipped path emits nothing for this group.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposableLambda getSpoilerHintLambda() {
        return spoilerHintLambda;
    }

    private static final Unit postDialogHintTextImpl(Composer $composer, int $changed) {
        boolean parametersChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Same Text call as spoilerHintTextImpl, with post_dialog_hint.
            Text.text(StringResources.stringResource(composerImpl, R.string.post_dialog_hint), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposableLambda getPostDialogHintLambda() {
        return postDialogHintLambda;
    }

    private static final Unit postCancelButtonImpl(Composer $composer, int $changed) {
        boolean parametersChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Draws CloseIcons.getClose() with the post_btn_cancel string as the second argument,
            // so the cancel slot shows an icon, not text.
            Icon2.icon(CloseIcons.getClose(), StringResources.stringResource(composerImpl, R.string.post_btn_cancel), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposableLambda getPostCancelLambda() {
        return postCancelLambda;
    }

    private static final Unit postIconContentImpl(Composer $composer, int $changed) {
        boolean parametersChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Post icon with null in the string position and a padding(18.0F) modifier built on
            // ModifierCompanion.INSTANCE; the trailing 432 and 8 differ from the call in
            // postSheetIconImpl.
            Icon2.icon(ComposeLayouts.getPostIcon(), null, ModifierExtensions.padding(ModifierCompanion.INSTANCE, 18.0F), 0L, composerImpl, 432, 8);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposableLambda getPostIconContentLambda() {
        return postIconContentLambda;
    }

    private static final Unit postSheetIconImpl(Composer $composer, int $changed) {
        boolean parametersChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Same post icon as postIconContentImpl but with no modifier, so no padding is added,
            // and with trailing arguments 48 and 12.
            Icon2.icon(ComposeLayouts.getPostIcon(), null, null, 0L, composerImpl, 48, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposableLambda getPostSheetIconLambda() {
        return postSheetIconLambda;
    }

    private static final Unit spoilerAlertTextImpl(Composer $composer, int $changed) {
        boolean parametersChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Emits the progress_spoiler_alert string; otherwise identical to the other Text slots
            // in this class.
            Text.text(StringResources.stringResource(composerImpl, R.string.progress_spoiler_alert), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Like every getter here, returns the static field unchanged through the INSTANCE object.
     */
    public final ComposableLambda getSpoilerAlertLambda() {
        return spoilerAlertLambda;
    }
}
