/*
 * Provides two shared composable lambdas: a text slot showing the book_close string and an icon
 * slot drawing the save icon. Each is built once at class load from a fixed key and an adapter and
 * is read through an INSTANCE getter. When a lambda runs, an entry point forwards to a private
 * Impl, which tests $changed with ComposerImpl.shouldExecute and then emits its content or skips
 * to the group end.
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

public final class ComposableSingletons$MissingBookFieldDialogKt {
    public static final ComposableSingletons$MissingBookFieldDialogKt INSTANCE = new ComposableSingletons$MissingBookFieldDialogKt();

    /**
     * ScopedComposableLambda, matching the ColumnScope receiver its Impl takes; it is created once
     * and shared by every caller of getBookCloseLambda.
     */
    private static ScopedComposableLambda bookCloseLambda = new ComposableLambdaImpl(486066567, new LambdaAdapterB(12), false);

    private static ComposableLambda missingPagesSaveLambda = new ComposableLambdaImpl(394849783, new LambdaAdapterA(20), false);

    // Entry points invoked by the lambda adapters.
    public static Unit bookCloseButton(ColumnScope columnScope, Composer composer, int i) {
        return bookCloseButtonImpl(columnScope, composer, i);
    }

    public static Unit missingPagesSaveContent(Composer composer, int i) {
        return missingPagesSaveContentImpl(composer, i);
    }

    private static final Unit bookCloseButtonImpl(ColumnScope $this$TextButton, Composer $composer, int $changed) {
        // $changed = 16 gives 16 & 0x11 = 16, so parametersChanged is false; $changed = 1 gives
        // true and forceFlag 1.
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

    private static final Unit missingPagesSaveContentImpl(Composer $composer, int $changed) {
        // Two-bit check for the slot without a ColumnScope: 2 gives false, and 0 or 3 gives true.
        boolean parametersChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Emits the save icon with missing_pages_save as its second argument; no Text is
            // drawn.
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
