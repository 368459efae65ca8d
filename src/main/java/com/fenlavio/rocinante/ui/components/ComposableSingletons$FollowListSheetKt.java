/*
 * Provides seven shared composable bodies for the follow list sheet: a loading indicator, an empty
 * placeholder, two avatar cells, and cancel, follow and unfollow button labels. The static
 * initializer wraps each body object in a ComposableLambdaHolder once, the getters hand out those
 * same holders, and the public invoke methods forward to the private bodies. The button bodies
 * take a row scope, and the avatar bodies take an item scope and a sheet item; both kinds
 * null-check these before anything else. Each body draws only when the composer allows it. The
 * avatar bodies build a box node step by step, so their calls must stay in a fixed order.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.R;

import unnamed.Alignments;
import unnamed.BoxLayouts;
import unnamed.ButtonRowScope;
import unnamed.ButtonTextLambdas;
import unnamed.ColorSchemeLocals;
import unnamed.ColorSchemeValues;
import unnamed.ComposableFunction2;
import unnamed.ComposableFunction3;
import unnamed.ComposableFunction4;
import unnamed.ComposableLambdaHolder;
import unnamed.DefaultIcons;
import unnamed.FillModifier;
import unnamed.IconComposables;
import unnamed.ItemIconLambdas;
import unnamed.LayoutMeasurePolicy;
import unnamed.LocalValuesMap;
import unnamed.ModifierCompanion;
import unnamed.ModifierMaterializer;
import unnamed.NodeConstructor;
import unnamed.NodeUpdater;
import unnamed.ProgressIndicators;
import unnamed.SheetItem;
import unnamed.SheetItemScope;
import unnamed.SizeModifiers;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.TextContentLambdas;
import unnamed.UiComposer;
import unnamed.UiComposerImpl;
import unnamed.UiModifier;
import unnamed.UiNodeFactory;
import unnamed.UiNodeSetters;
import unnamed.UnitResult;

public final class ComposableSingletons$FollowListSheetKt {
    public static final ComposableSingletons$FollowListSheetKt INSTANCE = new ComposableSingletons$FollowListSheetKt();
    private static ComposableFunction2 _lambda$_998134624;
    private static ComposableFunction3 _lambda$_597495620;
    private static ComposableFunction2 lambda$338947841;
    private static ComposableFunction4 lambda$370660560;
    private static ComposableFunction4 lambda$794214857;
    private static ComposableFunction3 _lambda$_241082247;
    private static ComposableFunction3 lambda$1251818130;

    static {
        // Loading and empty share TextContentLambdas, the two avatars use ItemIconLambdas, and the
        // three button labels use ButtonTextLambdas. Each body object gets a distinct index.
        TextContentLambdas loadingBody = new TextContentLambdas(18);
        _lambda$_998134624 = new ComposableLambdaHolder(-998134624, loadingBody, false);
        ButtonTextLambdas cancelButtonBody = new ButtonTextLambdas(18);
        _lambda$_597495620 = new ComposableLambdaHolder(-597495620, cancelButtonBody, false);
        TextContentLambdas emptyBody = new TextContentLambdas(19);
        lambda$338947841 = new ComposableLambdaHolder(338947841, emptyBody, false);
        // The avatar holders are ComposableFunction4 because their bodies take an item scope and
        // an item in addition to the composer and the flags.
        ItemIconLambdas largeAvatarBody = new ItemIconLambdas(0);
        lambda$370660560 = new ComposableLambdaHolder(370660560, largeAvatarBody, false);
        ItemIconLambdas smallAvatarBody = new ItemIconLambdas(1);
        lambda$794214857 = new ComposableLambdaHolder(794214857, smallAvatarBody, false);
        ButtonTextLambdas unfollowButtonBody = new ButtonTextLambdas(19);
        _lambda$_241082247 = new ComposableLambdaHolder(-241082247, unfollowButtonBody, false);
        ButtonTextLambdas followButtonBody = new ButtonTextLambdas(20);
        lambda$1251818130 = new ComposableLambdaHolder(1251818130, followButtonBody, false);
    }

    /**
     * Each public invoke method passes its arguments unchanged to one private body.
     */
    public static UnitResult invokeUnfollowButton(ButtonRowScope rowScope, UiComposer composer, int changed) {
        return lambda__241082247$lambda$7(rowScope, composer, changed);
    }

    public static UnitResult invokeCancelButton(ButtonRowScope rowScope, UiComposer composer, int changed) {
        return lambda__597495620$lambda$1(rowScope, composer, changed);
    }

    public static UnitResult invokeSmallAvatar(SheetItemScope itemScope, SheetItem item, UiComposer composer, int changed) {
        return lambda_794214857$lambda$6(itemScope, item, composer, changed);
    }

    public static UnitResult invokeFollowButton(ButtonRowScope rowScope, UiComposer composer, int changed) {
        return lambda_1251818130$lambda$8(rowScope, composer, changed);
    }

    public static UnitResult invokeLargeAvatar(SheetItemScope itemScope, SheetItem item, UiComposer composer, int changed) {
        return lambda_370660560$lambda$4(itemScope, item, composer, changed);
    }

    public static UnitResult invokeLoading(UiComposer composer, int changed) {
        return lambda__998134624$lambda$0(composer, changed);
    }

    public static UnitResult invokeEmpty(UiComposer composer, int changed) {
        return lambda_338947841$lambda$2(composer, changed);
    }

    private static final UnitResult lambda_1251818130$lambda$8(ButtonRowScope rowScope, UiComposer composer, int changed) {
        rowScope.getClass();
        // Button bodies skip only when changed has bit 4 set and bit 0 clear. For example, 16 and
        // 18 both give 16 when masked with 0x11.
        boolean hasChanges = (changed & 0x11) != 16;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceMask, hasChanges)) {
            // The label comes from follow_btn_follow. The follow and unfollow bodies differ only
            // in which string they read.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.follow_btn_follow), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    // Emits nothing; only skips when it can.
    private static final UnitResult lambda_338947841$lambda$2(UiComposer composer, int changed) {
        // This uses the same flag test as the other two-argument bodies: only low bits equal to 2
        // give false.
        boolean hasChanges = (changed & 3) != 2;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        // There is no drawing branch here, so when the composer says the body must run, it simply
        // returns.
        if (!composerImpl.shouldExecute(forceMask, hasChanges)) {
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    private static final UnitResult lambda_370660560$lambda$4(SheetItemScope itemScope, SheetItem item, UiComposer composer, int changed) {
        // Both getClass calls throw NullPointerException on a null scope or item. Neither value is
        // read otherwise, so every item gets the same avatar.
        itemScope.getClass();
        item.getClass();
        // With two extra parameters the mask is 0x81, which is bits 0 and 7. For example, changed
        // 128 gives 128 & 0x81 = 128, so no changes, while 129 gives 129 and counts as changed.
        boolean hasChanges = (changed & 0x81) != 128;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceMask, hasChanges)) {
            // Inlined box layout centering a 40dp icon.
            FillModifier fillModifier = SizeModifiers.fillMaxSize;
            // The measure policy is built from Alignments.center and false, and it is set on the
            // box node further down.
            LayoutMeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(Alignments.center, false);
            // The key hash is read from the composer's compoundKeyHash before the node is started,
            // and it is later stored on the node through setKeyHash.
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValuesMap localMap = composerImpl.currentLocalMap();
            // The fill modifier is materialized against the composer before the node exists. It is
            // applied to the node only after the other properties.
            UiModifier modifier = ModifierMaterializer.materialize(composerImpl, fillModifier);
            UiNodeFactory.companion.getClass();
            NodeConstructor nodeFactory = UiNodeSetters.constructor;
            // startReusableNode is paired with end(true) after the icon, so the icon is emitted
            // inside this node.
            composerImpl.startReusableNode();
            // On first insertion a new node is created from the constructor; on later runs the
            // existing node is reused. The setters below write to whichever node is current.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            // These setters act on the node just created or reused, so they must stay after the
            // createNode or useNode branch.
            NodeUpdater.set(composerImpl, UiNodeSetters.setMeasurePolicy, measurePolicy);
            NodeUpdater.set(composerImpl, UiNodeSetters.setLocalMap, localMap);
            NodeUpdater.setKeyHash(composerImpl, hashCode, UiNodeSetters.setKeyHash);
            NodeUpdater.runUpdate(composerImpl, UiNodeSetters.applyOnAttach);
            NodeUpdater.set(composerImpl, UiNodeSetters.setModifier, modifier);
            // The avatar has a null content description and takes its tint from the scheme's
            // iconColor, read through the composer.
            IconComposables.icon(DefaultIcons.avatar(), null, SizeModifiers.size(ModifierCompanion.INSTANCE, 40.0F), ((ColorSchemeValues) composerImpl.consume(ColorSchemeLocals.localColorScheme)).iconColor, composerImpl, 432, 0);
            // This closes the node opened by startReusableNode. It comes after the icon so the
            // icon stays a child of the box.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    private static final UnitResult lambda_794214857$lambda$6(SheetItemScope itemScope, SheetItem item, UiComposer composer, int changed) {
        itemScope.getClass();
        item.getClass();
        boolean hasChanges = (changed & 0x81) != 128;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceMask, hasChanges)) {
            // Inlined box layout centering the icon at its default size.
            FillModifier fillModifier = SizeModifiers.fillMaxSize;
            // This uses the same box construction as the large avatar, including the centered
            // measure policy. Only the child icon call differs.
            LayoutMeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(Alignments.center, false);
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            LocalValuesMap localMap = composerImpl.currentLocalMap();
            UiModifier modifier = ModifierMaterializer.materialize(composerImpl, fillModifier);
            UiNodeFactory.companion.getClass();
            NodeConstructor nodeFactory = UiNodeSetters.constructor;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, UiNodeSetters.setMeasurePolicy, measurePolicy);
            NodeUpdater.set(composerImpl, UiNodeSetters.setLocalMap, localMap);
            NodeUpdater.setKeyHash(composerImpl, hashCode, UiNodeSetters.setKeyHash);
            NodeUpdater.runUpdate(composerImpl, UiNodeSetters.applyOnAttach);
            NodeUpdater.set(composerImpl, UiNodeSetters.setModifier, modifier);
            // This passes null instead of a size modifier, so the icon call itself decides the
            // size.
            IconComposables.icon(DefaultIcons.avatar(), null, null, ((ColorSchemeValues) composerImpl.consume(ColorSchemeLocals.localColorScheme)).iconColor, composerImpl, 48, 4);
            composerImpl.end(true);
        } else {
            // Skipping leaves the box and icon built on an earlier run in place.
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    private static final UnitResult lambda__241082247$lambda$7(ButtonRowScope rowScope, UiComposer composer, int changed) {
        rowScope.getClass();
        boolean hasChanges = (changed & 0x11) != 16;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceMask, hasChanges)) {
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.follow_btn_unfollow), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    private static final UnitResult lambda__597495620$lambda$1(ButtonRowScope rowScope, UiComposer composer, int changed) {
        rowScope.getClass();
        boolean hasChanges = (changed & 0x11) != 16;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceMask, hasChanges)) {
            // The cancel label reads post_btn_cancel.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.post_btn_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    private static final UnitResult lambda__998134624$lambda$0(UiComposer composer, int changed) {
        boolean hasChanges = (changed & 3) != 2;
        int forceMask = changed & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(forceMask, hasChanges)) {
            // The loading body shows a progress indicator, with every optional argument left as
            // null or zero.
            ProgressIndicators.INSTANCE.indicator(null, 0.0F, 0.0F, null, 0L, composerImpl, 196608);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * The getters return the static holders, so callers share one instance of each body across
     * compositions.
     */
    public final ComposableFunction3 getLambda$_241082247$app() {
        return _lambda$_241082247;
    }

    public final ComposableFunction3 getLambda$_597495620$app() {
        return _lambda$_597495620;
    }

    public final ComposableFunction2 getLambda$_998134624$app() {
        return _lambda$_998134624;
    }

    public final ComposableFunction3 getLambda$1251818130$app() {
        return lambda$1251818130;
    }

    public final ComposableFunction2 getLambda$338947841$app() {
        return lambda$338947841;
    }

    public final ComposableFunction4 getLambda$370660560$app() {
        return lambda$370660560;
    }

    public final ComposableFunction4 getLambda$794214857$app() {
        return lambda$794214857;
    }
}
