/*
 * Supplies the home screen's fixed pieces of UI content: navigation icons and labels, button and
 * hint texts, an empty-state row, a loading indicator, a skeleton card and a centred person icon.
 * Each piece is wrapped once, when the class initialises, in a ComposableLambdaImpl that is held
 * in a private static field and handed out by a getter whose name carries that wrapper's key. Each
 * body is a private static method, reached through a public static forwarder that has the same
 * name without the "$lambda" suffix. Every body asks composerImpl.shouldExecute using bits of its
 * changed mask, then either emits its content or calls skipToGroupEnd, and returns Unit.INSTANCE.
 * Two bodies build vector icons on first use and keep them in static caches, and two emit a
 * centring box layout node inline.
 */
package com.fenlavio.rocinante.ui.screens.home;

import com.fenlavio.rocinante.R;

import java.util.ArrayList;

import unnamed.Alignment;
import unnamed.BoxMeasurePolicies;
import unnamed.BoxScope;
import unnamed.BookIcons;
import unnamed.IconSets;
import unnamed.Modifier;
import unnamed.ComposeNodeSetters;
import unnamed.ComposeNodeUpdater;
import unnamed.ColorDefaults;
import unnamed.ColorScheme;
import unnamed.CompositionLocalMap;
import unnamed.FillModifier;
import unnamed.HomeIconCache;
import unnamed.IconKt;
import unnamed.LazyItemScope;
import unnamed.LazyListState;
import unnamed.LocalColorScheme;
import unnamed.MeasurePolicy;
import unnamed.NodeFactory;
import unnamed.SearchIcons;
import unnamed.ShareIcons;
import unnamed.LambdaAdapterA;
import unnamed.LambdaAdapterB;
import unnamed.LambdaAdapterC;
import unnamed.LambdaAdapterD;
import unnamed.LambdaAdapterE;
import unnamed.Composer;
import unnamed.ComposeLayouts;
import unnamed.Unit;
import unnamed.ColumnScope;
import unnamed.ModifierExtensions;
import unnamed.ComposableLambda;
import unnamed.ScopedComposableLambda;
import unnamed.PathBuilderFactory;
import unnamed.FlowCollector;
import unnamed.ComposerImpl;
import unnamed.PathBuilder;
import unnamed.HorizontalDivider;
import unnamed.VectorDefaults;
import unnamed.ModifierCompanion;
import unnamed.ImageVectorBuilder;
import unnamed.Text;
import unnamed.StringResources;
import unnamed.ImageVector;
import unnamed.ColorConstants;
import unnamed.SolidColor;
import unnamed.RowScope;
import unnamed.ComposableLambdaImpl;
import unnamed.ModifierBuilders;
import unnamed.MoveTo;
import unnamed.RelativeMoveTo;
import unnamed.RelativeArcTo;
import unnamed.CurveTo;
import unnamed.VerticalLineTo;
import unnamed.HorizontalLineTo;
import unnamed.ClosePath;

/**
 * Holds no instance state: every field is static, so the getters return the same wrapper objects
 * whichever instance they are called on.
 */
public final class ComposableSingletons$HomeScreenKt {

    /**
     * Shared instance for calling the instance getters below; it carries no data of its own.
     */
    public static final ComposableSingletons$HomeScreenKt INSTANCE = new ComposableSingletons$HomeScreenKt();

    /**
     * Each wrapper pairs a fixed integer key with an adapter built from an adapter class and a
     * small index, and all 35 fields pass false as the third argument. No two fields share a key,
     * and no two use the same adapter class with the same index, so each wrapper is distinct.
     */
    private static ComposableLambda homeIconLambda = new ComposableLambdaImpl(-1587773318, new LambdaAdapterD(20), false);

    private static ComposableLambda activityNavLabelLambda = new ComposableLambdaImpl(-748905513, new LambdaAdapterD(21), false);

    private static ComposableLambda myBooksIconLambda = new ComposableLambdaImpl(-1571772765, new LambdaAdapterD(29), false);

    private static ComposableLambda myBooksNavLabelLambda = new ComposableLambdaImpl(1421303488, new LambdaAdapterA(2), false);

    private static ComposableLambda searchIconLambda = new ComposableLambdaImpl(-1328235902, new LambdaAdapterA(3), false);

    private static ComposableLambda searchNavLabelLambda = new ComposableLambdaImpl(1664840351, new LambdaAdapterA(4), false);

    /**
     * Declared as ScopedComposableLambda rather than ComposableLambda, like the other scoped
     * labels; the forwarder with the matching name, notificationsIcon, is the only icon forwarder
     * here that takes a BoxScope.
     */
    private static ScopedComposableLambda notificationsIconLambda = new ComposableLambdaImpl(-28052000, new LambdaAdapterB(0), false);

    private static ComposableLambda notificationsNavLabelLambda = new ComposableLambdaImpl(1908377214, new LambdaAdapterA(5), false);

    private static ComposableLambda profileIconLambda = new ComposableLambdaImpl(-841162176, new LambdaAdapterA(6), false);

    private static ComposableLambda profileNavLabelLambda = new ComposableLambdaImpl(-2143053219, new LambdaAdapterA(7), false);

    private static ComposableLambda postFabIconLambda = new ComposableLambdaImpl(-36867607, new LambdaAdapterD(27), false);

    private static ScopedComposableLambda rejectRequestLabelLambda = new ComposableLambdaImpl(-1778010197, new LambdaAdapterC(29), false);

    private static ScopedComposableLambda postCancelLabelLambda = new ComposableLambdaImpl(-2062401385, new LambdaAdapterB(1), false);

    /**
     * Declared as FlowCollector, as is activitySkeletonLambda; the forwarders with the matching
     * names are the only two that take an argument beyond a scope (a LazyListState or an int
     * index).
     */
    private static FlowCollector centeredIconLambda = new ComposableLambdaImpl(658439427, new LambdaAdapterE(2), false);

    private static ScopedComposableLambda postCancelButtonLabelLambda = new ComposableLambdaImpl(-1769358945, new LambdaAdapterB(2), false);

    private static ComposableLambda userProfileTitleLambda = new ComposableLambdaImpl(-438166874, new LambdaAdapterA(8), false);

    private static ScopedComposableLambda followButtonLabelLambda = new ComposableLambdaImpl(1375940469, new LambdaAdapterB(3), false);

    private static FlowCollector activitySkeletonLambda = new ComposableLambdaImpl(1149168004, new LambdaAdapterE(3), false);

    private static ScopedComposableLambda findPeopleEmptyStateLambda = new ComposableLambdaImpl(618830181, new LambdaAdapterB(4), false);

    private static ScopedComposableLambda emptyRetryLabelLambda = new ComposableLambdaImpl(-1273499406, new LambdaAdapterC(21), false);

    private static ScopedComposableLambda loadingIndicatorLambda = new ComposableLambdaImpl(-1544631409, new LambdaAdapterC(22), false);

    private static ComposableLambda replyIconContentLambda = new ComposableLambdaImpl(271273165, new LambdaAdapterD(22), false);

    private static ComposableLambda shareIconSmallLambda = new ComposableLambdaImpl(2119217078, new LambdaAdapterD(23), false);

    private static ScopedComposableLambda profileEditLayoutLabelLambda = new ComposableLambdaImpl(755410545, new LambdaAdapterC(23), false);

    private static ScopedComposableLambda profileEditCancelLabelLambda = new ComposableLambdaImpl(-1845816650, new LambdaAdapterC(24), false);

    private static ComposableLambda profileEditTitleLambda = new ComposableLambdaImpl(1079737681, new LambdaAdapterD(24), false);

    private static ComposableLambda profileNameHintLabelLambda = new ComposableLambdaImpl(-85252768, new LambdaAdapterD(25), false);

    private static ComposableLambda profileBioHintLabelLambda = new ComposableLambdaImpl(1376694473, new LambdaAdapterD(26), false);

    private static ComposableLambda emptyContentLambda = new ComposableLambdaImpl(-669455957, new LambdaAdapterD(28), false);

    private static ScopedComposableLambda closePanelLabelLambda = new ComposableLambdaImpl(1730507724, new LambdaAdapterC(25), false);

    private static ComposableLambda shareIconLambda = new ComposableLambdaImpl(1441657952, new LambdaAdapterA(0), false);

    private static ComposableLambda replyHintLabelLambda = new ComposableLambdaImpl(827522487, new LambdaAdapterA(1), false);

    private static ScopedComposableLambda sharePostLabelLambda = new ComposableLambdaImpl(-1610211415, new LambdaAdapterC(26), false);

    private static ScopedComposableLambda cancelLabelLambda = new ComposableLambdaImpl(1888234582, new LambdaAdapterC(27), false);

    private static ScopedComposableLambda shareExternalLabelLambda = new ComposableLambdaImpl(1695012833, new LambdaAdapterC(28), false);

    /**
     * The digits in each getter name equal the key of the wrapper it returns, with a leading
     * underscore standing for a minus sign; this one returns the wrapper built with key
     * -1273499406.
     */
    public final ScopedComposableLambda getLambda$_1273499406$app() {
        return emptyRetryLabelLambda;
    }

    public final ComposableLambda getLambda$_1328235902$app() {
        return searchIconLambda;
    }

    public final ScopedComposableLambda getLambda$_1544631409$app() {
        return loadingIndicatorLambda;
    }

    public final ComposableLambda getLambda$_1571772765$app() {
        return myBooksIconLambda;
    }

    public final ComposableLambda getLambda$_1587773318$app() {
        return homeIconLambda;
    }

    public final ScopedComposableLambda getLambda$_1610211415$app() {
        return sharePostLabelLambda;
    }

    public final ScopedComposableLambda getLambda$_1769358945$app() {
        return postCancelButtonLabelLambda;
    }

    public final ScopedComposableLambda getLambda$_1778010197$app() {
        return rejectRequestLabelLambda;
    }

    public final ScopedComposableLambda getLambda$_1845816650$app() {
        return profileEditCancelLabelLambda;
    }

    public final ScopedComposableLambda getLambda$_2062401385$app() {
        return postCancelLabelLambda;
    }

    public final ComposableLambda getLambda$_2143053219$app() {
        return profileNavLabelLambda;
    }

    public final ScopedComposableLambda getLambda$_28052000$app() {
        return notificationsIconLambda;
    }

    public final ComposableLambda getLambda$_36867607$app() {
        return postFabIconLambda;
    }

    public final ComposableLambda getLambda$_438166874$app() {
        return userProfileTitleLambda;
    }

    public final ComposableLambda getLambda$_669455957$app() {
        return emptyContentLambda;
    }

    public final ComposableLambda getLambda$_748905513$app() {
        return activityNavLabelLambda;
    }

    public final ComposableLambda getLambda$_841162176$app() {
        return profileIconLambda;
    }

    public final ComposableLambda getLambda$_85252768$app() {
        return profileNameHintLabelLambda;
    }

    /**
     * Positive keys appear in the name without the underscore, so key 1079737681 gives
     * getLambda$1079737681$app.
     */
    public final ComposableLambda getLambda$1079737681$app() {
        return profileEditTitleLambda;
    }

    /**
     * Returns a FlowCollector, not a ComposableLambda, matching the declared type of the field it
     * reads.
     */
    public final FlowCollector getLambda$1149168004$app() {
        return activitySkeletonLambda;
    }

    public final ScopedComposableLambda getLambda$1375940469$app() {
        return followButtonLabelLambda;
    }

    public final ComposableLambda getLambda$1376694473$app() {
        return profileBioHintLabelLambda;
    }

    public final ComposableLambda getLambda$1421303488$app() {
        return myBooksNavLabelLambda;
    }

    public final ComposableLambda getLambda$1441657952$app() {
        return shareIconLambda;
    }

    public final ComposableLambda getLambda$1664840351$app() {
        return searchNavLabelLambda;
    }

    public final ScopedComposableLambda getLambda$1695012833$app() {
        return shareExternalLabelLambda;
    }

    public final ScopedComposableLambda getLambda$1730507724$app() {
        return closePanelLabelLambda;
    }

    public final ScopedComposableLambda getLambda$1888234582$app() {
        return cancelLabelLambda;
    }

    public final ComposableLambda getLambda$1908377214$app() {
        return notificationsNavLabelLambda;
    }

    public final ComposableLambda getLambda$2119217078$app() {
        return shareIconSmallLambda;
    }

    public final ComposableLambda getLambda$271273165$app() {
        return replyIconContentLambda;
    }

    public final ScopedComposableLambda getLambda$618830181$app() {
        return findPeopleEmptyStateLambda;
    }

    public final FlowCollector getLambda$658439427$app() {
        return centeredIconLambda;
    }

    public final ScopedComposableLambda getLambda$755410545$app() {
        return profileEditLayoutLabelLambda;
    }

    public final ComposableLambda getLambda$827522487$app() {
        return replyHintLabelLambda;
    }

    /**
     * Passes its arguments through unchanged and returns whatever the private body returns; every
     * forwarder below follows this same pattern, so the bodies themselves can stay private.
     */
    public static Unit myBooksNavLabel(Composer composer, int changed) {
        return myBooksNavLabel$lambda(composer, changed);
    }

    public static Unit replyIcon(Composer composer, int changed) {
        return replyIcon$lambda(composer, changed);
    }

    public static Unit profileEditLayoutLabel(ColumnScope scope, Composer composer, int changed) {
        return profileEditLayoutLabel$lambda(scope, composer, changed);
    }

    public static Unit shareIcon(Composer composer, int changed) {
        return shareIcon$lambda(composer, changed);
    }

    public static Unit profileEditCancelLabel(ColumnScope scope, Composer composer, int changed) {
        return profileEditCancelLabel$lambda(scope, composer, changed);
    }

    public static Unit shareExternalLabel(ColumnScope scope, Composer composer, int changed) {
        return shareExternalLabel$lambda(scope, composer, changed);
    }

    public static Unit notificationsNavLabel(Composer composer, int changed) {
        return notificationsNavLabel$lambda(composer, changed);
    }

    /**
     * Takes four arguments; the LazyItemScope and the LazyListState are handed on to the body in
     * the same order as they arrive.
     */
    public static Unit centeredIcon(LazyItemScope scope, LazyListState state, Composer composer, int changed) {
        return centeredIcon$lambda(scope, state, composer, changed);
    }

    public static Unit searchNavLabel(Composer composer, int changed) {
        return searchNavLabel$lambda(composer, changed);
    }

    public static Unit profileEditTitle(Composer composer, int changed) {
        return profileEditTitle$lambda(composer, changed);
    }

    public static Unit sharePostLabel(ColumnScope scope, Composer composer, int changed) {
        return sharePostLabel$lambda(scope, composer, changed);
    }

    public static Unit postFabIcon(Composer composer, int changed) {
        return postFabIcon$lambda(composer, changed);
    }

    public static Unit shareIconSmall(Composer composer, int changed) {
        return shareIconSmall$lambda(composer, changed);
    }

    public static Unit followButtonLabel(ColumnScope scope, Composer composer, int changed) {
        return followButtonLabel$lambda(scope, composer, changed);
    }

    public static Unit notificationsIcon(BoxScope scope, Composer composer, int changed) {
        return notificationsIcon$lambda(scope, composer, changed);
    }

    public static Unit profileIcon(Composer composer, int changed) {
        return profileIcon$lambda(composer, changed);
    }

    public static Unit searchIcon(Composer composer, int changed) {
        return searchIcon$lambda(composer, changed);
    }

    public static Unit profileNameHintLabel(Composer composer, int changed) {
        return profileNameHintLabel$lambda(composer, changed);
    }

    public static Unit emptyRetryLabel(ColumnScope scope, Composer composer, int changed) {
        return emptyRetryLabel$lambda(scope, composer, changed);
    }

    public static Unit postCancelLabel(ColumnScope scope, Composer composer, int changed) {
        return postCancelLabel$lambda(scope, composer, changed);
    }

    public static Unit closePanelLabel(ColumnScope scope, Composer composer, int changed) {
        return closePanelLabel$lambda(scope, composer, changed);
    }

    public static Unit profileBioHintLabel(Composer composer, int changed) {
        return profileBioHintLabel$lambda(composer, changed);
    }

    public static Unit homeIcon(Composer composer, int changed) {
        return homeIcon$lambda(composer, changed);
    }

    public static Unit profileNavLabel(Composer composer, int changed) {
        return profileNavLabel$lambda(composer, changed);
    }

    public static Unit cancelLabel(ColumnScope scope, Composer composer, int changed) {
        return cancelLabel$lambda(scope, composer, changed);
    }

    public static Unit rejectRequestLabel(ColumnScope scope, Composer composer, int changed) {
        return rejectRequestLabel$lambda(scope, composer, changed);
    }

    public static Unit loadingIndicator(RowScope scope, Composer composer, int changed) {
        return loadingIndicator$lambda(scope, composer, changed);
    }

    public static Unit emptyContent(Composer composer, int changed) {
        return emptyContent$lambda(composer, changed);
    }

    public static Unit findPeopleEmptyState(ColumnScope scope, Composer composer, int changed) {
        return findPeopleEmptyState$lambda(scope, composer, changed);
    }

    public static Unit userProfileTitle(Composer composer, int changed) {
        return userProfileTitle$lambda(composer, changed);
    }

    public static Unit replyHintLabel(Composer composer, int changed) {
        return replyHintLabel$lambda(composer, changed);
    }

    public static Unit postCancelButtonLabel(ColumnScope scope, Composer composer, int changed) {
        return postCancelButtonLabel$lambda(scope, composer, changed);
    }

    public static Unit myBooksIcon(Composer composer, int changed) {
        return myBooksIcon$lambda(composer, changed);
    }

    public static Unit activityNavLabel(Composer composer, int changed) {
        return activityNavLabel$lambda(composer, changed);
    }

    /**
     * The int index is handed on to the body together with the RowScope, in the same order as they
     * arrive.
     */
    public static Unit activitySkeleton(RowScope scope, int index, Composer composer, int changed) {
        return activitySkeleton$lambda(scope, index, composer, changed);
    }

    /**
     * Renders the profile edit dialog title as a single text element.
     */
    private static final Unit profileEditTitle$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // shouldExecute receives the lowest bit of changed and a flag that is false only when the
        // low two bits equal 2. For changed = 2 the flag is false; for changed = 0, 1 or 3 it is
        // true. Content is emitted only when the call returns true.
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // Unlike most labels here, it passes ColorDefaults.emphasis and its own flag values;
            // userProfileTitle$lambda uses exactly the same argument list with a different string.
            Text.render(StringResources.stringResource(composerImpl, R.string.profile_edit_dialog_title), null, 0L, 0L, null, ColorDefaults.emphasis, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 1572864, 0, 262078);
        } else {
            // The skipping branch emits nothing, so no string lookup or text call happens on this
            // path.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for one row of the activity loading placeholder.
     */
    private static final Unit activitySkeleton$lambda(RowScope scope, int index, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Uses mask 0x81 compared with 128, so the flag is false only when bit 7 is set and bit 0
        // is clear: changed = 128 gives false, while 129 or 0 gives true.
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x81) != 128)) {
            // The card call receives only the composer and 0, nothing derived from scope or index,
            // so every row index yields an identical placeholder card.
            HomeScreenKt.ActivitySkeletonCard(composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label text for the follow button, taking a ColumnScope.
     */
    private static final Unit followButtonLabel$lambda(ColumnScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Scoped bodies test mask 0x11 against 16: changed = 16 makes the flag false, while 17 or
        // 0 makes it true, and bit 0 is still passed as the first argument.
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.follow_btn_follow), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Hint text for the bio field of the profile edit form.
     */
    private static final Unit profileBioHintLabel$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.profile_edit_bio_hint), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label under the "my books" navigation item.
     */
    private static final Unit myBooksNavLabel$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // Passes 2 and 1 where the plain labels pass 0 and 0, along with its own flag values;
            // the five navigation labels (activity, my books, search, notifications, profile) all
            // use exactly this argument list with different strings.
            Text.render(StringResources.stringResource(composerImpl, R.string.nav_my_books), null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, composerImpl, 0, 24960, 241662);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Share icon drawn at its default size, but tinted from the colour scheme.
     */
    private static final Unit shareIcon$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // The tint is read through composerImpl.consume(LocalColorScheme.local), which makes
            // it follow the current colour scheme; the other icons in this class, apart from
            // centeredIcon$lambda, pass 0L instead.
            IconKt.render(ShareIcons.share(), StringResources.stringResource(composerImpl, R.string.share_action), null, ((ColorScheme) composerImpl.consume(LocalColorScheme.local)).iconTint, composerImpl, 0, 4);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit searchNavLabel$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.nav_search), null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, composerImpl, 0, 24960, 241662);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label for sharing the profile stats outside the app.
     */
    private static final Unit shareExternalLabel$lambda(ColumnScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.profile_stats_share_external), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label for the button that closes the activity panel.
     */
    private static final Unit closePanelLabel$lambda(ColumnScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.activity_close_panel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit cancelLabel$lambda(ColumnScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Uses the scoped mask 0x11 against 16, the same test as the other scoped labels.
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            // Reads android.R.string.cancel from the platform resources rather than from the app's
            // R class, unlike every other string in this class.
            Text.render(StringResources.stringResource(composerImpl, android.R.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label under the notifications navigation item, with the shared navigation argument list.
     */
    private static final Unit notificationsNavLabel$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.nav_notifications), null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, composerImpl, 0, 24960, 241662);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Share icon at a fixed size of 20, with the same content description as shareIcon$lambda.
     */
    private static final Unit shareIconSmall$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // The sized modifier is what the 384 flag value and the final 8 accompany here; the
            // untinted share icon in shareIcon$lambda passes null and 4 instead.
            IconKt.render(ShareIcons.share(), StringResources.stringResource(composerImpl, R.string.share_action), ModifierExtensions.size(ModifierCompanion.INSTANCE, 20.0F), 0L, composerImpl, 384, 8);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Reply icon at a fixed size of 22, described by the activity_reply string.
     */
    private static final Unit replyIcon$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            IconKt.render(IconSets.reply(), StringResources.stringResource(composerImpl, R.string.activity_reply), ModifierExtensions.size(ModifierCompanion.INSTANCE, 22.0F), 0L, composerImpl, 384, 8);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Row content for the find-people empty state: a person-search icon, an 8-wide gap, then the
     * prompt text.
     */
    private static final Unit findPeopleEmptyState$lambda(ColumnScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            // The icon is read from the static SearchIcons.personSearch field, so only the first
            // execution that finds it null pays for building it.
            ImageVector icon = SearchIcons.personSearch;
            // The icon is built once and then cached
            if (icon == null) {
                // All path coordinates below fall between 0 and 24, within the four 24.0F
                // dimensions given here.
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.PersonSearch", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int defaultFillType = VectorDefaults.defaultFillType;
                long black = ColorConstants.black;
                // Each of the three paths gets its own SolidColor, all made from the same black
                // value.
                SolidColor headFill = new SolidColor(black);
                ArrayList headNodes = new ArrayList(32);
                // Head: the move to (10,8), then the relative move of -4, starts at (6,8); the
                // first arc of radius 4 ends 8 to the right at (14,8) and the second returns to
                // (6,8), giving a full circle of radius 4 around (10,8).
                headNodes.add(new MoveTo(10.0F, 8.0F));
                headNodes.add(new RelativeMoveTo(-4.0F, 0.0F));
                headNodes.add(new RelativeArcTo(4.0F, 4.0F, 0.0F, true, true, 8.0F, 0.0F));
                headNodes.add(new RelativeArcTo(4.0F, 4.0F, 0.0F, true, true, -8.0F, 0.0F));
                ImageVectorBuilder.addPath(builder, headNodes, 0, headFill);
                SolidColor bodyFill = new SolidColor(black);
                ArrayList bodyNodes = new ArrayList(32);
                // Shoulders: from (10.35,14.01) a curve runs to (2,18), then down to y = 20 and
                // across to x = 9.54, and a second curve returns to the start before the path is
                // closed.
                bodyNodes.add(new MoveTo(10.35F, 14.01F));
                bodyNodes.add(new CurveTo(7.62F, 13.91F, 2.0F, 15.27F, 2.0F, 18.0F));
                bodyNodes.add(new VerticalLineTo(20.0F));
                bodyNodes.add(new HorizontalLineTo(9.54F));
                bodyNodes.add(new CurveTo(9.07F, 17.24F, 10.31F, 14.11F, 10.35F, 14.01F));
                bodyNodes.add(ClosePath.INSTANCE);
                ImageVectorBuilder.addPath(builder, bodyNodes, 0, bodyFill);
                SolidColor lensFill = new SolidColor(black);
                // Lens ring: from (19.43,18.02) the curves pass through (20,16), (16,12), (12,16),
                // (16,20) and (18.02,19.43), outlining a circle of radius 4 around (16,16).
                PathBuilder lens = PathBuilderFactory.startPath(19.43F, 18.02F);
                lens.curveTo(19.79F, 17.43F, 20.0F, 16.74F, 20.0F, 16.0F);
                lens.curveToRelative(0.0F, -2.21F, -1.79F, -4.0F, -4.0F, -4.0F);
                lens.reflectiveCurveToRelative(-4.0F, 1.79F, -4.0F, 4.0F);
                lens.curveToRelative(0.0F, 2.21F, 1.79F, 4.0F, 4.0F, 4.0F);
                lens.curveToRelative(0.74F, 0.0F, 1.43F, -0.22F, 2.02F, -0.57F);
                // Handle: straight lines to (20.59,22) and (22,20.59), then back to (19.43,18.02),
                // form the diagonal bar below and right of the lens.
                lens.lineTo(20.59F, 22.0F);
                lens.lineTo(22.0F, 20.59F);
                lens.lineTo(19.43F, 18.02F);
                lens.close();
                // Second subpath: from (16,18) the curves pass through (14,16), (16,14) and
                // (18,16) and return to (16,18), a circle of radius 2 inside the lens ring.
                lens.moveTo(16.0F, 18.0F);
                lens.curveToRelative(-1.1F, 0.0F, -2.0F, -0.9F, -2.0F, -2.0F);
                lens.curveToRelative(0.0F, -1.1F, 0.9F, -2.0F, 2.0F, -2.0F);
                lens.reflectiveCurveToRelative(2.0F, 0.9F, 2.0F, 2.0F);
                lens.curveTo(18.0F, 17.1F, 17.1F, 18.0F, 16.0F, 18.0F);
                lens.close();
                // The lens path hands over lens.nodes, the node list that the PathBuilder calls
                // above filled.
                ImageVectorBuilder.addPath(builder, lens.nodes, 0, lensFill);
                icon = builder.build();
                // Storing the built icon here is what makes later executions skip the build block
                // above.
                SearchIcons.personSearch = icon;
            }
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // Null content description, because the text that follows carries the meaning; size 18
            // with the same flag values as the layout icon in profileEditLayoutLabel$lambda.
            IconKt.render(icon, null, ModifierExtensions.size(modifier, 18.0F), 0L, composerImpl, 432, 8);
            // The spacer, 8 wide, separates the icon from the text in the row.
            ComposeLayouts.spacer(composerImpl, ModifierExtensions.width(modifier, 8.0F));
            Text.render(StringResources.stringResource(composerImpl, R.string.activity_empty_find_people), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Fills the available space with a box and centres a 40-sized person icon inside it.
     */
    private static final Unit centeredIcon$lambda(LazyItemScope scope, LazyListState state, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Same 0x81 against 128 test as activitySkeleton$lambda: changed = 128 skips, 129 runs.
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x81) != 128)) {
            // Inline box layout node that centres its content
            FillModifier fillMaxSize = ModifierExtensions.fillMaxSize;
            // Centre alignment makes the box place its child in the middle of the space that
            // fillMaxSize gives it.
            MeasurePolicy measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignment.center, false);
            // The composer's 64-bit compound key hash is folded into an int by Long.hashCode
            // before it is handed to setCompositeKeyHash.
            int compoundKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            // The composition locals are captured before the node is started, so the values stored
            // on the node are the ones in effect at this point.
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            // The modifier is materialised against the composer before the node exists; it is
            // applied to the node only after the measure policy, the locals, the key hash and the
            // apply block.
            Modifier modifier = ModifierBuilders.materialize(composerImpl, fillMaxSize);
            NodeFactory factory = ComposeNodeSetters.constructor;
            // startReusableNode opens the node that end(true) closes below; the two calls must
            // stay paired, with the child icon emitted between them.
            composerImpl.startReusableNode();
            // When the composer is inserting, a fresh node is made from the constructor factory;
            // otherwise the node already at this position is taken over by useNode.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            // The setters run in a fixed order on the current node: measure policy, composition
            // locals, composite key hash, apply block, and finally the modifier.
            ComposeNodeUpdater.set(composerImpl, ComposeNodeSetters.setMeasurePolicy, measurePolicy);
            ComposeNodeUpdater.set(composerImpl, ComposeNodeSetters.setCompositionLocals, localMap);
            ComposeNodeUpdater.setCompositeKeyHash(composerImpl, compoundKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            ComposeNodeUpdater.update(composerImpl, ComposeNodeSetters.applyBlock);
            ComposeNodeUpdater.set(composerImpl, ComposeNodeSetters.setModifier, modifier);
            // Emitted between start and end, so the icon becomes the box's only child; it is
            // tinted from the colour scheme read through consume.
            IconKt.render(IconSets.person(), null, ModifierExtensions.size(ModifierCompanion.INSTANCE, 40.0F), ((ColorScheme) composerImpl.consume(LocalColorScheme.local)).iconTint, composerImpl, 432, 0);
            // end(true) closes the node opened by startReusableNode; dropping or moving it would
            // leave later content inside this box.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Row content for the profile layout option: an icon, an 8-wide gap, then the
     * profile_edit_layout text.
     */
    private static final Unit profileEditLayoutLabel$lambda(ColumnScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            // The icon comes from ComposeLayouts.layoutIcon() on every execution; unlike the two
            // hand-built icons here, it is not cached in this class.
            ImageVector icon = ComposeLayouts.layoutIcon();
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            IconKt.render(icon, null, ModifierExtensions.size(modifier, 18.0F), 0L, composerImpl, 432, 8);
            ComposeLayouts.spacer(composerImpl, ModifierExtensions.width(modifier, 8.0F));
            Text.render(StringResources.stringResource(composerImpl, R.string.profile_edit_layout), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Hint text for the reply input, from activity_reply_hint.
     */
    private static final Unit replyHintLabel$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.activity_reply_hint), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label for the retry action in the activity empty state.
     */
    private static final Unit emptyRetryLabel$lambda(ColumnScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.activity_empty_retry), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Search navigation icon, described by the same nav_search string that searchNavLabel$lambda
     * shows as text.
     */
    private static final Unit searchIcon$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            IconKt.render(SearchIcons.search(), StringResources.stringResource(composerImpl, R.string.nav_search), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Centres a loading element in a padded box that spans the full width.
     */
    private static final Unit loadingIndicator$lambda(RowScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            // Inline box layout node that centres the indicator
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // fillMaxWidth with fraction 1.0 takes the full width, and the padding call then adds
            // its 0 and 16 values with the trailing 1 flag.
            Modifier padded = ModifierBuilders.padding(ModifierExtensions.fillMaxWidth(companion, 1.0F), 0.0F, 16.0F, 1);
            MeasurePolicy measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignment.center, false);
            int compoundKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            // As in centeredIcon$lambda, the padded modifier is materialised before the node
            // starts and is set on the node last.
            Modifier modifier = ModifierBuilders.materialize(composerImpl, padded);
            NodeFactory factory = ComposeNodeSetters.constructor;
            // The same start, create-or-reuse, set and end sequence as centeredIcon$lambda, with
            // the divider below as the box's only child.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeUpdater.set(composerImpl, ComposeNodeSetters.setMeasurePolicy, measurePolicy);
            ComposeNodeUpdater.set(composerImpl, ComposeNodeSetters.setCompositionLocals, localMap);
            ComposeNodeUpdater.setCompositeKeyHash(composerImpl, compoundKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            ComposeNodeUpdater.update(composerImpl, ComposeNodeSetters.applyBlock);
            ComposeNodeUpdater.set(composerImpl, ComposeNodeSetters.setModifier, modifier);
            // The divider is sized 28 and given 2.0F as its third argument, with flag values 390
            // and 58.
            HorizontalDivider.render(ModifierExtensions.size(companion, 28.0F), 0L, 2.0F, 0L, 0, 0.0F, composerImpl, 390, 58);
            // Closes the box node opened by startReusableNode above.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * My-books navigation icon, described by nav_my_books, the same string as its label.
     */
    private static final Unit myBooksIcon$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            IconKt.render(BookIcons.books(), StringResources.stringResource(composerImpl, R.string.nav_my_books), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Home navigation icon, built from a path on first use and then served from
     * HomeIconCache.cached.
     */
    private static final Unit homeIcon$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // A null cache value means the icon has not yet been built; once it is set, later
            // executions skip the whole build block.
            ImageVector icon = HomeIconCache.cached;
            // The icon is built once and then cached
            if (icon == null) {
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Home", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int defaultFillType = VectorDefaults.defaultFillType;
                SolidColor fill = new SolidColor(ColorConstants.black);
                PathBuilder path = new PathBuilder(1);
                // Outline trace: (10,20) up to (10,14), across to (14,14), down to (14,20), across
                // to (19,20), up to (19,12), out to (22,12), up to the peak at (12,3), down to
                // (2,12), across to (5,12), down to (5,20), then closing back to (10,20).
                path.moveTo(10.0F, 20.0F);
                // The drop from (10,20) to (10,14) and back at x = 14 leaves a doorway 4 wide and
                // 6 tall open at the bottom edge.
                path.verticalLineToRelative(-6.0F);
                path.horizontalLineToRelative(4.0F);
                path.verticalLineToRelative(6.0F);
                path.horizontalLineToRelative(5.0F);
                path.verticalLineToRelative(-8.0F);
                path.horizontalLineToRelative(3.0F);
                path.lineTo(12.0F, 3.0F);
                path.lineTo(2.0F, 12.0F);
                path.horizontalLineToRelative(3.0F);
                path.verticalLineToRelative(8.0F);
                path.close();
                ImageVectorBuilder.addPath(builder, path.nodes, 0, fill);
                icon = builder.build();
                // Stored after the build, so this body shares one ImageVector across all later
                // executions.
                HomeIconCache.cached = icon;
            }
            // The content description comes from nav_activity, the same string that
            // activityNavLabel$lambda displays.
            IconKt.render(icon, StringResources.stringResource(composerImpl, R.string.nav_activity), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label for sharing the stats as a post, from profile_stats_share_post_bookwyrm.
     */
    private static final Unit sharePostLabel$lambda(ColumnScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.profile_stats_share_post_bookwyrm), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Cancel label for the post form, from post_btn_cancel.
     */
    private static final Unit postCancelButtonLabel$lambda(ColumnScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.post_btn_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label for rejecting a follow request.
     */
    private static final Unit rejectRequestLabel$lambda(ColumnScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.follow_request_reject), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Cancel label for the profile edit form, from profile_edit_cancel rather than from the post
     * or platform cancel strings.
     */
    private static final Unit profileEditCancelLabel$lambda(ColumnScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.profile_edit_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the same post_btn_cancel string as postCancelButtonLabel$lambda, so editing that
     * resource changes both labels.
     */
    private static final Unit postCancelLabel$lambda(ColumnScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.post_btn_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label under the profile navigation item, with the shared navigation argument list.
     */
    private static final Unit profileNavLabel$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.nav_profile), null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, composerImpl, 0, 24960, 241662);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Notifications navigation icon, taking a BoxScope that it does not pass on to the icon call.
     */
    private static final Unit notificationsIcon$lambda(BoxScope scope, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            // The vector comes from StringResources.notificationsIcon(), while the content
            // description comes from nav_notifications.
            IconKt.render(StringResources.notificationsIcon(), StringResources.stringResource(composerImpl, R.string.nav_notifications), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Icon for the floating post button, described by post_fab_desc.
     */
    private static final Unit postFabIcon$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // The vector is supplied by ModifierBuilders.fabIcon() and is drawn at its default
            // size with no tint.
            IconKt.render(ModifierBuilders.fabIcon(), StringResources.stringResource(composerImpl, R.string.post_fab_desc), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Title for the user profile screen, emphasised like the profile edit dialog title.
     */
    private static final Unit userProfileTitle$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.user_profile_title), null, 0L, 0L, null, ColorDefaults.emphasis, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 1572864, 0, 262078);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Placeholder content that emits nothing in either case.
     */
    private static final Unit emptyContent$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The test is negated: when shouldExecute returns true, nothing is emitted, and only the
        // false outcome does anything, which is calling skipToGroupEnd.
        if (!composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label under the activity navigation item, with the shared navigation argument list.
     */
    private static final Unit activityNavLabel$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.nav_activity), null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, composerImpl, 0, 24960, 241662);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Profile navigation icon, using the same IconSets.person() vector that centeredIcon$lambda
     * draws at size 40.
     */
    private static final Unit profileIcon$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            IconKt.render(IconSets.person(), StringResources.stringResource(composerImpl, R.string.nav_profile), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Hint text for the name field of the profile edit form.
     */
    private static final Unit profileNameHintLabel$lambda(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Unscoped mask 3 against 2, the same test as the other hint labels.
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Text.render(StringResources.stringResource(composerImpl, R.string.profile_edit_name_hint), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
