/*
 * Builds five shared composable lambdas that fill dialog slots: one for each of the Text labels
 * from the progress_btn_cancel, book_close and book_label_author strings, one for a save icon, and
 * one that draws nothing. Each static field pairs a fixed integer key with an adapter and is
 * created once when the class loads, and the INSTANCE getters hand out that same object every
 * time. When a lambda runs, a public static entry point forwards to a private Impl. The Impl reads
 * the $changed bitmask, asks ComposerImpl.shouldExecute whether to emit, and then either emits one
 * Text or Icon or calls skipToGroupEnd.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.R;

import unnamed.Composer;
import unnamed.ColumnScope;
import unnamed.ComposableLambda;
import unnamed.ComposableLambdaImpl;
import unnamed.ComposerImpl;
import unnamed.Icon2;
import unnamed.Icons;
import unnamed.LambdaAdapterA;
import unnamed.LambdaAdapterB;
import unnamed.ScopedComposableLambda;
import unnamed.StringResources;
import unnamed.Text;
import unnamed.Unit;

public final class ComposableSingletons$MissingAuthorsDialogKt {
    public static final ComposableSingletons$MissingAuthorsDialogKt INSTANCE = new ComposableSingletons$MissingAuthorsDialogKt();

    /**
     * Typed ScopedComposableLambda, matching the Impl methods here that take a ColumnScope
     * receiver; no code in this class reassigns it after class initialization.
     */
    private static ScopedComposableLambda progressCancelLambda = new ComposableLambdaImpl(-1980461131, new LambdaAdapterB(10), false);

    /**
     * Holds the slot whose Impl emits nothing in either branch.
     */
    private static ComposableLambda noOpLambda = new ComposableLambdaImpl(-395956588, new LambdaAdapterA(17), false);

    private static ScopedComposableLambda bookCloseLambda = new ComposableLambdaImpl(1162866716, new LambdaAdapterB(11), false);

    private static ComposableLambda bookAuthorLabelLambda = new ComposableLambdaImpl(85156981, new LambdaAdapterA(18), false);

    private static ComposableLambda missingPagesSaveLambda = new ComposableLambdaImpl(-1034337587, new LambdaAdapterA(19), false);

    // Entry points invoked by the lambda adapters.
    public static Unit missingPagesSaveContent(Composer composer, int i) {
        return missingPagesSaveContentImpl(composer, i);
    }

    public static Unit noOpContent(Composer composer, int i) {
        return noOpContentImpl(composer, i);
    }

    public static Unit bookCloseButton(ColumnScope columnScope, Composer composer, int i) {
        return bookCloseButtonImpl(columnScope, composer, i);
    }

    public static Unit progressCancelButton(ColumnScope columnScope, Composer composer, int i) {
        return progressCancelButtonImpl(columnScope, composer, i);
    }

    public static Unit bookAuthorLabel(Composer composer, int i) {
        return bookAuthorLabelImpl(composer, i);
    }

    /**
     * Gives an empty slot: when shouldExecute is true it returns at once, and when it is false it
     * only skips the group, so no UI is emitted either way.
     */
    private static final Unit noOpContentImpl(Composer $composer, int $changed) {
        boolean parametersChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (!composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit progressCancelButtonImpl(ColumnScope $this$TextButton, Composer $composer, int $changed) {
        // Masks bits 0 and 4: $changed = 16 leaves 16, so parametersChanged is false, while 17 or
        // 0 makes it true.
        boolean parametersChanged = ($changed & 0x11) != 16;
        // Bit 0 alone, passed to shouldExecute beside parametersChanged; $changed = 17 gives 1 and
        // 16 gives 0.
        int forceFlag = $changed & 1;
        // The cast is required for shouldExecute and skipToGroupEnd; a Composer of any other class
        // makes it throw ClassCastException.
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Only the text comes from outside: the progress_btn_cancel string is looked up
            // through the composer, and every styling argument is left null or zero.
            Text.text(StringResources.stringResource(composerImpl, R.string.progress_btn_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Instance method over static state, so callers go through INSTANCE and all get the same
     * lambda.
     */
    public final ScopedComposableLambda getProgressCancelLambda() {
        return progressCancelLambda;
    }

    public final ComposableLambda getNoOpLambda() {
        return noOpLambda;
    }

    private static final Unit bookCloseButtonImpl(ColumnScope $this$TextButton, Composer $composer, int $changed) {
        // Same check as progressCancelButtonImpl; only the string resource differs.
        boolean parametersChanged = ($changed & 0x11) != 16;
        int forceFlag = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            Text.text(StringResources.stringResource(composerImpl, R.string.book_close), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ScopedComposableLambda getBookCloseLambda() {
        return bookCloseLambda;
    }

    private static final Unit bookAuthorLabelImpl(Composer $composer, int $changed) {
        // Two-bit variant, used here by every Impl without a ColumnScope: $changed = 2 gives
        // false, and 3 gives true with forceFlag 1.
        boolean parametersChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            Text.text(StringResources.stringResource(composerImpl, R.string.book_label_author), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposableLambda getBookAuthorLabelLambda() {
        return bookAuthorLabelLambda;
    }

    private static final Unit missingPagesSaveContentImpl(Composer $composer, int $changed) {
        boolean parametersChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Draws Icons.getSave() instead of Text and passes the missing_pages_save string as
            // the icon's second argument.
            Icon2.icon(Icons.getSave(), StringResources.stringResource(composerImpl, R.string.missing_pages_save), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposableLambda getMissingPagesSaveLambda() {
        return missingPagesSaveLambda;
    }
}
