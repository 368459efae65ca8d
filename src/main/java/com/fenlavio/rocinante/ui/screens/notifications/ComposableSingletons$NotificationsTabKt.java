/*
 * Supplies fixed pieces of notifications UI as twelve composable lambdas built once when the class
 * loads: dialog title, body and icon, button labels, a dismiss icon, loading and empty-state
 * content, and a blank slot. Each private body reads the changed bitmask and asks the composer
 * through shouldExecute whether to emit. If not, it skips to the end of its group, and it returns
 * Unit.INSTANCE on every path. The public static methods forward one-to-one to those bodies, and
 * the getters hand out the cached lambda objects.
 */
package com.fenlavio.rocinante.ui.screens.notifications;

import com.fenlavio.rocinante.R;

import unnamed.Alignments;
import unnamed.BoxMeasurePolicies;
import unnamed.ClearIconVector;
import unnamed.ColorPalette;
import unnamed.ColorSchemeLocals;
import unnamed.ComposableLambda;
import unnamed.ComposableLambdaImpl;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.ContentScope;
import unnamed.ContentScopeImpl;
import unnamed.DismissIconVector;
import unnamed.Icon2;
import unnamed.LoadingIndicator;
import unnamed.LocalMap;
import unnamed.MeasurePolicy;
import unnamed.Modifier;
import unnamed.ModifierBuilders;
import unnamed.ModifierExtensions;
import unnamed.NodeFactory;
import unnamed.NodeUpdaters;
import unnamed.RowScope;
import unnamed.ScopedComposableLambda;
import unnamed.ScopedComposableSwitch;
import unnamed.StringResources;
import unnamed.Text;
import unnamed.ThreeArgComposableSwitch;
import unnamed.TwoArgComposableSwitch;
import unnamed.Unit;
import unnamed.Updater;

public final class ComposableSingletons$NotificationsTabKt {
    public static final ComposableSingletons$NotificationsTabKt INSTANCE = new ComposableSingletons$NotificationsTabKt();
    private static ScopedComposableLambda lambda$891885937;
    private static ScopedComposableLambda _lambda$_476574673;
    private static ComposableLambda _lambda$_1246776021;
    private static ComposableLambda _lambda$_1931006326;
    private static ComposableLambda lambda$1679730665;
    private static ScopedComposableLambda _lambda$_1104510479;
    private static ScopedComposableLambda _lambda$_2131216146;
    private static ComposableLambda lambda$2054631832;
    private static ScopedComposableLambda _lambda$_1848924607;
    private static ScopedComposableLambda _lambda$_2046999869;
    private static ComposableLambda _lambda$_150542037;
    private static ScopedComposableLambda _lambda$_1477548852;

    static {
        // Each pair of lines builds one switch object from a small index and wraps it in a
        // ComposableLambdaImpl. The lambda's key equals the number in the target field's name, and
        // the last argument is false for all twelve. These fields are assigned only here, so every
        // getter returns the same instance on every call.
        ThreeArgComposableSwitch clearConfirmButton = new ThreeArgComposableSwitch(26);
        lambda$891885937 = new ComposableLambdaImpl(891885937, clearConfirmButton, false);
        ScopedComposableSwitch cancelButton = new ScopedComposableSwitch(0);
        _lambda$_476574673 = new ComposableLambdaImpl(-476574673, cancelButton, false);
        TwoArgComposableSwitch clearIcon = new TwoArgComposableSwitch(12);
        _lambda$_1246776021 = new ComposableLambdaImpl(-1246776021, clearIcon, false);
        TwoArgComposableSwitch clearTitle = new TwoArgComposableSwitch(13);
        _lambda$_1931006326 = new ComposableLambdaImpl(-1931006326, clearTitle, false);
        TwoArgComposableSwitch clearBody = new TwoArgComposableSwitch(14);
        lambda$1679730665 = new ComposableLambdaImpl(1679730665, clearBody, false);
        ScopedComposableSwitch loading = new ScopedComposableSwitch(1);
        _lambda$_1104510479 = new ComposableLambdaImpl(-1104510479, loading, false);
        ScopedComposableSwitch empty = new ScopedComposableSwitch(2);
        _lambda$_2131216146 = new ComposableLambdaImpl(-2131216146, empty, false);
        TwoArgComposableSwitch dismiss = new TwoArgComposableSwitch(15);
        lambda$2054631832 = new ComposableLambdaImpl(2054631832, dismiss, false);
        ThreeArgComposableSwitch acceptButton = new ThreeArgComposableSwitch(27);
        _lambda$_1848924607 = new ComposableLambdaImpl(-1848924607, acceptButton, false);
        ThreeArgComposableSwitch rejectButton = new ThreeArgComposableSwitch(28);
        _lambda$_2046999869 = new ComposableLambdaImpl(-2046999869, rejectButton, false);
        TwoArgComposableSwitch blank = new TwoArgComposableSwitch(11);
        _lambda$_150542037 = new ComposableLambdaImpl(-150542037, blank, false);
        ThreeArgComposableSwitch closeButton = new ThreeArgComposableSwitch(29);
        _lambda$_1477548852 = new ComposableLambdaImpl(-1477548852, closeButton, false);
    }

    /**
     * Each public static method passes its arguments unchanged to one private body and returns
     * that body's Unit, so all behaviour lives in the bodies below.
     */
    public static Unit clearDialogIcon(Composer composer, int changed) {
        return lambda__1246776021$lambda$2(composer, changed);
    }

    public static Unit blankContent(Composer composer, int changed) {
        return lambda__150542037$lambda$11(composer, changed);
    }

    public static Unit clearConfirmBody(Composer composer, int changed) {
        return lambda_1679730665$lambda$4(composer, changed);
    }

    public static Unit acceptButtonLabel(RowScope scope, Composer composer, int changed) {
        return lambda__1848924607$lambda$9(scope, composer, changed);
    }

    public static Unit dismissIcon(Composer composer, int changed) {
        return lambda_2054631832$lambda$8(composer, changed);
    }

    public static Unit rejectButtonLabel(RowScope scope, Composer composer, int changed) {
        return lambda__2046999869$lambda$10(scope, composer, changed);
    }

    public static Unit cancelButtonLabel(RowScope scope, Composer composer, int changed) {
        return lambda__476574673$lambda$1(scope, composer, changed);
    }

    public static Unit clearConfirmButtonLabel(RowScope scope, Composer composer, int changed) {
        return lambda_891885937$lambda$0(scope, composer, changed);
    }

    public static Unit loadingContent(ContentScope scope, Composer composer, int changed) {
        return lambda__1104510479$lambda$6(scope, composer, changed);
    }

    public static Unit closeButtonLabel(RowScope scope, Composer composer, int changed) {
        return lambda__1477548852$lambda$12(scope, composer, changed);
    }

    public static Unit emptyMessage(ContentScope scope, Composer composer, int changed) {
        return lambda__2131216146$lambda$7(scope, composer, changed);
    }

    public static Unit clearConfirmTitle(Composer composer, int changed) {
        return lambda__1931006326$lambda$3(composer, changed);
    }

    /**
     * shouldRun is false only when the low two bits of changed are exactly 2. For example, changed
     * 2 gives 2 & 3 = 2, so shouldRun is false, while 0 or 3 make it true. force is bit 0, and
     * shouldExecute weighs both.
     */
    private static final Unit lambda_1679730665$lambda$4(Composer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int force = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        // Every body calls skipToGroupEnd exactly when shouldExecute returns false; keep that
        // pairing if the emitted content changes.
        if (impl.shouldExecute(force, shouldRun)) {
            // Text gets the resolved body string and the composer; every other argument is null,
            // zero or false.
            Text.text(StringResources.stringResource(impl, R.string.notifications_clear_confirm_body), null, 0L, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The dismiss icon takes the news_card_dismiss string as its second argument, where the clear
     * icon passes null.
     */
    private static final Unit lambda_2054631832$lambda$8(Composer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int force = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(force, shouldRun)) {
            Icon2.icon(DismissIconVector.get(), StringResources.stringResource(impl, R.string.news_card_dismiss), null,
                    0L, impl, 0, 12);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Row-scoped bodies test mask 0x11 against 16 instead. Changed 16 gives 16 & 0x11 = 16 and
     * shouldRun false, while 17 gives 17 and shouldRun true. The scope argument is never read.
     */
    private static final Unit lambda_891885937$lambda$0(RowScope scope, Composer composer, int changed) {
        boolean shouldRun = (changed & 0x11) != 16;
        int force = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(force, shouldRun)) {
            // Passes the palette's destructiveColor, read from the composer's color scheme local,
            // where the other labels pass 0L.
            Text.text(StringResources.stringResource(impl, R.string.notifications_clear_confirm_btn), null,
                    ((ColorPalette) impl.consume(ColorSchemeLocals.localColorScheme)).destructiveColor, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262138);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * When bits 1 and 2 of changed are both clear, the composer is asked whether scope changed,
     * and 4 or 2 is ORed in. Then changed & 0x13 must not equal 18. With changed 16 and an
     * unchanged scope, changed becomes 18 and shouldRun is false. If the scope changed, it becomes
     * 20, 20 & 0x13 = 16, and shouldRun is true.
     */
    private static final Unit lambda__1104510479$lambda$6(ContentScope scope, Composer composer, int changed) {
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer).changed(scope) ? 4 : 2;
        }
        boolean shouldRun = (changed & 0x13) != 18;
        int force = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(force, shouldRun)) {
            // Emits a box layout node holding the loading indicator
            Modifier modifier = ModifierBuilders.fillMaxSize(((ContentScopeImpl) scope).modifier(), 1.0F);
            MeasurePolicy measurePolicy = BoxMeasurePolicies.measurePolicy(Alignments.boxAlignment, false);
            // The key hash, local map and materialized modifier are all computed before the node
            // is started; the Updater calls below write them into it.
            int keyHash = Long.hashCode(impl.compoundKeyHash);
            LocalMap localMap = impl.currentLocalMap();
            Modifier materialized = ModifierExtensions.materialize(impl, modifier);
            NodeFactory factory = NodeUpdaters.nodeFactory;
            impl.startReusableNode();
            // A new node is created only while the composer is inserting; otherwise useNode is
            // called instead.
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            // These setters run after both the create and the use branch, so either node receives
            // the current measure policy, locals, key hash and modifier.
            Updater.set(impl, NodeUpdaters.setMeasurePolicy, measurePolicy);
            Updater.set(impl, NodeUpdaters.setLocalMap, localMap);
            Updater.setKeyHash(impl, keyHash, NodeUpdaters.setKeyHash);
            Updater.run(impl, NodeUpdaters.updateNode);
            Updater.set(impl, NodeUpdaters.setModifier, materialized);
            // The indicator is emitted between startReusableNode and end(true), so it falls inside
            // this box node.
            LoadingIndicator.show(null, 0L, 0.0F, 0L, 0, 0.0F, impl, 0, 63);
            impl.end(true);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes null where the dismiss icon passes a string, and 48 where the others pass 0.
     */
    private static final Unit lambda__1246776021$lambda$2(Composer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int force = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(force, shouldRun)) {
            Icon2.icon(ClearIconVector.get(), null, null, 0L, impl, 48, 12);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the book_close string as the label.
     */
    private static final Unit lambda__1477548852$lambda$12(RowScope scope, Composer composer, int changed) {
        boolean shouldRun = (changed & 0x11) != 16;
        int force = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(force, shouldRun)) {
            Text.text(StringResources.stringResource(impl, R.string.book_close), null, 0L, 0L, null, null, 0L, null,
                    0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits nothing when it runs and skips its group when it does not, so it serves as an empty
     * slot.
     */
    private static final Unit lambda__150542037$lambda$11(Composer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int force = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (!impl.shouldExecute(force, shouldRun)) {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the follow_request_accept string.
     */
    private static final Unit lambda__1848924607$lambda$9(RowScope scope, Composer composer, int changed) {
        boolean shouldRun = (changed & 0x11) != 16;
        int force = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(force, shouldRun)) {
            Text.text(StringResources.stringResource(impl, R.string.follow_request_accept), null, 0L, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the notifications_clear_confirm_title string.
     */
    private static final Unit lambda__1931006326$lambda$3(Composer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int force = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(force, shouldRun)) {
            Text.text(StringResources.stringResource(impl, R.string.notifications_clear_confirm_title), null, 0L, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the follow_request_reject string.
     */
    private static final Unit lambda__2046999869$lambda$10(RowScope scope, Composer composer, int changed) {
        boolean shouldRun = (changed & 0x11) != 16;
        int force = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(force, shouldRun)) {
            Text.text(StringResources.stringResource(impl, R.string.follow_request_reject), null, 0L, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards changed & 0xe, so the 4-or-2 scope flag set above reaches NotificationsMessage; for
     * example, changed 20 passes 4. It also passes the empty-state title and body strings and a
     * message icon.
     */
    private static final Unit lambda__2131216146$lambda$7(ContentScope scope, Composer composer, int changed) {
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer).changed(scope) ? 4 : 2;
        }
        boolean shouldRun = (changed & 0x13) != 18;
        int force = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(force, shouldRun)) {
            NotificationsTabKt.NotificationsMessage(scope, StringResources.messageIcon(),
                    StringResources.stringResource(impl, R.string.notifications_empty_title),
                    StringResources.stringResource(impl, R.string.notifications_empty_body), null, null, impl,
                    changed & 0xe, 24);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the progress_btn_cancel string.
     */
    private static final Unit lambda__476574673$lambda$1(RowScope scope, Composer composer, int changed) {
        boolean shouldRun = (changed & 0x11) != 16;
        int force = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(force, shouldRun)) {
            Text.text(StringResources.stringResource(impl, R.string.progress_btn_cancel), null, 0L, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter returns the instance cached by the static initializer, with no allocation per
     * call.
     */
    public final ScopedComposableLambda getLambda$_1104510479$app() {
        return _lambda$_1104510479;
    }

    public final ComposableLambda getLambda$_1246776021$app() {
        return _lambda$_1246776021;
    }

    public final ScopedComposableLambda getLambda$_1477548852$app() {
        return _lambda$_1477548852;
    }

    public final ComposableLambda getLambda$_150542037$app() {
        return _lambda$_150542037;
    }

    public final ScopedComposableLambda getLambda$_1848924607$app() {
        return _lambda$_1848924607;
    }

    public final ComposableLambda getLambda$_1931006326$app() {
        return _lambda$_1931006326;
    }

    public final ScopedComposableLambda getLambda$_2046999869$app() {
        return _lambda$_2046999869;
    }

    public final ScopedComposableLambda getLambda$_2131216146$app() {
        return _lambda$_2131216146;
    }

    public final ScopedComposableLambda getLambda$_476574673$app() {
        return _lambda$_476574673;
    }

    public final ComposableLambda getLambda$1679730665$app() {
        return lambda$1679730665;
    }

    public final ComposableLambda getLambda$2054631832$app() {
        return lambda$2054631832;
    }

    public final ScopedComposableLambda getLambda$891885937$app() {
        return lambda$891885937;
    }
}
