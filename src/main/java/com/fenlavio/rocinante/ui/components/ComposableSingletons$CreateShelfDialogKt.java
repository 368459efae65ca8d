/*
 * Provides five shared composable bodies for the create shelf dialog: save and cancel button
 * labels, plus the title, name label and description texts. The static initializer wraps each body
 * object in a ComposableLambdaHolder once, and the getters return those same holders. The public
 * invoke methods forward to the private bodies that do the drawing. The two button bodies also
 * receive a button row scope, so their holders are ComposableFunction3 and their flag test masks
 * 0x11 instead of 3. Every body draws one text from a string resource when the composer allows it
 * and skips its group otherwise.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.R;

import unnamed.ButtonRowScope;
import unnamed.ButtonTextLambdas;
import unnamed.ComposableFunction2;
import unnamed.ComposableFunction3;
import unnamed.ComposableLambdaHolder;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.TextContentLambdas;
import unnamed.UiComposer;
import unnamed.UiComposerImpl;
import unnamed.UnitResult;

public final class ComposableSingletons$CreateShelfDialogKt {
    public static final ComposableSingletons$CreateShelfDialogKt INSTANCE = new ComposableSingletons$CreateShelfDialogKt();
    private static ComposableFunction3 _lambda$_1996748969;
    private static ComposableFunction3 lambda$2008614837;
    private static ComposableFunction2 lambda$1852529594;
    private static ComposableFunction2 lambda$1584118731;
    private static ComposableFunction2 _lambda$_98825918;

    static {
        // Save and cancel use ButtonTextLambdas, while the three plain texts use
        // TextContentLambdas. Each body object is built with its own index.
        ButtonTextLambdas saveButtonBody = new ButtonTextLambdas(10);
        _lambda$_1996748969 = new ComposableLambdaHolder(-1996748969, saveButtonBody, false);
        ButtonTextLambdas cancelButtonBody = new ButtonTextLambdas(11);
        lambda$2008614837 = new ComposableLambdaHolder(2008614837, cancelButtonBody, false);
        TextContentLambdas titleBody = new TextContentLambdas(11);
        lambda$1852529594 = new ComposableLambdaHolder(1852529594, titleBody, false);
        TextContentLambdas nameBody = new TextContentLambdas(12);
        lambda$1584118731 = new ComposableLambdaHolder(1584118731, nameBody, false);
        TextContentLambdas descriptionBody = new TextContentLambdas(13);
        _lambda$_98825918 = new ComposableLambdaHolder(-98825918, descriptionBody, false);
    }

    /**
     * Forwards to the description body. The $lambda$ suffixes on the private bodies follow the
     * order of the static block (save 0 through description 4), not the order of these methods.
     */
    public static UnitResult invokeDescription(UiComposer composer, int changed) {
        return lambda__98825918$lambda$4(composer, changed);
    }

    public static UnitResult invokeSaveButton(ButtonRowScope rowScope, UiComposer composer, int changed) {
        return lambda__1996748969$lambda$0(rowScope, composer, changed);
    }

    public static UnitResult invokeTitle(UiComposer composer, int changed) {
        return lambda_1852529594$lambda$2(composer, changed);
    }

    public static UnitResult invokeCancelButton(ButtonRowScope rowScope, UiComposer composer, int changed) {
        return lambda_2008614837$lambda$1(rowScope, composer, changed);
    }

    public static UnitResult invokeNameLabel(UiComposer composer, int changed) {
        return lambda_1584118731$lambda$3(composer, changed);
    }

    private static final UnitResult lambda_1584118731$lambda$3(UiComposer composer, int changed) {
        // hasChanges is false only when the low two bits equal 2. Changed 2 gives false, while 0,
        // 1 and 3 give true.
        boolean hasChanges = (changed & 3) != 2;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceMask, hasChanges)) {
            // The label text comes from shelf_create_name, and every other optional argument is
            // left as null, 0 or false.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.shelf_create_name), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 0, 0, 262142);
        } else {
            // When no work is needed, the composer skips to the group end and keeps the text drawn
            // earlier.
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    private static final UnitResult lambda_1852529594$lambda$2(UiComposer composer, int changed) {
        boolean hasChanges = (changed & 3) != 2;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceMask, hasChanges)) {
            // The title text comes from shelf_create_title and is built the same way as the name
            // label.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.shelf_create_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    private static final UnitResult lambda_2008614837$lambda$1(ButtonRowScope rowScope, UiComposer composer, int changed) {
        // This throws NullPointerException for a null scope before any drawing happens. The scope
        // is not used afterwards.
        rowScope.getClass();
        // Changed 16 gives 16 & 0x11 = 16, so the body may skip. Values of 0, 1 or 17 all count as
        // changed.
        boolean hasChanges = (changed & 0x11) != 16;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceMask, hasChanges)) {
            // The cancel label reuses the progress_btn_cancel string rather than a shelf-specific
            // one.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.progress_btn_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    private static final UnitResult lambda__1996748969$lambda$0(ButtonRowScope rowScope, UiComposer composer, int changed) {
        rowScope.getClass();
        boolean hasChanges = (changed & 0x11) != 16;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceMask, hasChanges)) {
            // The save label likewise reads progress_btn_save.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.progress_btn_save), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // Every body returns the shared UnitResult.INSTANCE rather than creating a new object.
        return UnitResult.INSTANCE;
    }

    private static final UnitResult lambda__98825918$lambda$4(UiComposer composer, int changed) {
        boolean hasChanges = (changed & 3) != 2;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceMask, hasChanges)) {
            // The description field label comes from shelf_create_description.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.shelf_create_description), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * The getters return the static holders directly, so all callers share one instance of each
     * body.
     */
    public final ComposableFunction3 getLambda$_1996748969$app() {
        return _lambda$_1996748969;
    }

    public final ComposableFunction2 getLambda$_98825918$app() {
        return _lambda$_98825918;
    }

    public final ComposableFunction2 getLambda$1584118731$app() {
        return lambda$1584118731;
    }

    public final ComposableFunction2 getLambda$1852529594$app() {
        return lambda$1852529594;
    }

    public final ComposableFunction3 getLambda$2008614837$app() {
        return lambda$2008614837;
    }
}
