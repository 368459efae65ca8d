/*
 * Provides two shared ColumnScope-typed composable lambdas, each showing one Text: the book_close
 * string and the missing_ratings_save string. Each is built once at class load with its own key
 * and adapter, and its INSTANCE getter returns it unchanged. Running a lambda goes through a
 * static entry point to a private Impl, which emits the Text only when ComposerImpl.shouldExecute
 * agrees and otherwise skips to the group end.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.R;

import unnamed.ColumnScope;
import unnamed.Composer;
import unnamed.ComposableLambdaImpl;
import unnamed.ComposerImpl;
import unnamed.LambdaAdapterB;
import unnamed.ScopedComposableLambda;
import unnamed.StringResources;
import unnamed.Text;
import unnamed.Unit;

public final class ComposableSingletons$MissingRatingsDialogKt {
    public static final ComposableSingletons$MissingRatingsDialogKt INSTANCE = new ComposableSingletons$MissingRatingsDialogKt();

    private static ScopedComposableLambda bookCloseLambda = new ComposableLambdaImpl(-648545728, new LambdaAdapterB(14), false);

    /**
     * Same type and construction as bookCloseLambda; only the key and adapter index differ.
     */
    private static ScopedComposableLambda missingRatingsSaveLambda = new ComposableLambdaImpl(-955916110, new LambdaAdapterB(15), false);

    // Entry points invoked by the lambda adapters.
    public static Unit bookCloseButton(ColumnScope columnScope, Composer composer, int i) {
        return bookCloseButtonImpl(columnScope, composer, i);
    }

    public static Unit missingRatingsSaveButton(ColumnScope columnScope, Composer composer, int i) {
        return missingRatingsSaveButtonImpl(columnScope, composer, i);
    }

    private static final Unit bookCloseButtonImpl(ColumnScope $this$TextButton, Composer $composer, int $changed) {
        // $changed = 16 makes 16 & 0x11 equal 16, so parametersChanged is false; 0 or 17 make it
        // true.
        boolean parametersChanged = ($changed & 0x11) != 16;
        int forceFlag = $changed & 1;
        // The cast throws ClassCastException if the composer is not a ComposerImpl.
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

    private static final Unit missingRatingsSaveButtonImpl(ColumnScope $this$TextButton, Composer $composer, int $changed) {
        boolean parametersChanged = ($changed & 0x11) != 16;
        int forceFlag = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Same call as bookCloseButtonImpl, with the missing_ratings_save string in place of
            // book_close.
            Text.text(StringResources.stringResource(composerImpl, R.string.missing_ratings_save), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ScopedComposableLambda getMissingRatingsSaveLambda() {
        return missingRatingsSaveLambda;
    }
}
