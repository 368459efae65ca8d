/*
 * Provides four shared composable lambdas: three ColumnScope-typed button labels from the
 * profile_layout_reset, profile_edit_cancel and profile_edit_save strings, and a bold title from
 * profile_layout_title. Each is built once at class load from a fixed key and an adapter,
 * LambdaAdapterD for the scoped ones and LambdaAdapterC for the title. Its INSTANCE getter returns
 * the same object on every call. Running a lambda goes through a public entry point to a private
 * Impl, which tests the $changed bitmask with ComposerImpl.shouldExecute and then emits its Text
 * or skips to the group end.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.R;

import unnamed.ColumnScope;
import unnamed.Composer;
import unnamed.ComposableLambda;
import unnamed.ComposableLambdaImpl;
import unnamed.ComposerImpl;
import unnamed.FontWeights;
import unnamed.LambdaAdapterC;
import unnamed.LambdaAdapterD;
import unnamed.ScopedComposableLambda;
import unnamed.StringResources;
import unnamed.Text;
import unnamed.Unit;

public final class ComposableSingletons$ProfileLayoutDialogKt {
    public static final ComposableSingletons$ProfileLayoutDialogKt INSTANCE = new ComposableSingletons$ProfileLayoutDialogKt();

    /**
     * The scoped lambdas pair with the Impls that take a ColumnScope receiver; each is assigned
     * only here, at class initialization.
     */
    private static ScopedComposableLambda profileLayoutResetLambda = new ComposableLambdaImpl(1363537285, new LambdaAdapterD(4), false);

    private static ScopedComposableLambda profileEditCancelLambda = new ComposableLambdaImpl(-430548370, new LambdaAdapterD(5), false);

    private static ScopedComposableLambda profileEditSaveLambda = new ComposableLambdaImpl(-2099440021, new LambdaAdapterD(3), false);

    /**
     * The only non-scoped lambda in this class; its Impl takes no ColumnScope and uses the two-bit
     * $changed check.
     */
    private static ComposableLambda profileLayoutTitleLambda = new ComposableLambdaImpl(1966081092, new LambdaAdapterC(16), false);

    // Entry points invoked by the lambda adapters.
    public static Unit profileEditCancelButton(ColumnScope columnScope, Composer composer, int i) {
        return profileEditCancelButtonImpl(columnScope, composer, i);
    }

    public static Unit profileLayoutTitle(Composer composer, int i) {
        return profileLayoutTitleImpl(composer, i);
    }

    public static Unit profileEditSaveButton(ColumnScope columnScope, Composer composer, int i) {
        return profileEditSaveButtonImpl(columnScope, composer, i);
    }

    public static Unit profileLayoutResetButton(ColumnScope columnScope, Composer composer, int i) {
        return profileLayoutResetButtonImpl(columnScope, composer, i);
    }

    private static final Unit profileLayoutResetButtonImpl(ColumnScope $this$TextButton, Composer $composer, int $changed) {
        // Bits 0 and 4: $changed = 16 leaves 16, which makes parametersChanged false; 0 or 17 make
        // it true.
        boolean parametersChanged = ($changed & 0x11) != 16;
        int forceFlag = $changed & 1;
        // The cast throws ClassCastException for any composer that is not a ComposerImpl.
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Emits the reset label with every style argument null or zero.
            Text.text(StringResources.stringResource(composerImpl, R.string.profile_layout_reset), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ScopedComposableLambda getProfileLayoutResetLambda() {
        return profileLayoutResetLambda;
    }

    private static final Unit profileEditCancelButtonImpl(ColumnScope $this$TextButton, Composer $composer, int $changed) {
        boolean parametersChanged = ($changed & 0x11) != 16;
        int forceFlag = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Same Text call shape as the reset button, using profile_edit_cancel.
            Text.text(StringResources.stringResource(composerImpl, R.string.profile_edit_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ScopedComposableLambda getProfileEditCancelLambda() {
        return profileEditCancelLambda;
    }

    private static final Unit profileEditSaveButtonImpl(ColumnScope $this$TextButton, Composer $composer, int $changed) {
        boolean parametersChanged = ($changed & 0x11) != 16;
        int forceFlag = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Same shape again, with profile_edit_save.
            Text.text(StringResources.stringResource(composerImpl, R.string.profile_edit_save), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final ScopedComposableLambda getProfileEditSaveLambda() {
        return profileEditSaveLambda;
    }

    private static final Unit profileLayoutTitleImpl(Composer $composer, int $changed) {
        // Two-bit check: $changed = 2 gives false, and 3 gives true with forceFlag 1.
        boolean parametersChanged = ($changed & 3) != 2;
        int forceFlag = $changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.shouldExecute(forceFlag, parametersChanged)) {
            // Differs from the button labels by passing FontWeights.BOLD as the sixth argument,
            // with different trailing integers 1572864 and 262078, so the title renders bold.
            Text.text(StringResources.stringResource(composerImpl, R.string.profile_layout_title), null, 0L, 0L, null, FontWeights.BOLD, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 1572864, 0, 262078);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the shared title lambda through INSTANCE.
     */
    public final ComposableLambda getProfileLayoutTitleLambda() {
        return profileLayoutTitleLambda;
    }
}
