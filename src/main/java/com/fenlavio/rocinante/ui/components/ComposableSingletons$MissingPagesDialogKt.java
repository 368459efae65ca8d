/*
 * Provides three shared composable lambdas: a label from book_label_pages, a close-button label
 * from book_close, and a save icon. Each static field is created once at class load with a fixed
 * key and adapter, and the getters on INSTANCE return that same object every time. On each run the
 * public entry point forwards to its private Impl. The Impl derives parametersChanged and
 * forceFlag from $changed, lets ComposerImpl.shouldExecute decide, and then emits content or skips
 * the group.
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

public final class ComposableSingletons$MissingPagesDialogKt {
    public static final ComposableSingletons$MissingPagesDialogKt INSTANCE = new ComposableSingletons$MissingPagesDialogKt();

    /**
     * The only scoped lambda here, matching bookCloseButtonImpl, the only Impl that takes a
     * ColumnScope.
     */
    private static ScopedComposableLambda bookCloseLambda = new ComposableLambdaImpl(-1600696028, new LambdaAdapterB(13), false);

    /**
     * Plain ComposableLambda: its Impl needs only the composer and $changed.
     */
    private static ComposableLambda bookPagesLabelLambda = new ComposableLambdaImpl(1299255091, new LambdaAdapterA(21), false);

    private static ComposableLambda missingPagesSaveLambda = new ComposableLambdaImpl(-723659381, new LambdaAdapterA(22), false);

    // Entry points invoked by the lambda adapters.
    public static Unit bookPagesLabel(Composer composer, int i) {
        return bookPagesLabelImpl(composer, i);
    }

    public static Unit bookCloseButton(ColumnScope columnScope, Composer composer, int i) {
        return bookCloseButtonImpl(columnScope, composer, i);
    }

    public static Unit missingPagesSaveContent(Composer composer, int i) {
        return missingPagesSaveContentImpl(composer, i);
    }

    private static final Unit bookPagesLabelImpl(Composer $composer, int $changed) {
        // $changed = 2 makes parametersChanged false, and 0, 1 or 3 make it true; 1 or 3 also set
        // forceFlag.
        boolean parametersChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Emits the pages label as a plain Text, with all style arguments left null or zero.
            Text.text(StringResources.stringResource(composerImpl, R.string.book_label_pages), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            // When shouldExecute refuses, no Text is emitted and the composer moves past the
            // group.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ComposableLambda getBookPagesLabelLambda() {
        return bookPagesLabelLambda;
    }

    private static final Unit bookCloseButtonImpl(ColumnScope $this$TextButton, Composer $composer, int $changed) {
        // Bits 0 and 4 for the ColumnScope variant: $changed = 16 yields false, and 17 yields
        // true.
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
        boolean parametersChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Icon rather than Text: the save icon, with missing_pages_save as its second
            // argument.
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
