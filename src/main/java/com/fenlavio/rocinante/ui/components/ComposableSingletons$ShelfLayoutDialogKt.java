/*
 * Holds four prebuilt lambdas for a shelf layout dialog: three button labels (save, reset, cancel)
 * and a dialog title, each text from a string resource. They are created once in the static
 * initializer and returned by the $app getters. The button lambdas are typed e71 and their bodies
 * take a by2 as first argument, while the title is a d71 with only the composer and flags. The
 * public *Content methods forward unchanged to the private bodies.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.R;

import unnamed.ComposableTitleLambdaGroup;
import unnamed.ScopedComposableLambdaGroup;
import unnamed.a70;
import unnamed.as3;
import unnamed.by2;
import unnamed.d71;
import unnamed.e71;
import unnamed.h70;
import unnamed.n41;
import unnamed.qk3;
import unnamed.rc1;
import unnamed.z40;

public final class ComposableSingletons$ShelfLayoutDialogKt {
    public static final ComposableSingletons$ShelfLayoutDialogKt INSTANCE = new ComposableSingletons$ShelfLayoutDialogKt();
    /**
     * Button lambdas are e71 because their bodies receive the extra by2 argument; the title
     * lambda, without it, is d71.
     */
    private static e71 cancelButtonLambda;
    private static e71 resetButtonLambda;
    private static e71 saveButtonLambda;
    private static d71 shelfLayoutTitleLambda;

    static {
        // ScopedComposableLambdaGroup indices 26 to 28 serve the three buttons in save, reset,
        // cancel order; the title uses ComposableTitleLambdaGroup index 1.
        ScopedComposableLambdaGroup scopedLambdaGroup = new ScopedComposableLambdaGroup(26);
        saveButtonLambda = new z40(1667752201, scopedLambdaGroup, false);
        ScopedComposableLambdaGroup scopedLambdaGroup2 = new ScopedComposableLambdaGroup(27);
        resetButtonLambda = new z40(-1181894481, scopedLambdaGroup2, false);
        ScopedComposableLambdaGroup scopedLambdaGroup3 = new ScopedComposableLambdaGroup(28);
        cancelButtonLambda = new z40(-581065818, scopedLambdaGroup3, false);
        ComposableTitleLambdaGroup titleLambdaGroup = new ComposableTitleLambdaGroup(1);
        shelfLayoutTitleLambda = new z40(356474128, titleLambdaGroup, false);
    }

    public static as3 saveButtonContent(by2 tonalTextButton, a70 $composer, int $changed) {
        return saveButton(tonalTextButton, $composer, $changed);
    }

    public static as3 resetButtonContent(by2 tonalTextButton, a70 $composer, int $changed) {
        return resetButton(tonalTextButton, $composer, $changed);
    }

    /**
     * Resolves the save label and passes it to qk3.b with every other text argument at its zero or
     * null value.
     */
    private static final as3 saveButton(by2 Button, a70 composer, int $changed) {
        h70 composerImpl = (h70) composer;
        // Button bodies test 17 (bits 0 and 4) against 16, not 3 against 2 as the title does,
        // because a by2 argument comes before the composer; e.g. $changed = 16 gives (0, false).
        if (composerImpl.X($changed & 1, ($changed & 17) != 16)) {
            qk3.b(rc1.z(composerImpl, R.string.profile_edit_save), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.a0();
        }
        return as3.a;
    }

    public static as3 shelfLayoutTitleContent(a70 $composer, int $changed) {
        return shelfLayoutTitle($composer, $changed);
    }

    /**
     * Only this body passes a non-null value, n41.n, as the sixth text argument, and its trailing
     * ints differ from the buttons' (1572864 and 262078 instead of 0 and 262142).
     */
    private static final as3 shelfLayoutTitle(a70 composer, int $changed) {
        h70 composerImpl = (h70) composer;
        if (composerImpl.X($changed & 1, ($changed & 3) != 2)) {
            qk3.b(rc1.z(composerImpl, R.string.shelf_layout_title), null, 0L, 0L, null, n41.n, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 1572864, 0, 262078);
        } else {
            composerImpl.a0();
        }
        return as3.a;
    }

    /**
     * Same shape as saveButton; only the string resource differs.
     */
    private static final as3 resetButton(by2 Button, a70 composer, int $changed) {
        h70 composerImpl = (h70) composer;
        if (composerImpl.X($changed & 1, ($changed & 17) != 16)) {
            qk3.b(rc1.z(composerImpl, R.string.profile_layout_reset), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.a0();
        }
        return as3.a;
    }

    public static as3 cancelButtonContent(by2 tonalTextButton, a70 $composer, int $changed) {
        return cancelButton(tonalTextButton, $composer, $changed);
    }

    /**
     * Same shape as saveButton, using the cancel string resource.
     */
    private static final as3 cancelButton(by2 Button, a70 composer, int $changed) {
        h70 composerImpl = (h70) composer;
        if (composerImpl.X($changed & 1, ($changed & 17) != 16)) {
            qk3.b(rc1.z(composerImpl, R.string.profile_edit_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.a0();
        }
        return as3.a;
    }

    /**
     * The getters return the static fields directly and build nothing.
     */
    public final e71 getResetButtonLambda$app() {
        return resetButtonLambda;
    }

    public final e71 getCancelButtonLambda$app() {
        return cancelButtonLambda;
    }

    public final e71 getSaveButtonLambda$app() {
        return saveButtonLambda;
    }

    public final d71 getShelfLayoutTitleLambda$app() {
        return shelfLayoutTitleLambda;
    }
}
