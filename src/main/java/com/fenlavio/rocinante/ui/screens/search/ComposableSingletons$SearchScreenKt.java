/*
 * Supplies fourteen prebuilt content objects for the search screen: tab labels, icons, section
 * headers, follow controls, a loading row and a default avatar. The static block builds each field
 * once as a z40 keyed by an int, and INSTANCE getters whose names carry that key return them.
 * Fourteen public static invoke methods forward to private renders with matching suffixes. Each
 * render casts the composer to h70, lets impl.X choose between emitting and calling a0, and
 * returns as3.a. Two renders open a layout node with k0, fill it with setters and children, then
 * close it with r(true).
 */
package com.fenlavio.rocinante.ui.screens.search;

import com.fenlavio.rocinante.R;

import unnamed.a70;
import unnamed.ae1;
import unnamed.af1;
import unnamed.as3;
import unnamed.ay2;
import unnamed.by2;
import unnamed.c83;
import unnamed.d71;
import unnamed.df1;
import unnamed.e71;
import unnamed.h70;
import unnamed.hl3;
import unnamed.hq2;
import unnamed.ir3;
import unnamed.iy1;
import unnamed.kr3;
import unnamed.lk2;
import unnamed.n12;
import unnamed.n41;
import unnamed.np;
import unnamed.q12;
import unnamed.qk3;
import unnamed.rc1;
import unnamed.rf1;
import unnamed.s50;
import unnamed.sk;
import unnamed.tt;
import unnamed.u50;
import unnamed.u70;
import unnamed.uq3;
import unnamed.v60;
import unnamed.w20;
import unnamed.w60;
import unnamed.wp1;
import unnamed.xe1;
import unnamed.xg1;
import unnamed.y20;
import unnamed.z3;
import unnamed.z40;
import unnamed.z8;
import unnamed.zx2;

/**
 * Holds no state besides the fourteen private static fields, which only the static block assigns.
 */
public final class ComposableSingletons$SearchScreenKt {

    /**
     * Java creates INSTANCE before the static block runs, and its implicit constructor reads no
     * fields, so the still-null fields are never observed through it.
     */
    public static final ComposableSingletons$SearchScreenKt INSTANCE = new ComposableSingletons$SearchScreenKt();

    /**
     * The six fields typed d71 share names with renders taking (composer, changed). The eight
     * typed e71 share names with renders that take a wp1 or by2 scope first.
     */
    private static d71 clearIconContent;

    private static d71 toolsIconContent;

    private static d71 booksTabContent;

    private static d71 usersTabContent;

    private static e71 addBookManuallyButtonContent;

    private static e71 localSectionHeaderContent;

    private static e71 instanceSectionHeaderContent;

    private static e71 remoteLoadingContent;

    private static e71 bookCloseButtonContent;

    private static d71 userProfileTitleContent;

    private static d71 defaultAvatarContent;

    private static e71 unfollowButtonContent;

    private static e71 followButtonContent;

    private static e71 loadMoreButtonContent;

    static {
        // Keys and getter names match one to one, and a negative key is spelled with a leading
        // underscore: the -583180981 entry comes back from getLambda$_583180981$app. Within each
        // of s50 and u50 the int differs for every field. The u50 values 6 to 13 do not follow
        // field order, so match entries by key, not by position.
        s50 clearIcon = new s50(20);
        ComposableSingletons$SearchScreenKt.clearIconContent = new z40(-583180981, clearIcon, false);
        s50 toolsIcon = new s50(23);
        ComposableSingletons$SearchScreenKt.toolsIconContent = new z40(-939684176, toolsIcon, false);
        s50 booksTab = new s50(24);
        ComposableSingletons$SearchScreenKt.booksTabContent = new z40(200622670, booksTab, false);
        s50 usersTab = new s50(25);
        ComposableSingletons$SearchScreenKt.usersTabContent = new z40(2109173111, usersTab, false);
        u50 addBookManuallyButton = new u50(12);
        ComposableSingletons$SearchScreenKt.addBookManuallyButtonContent = new z40(2025473992, addBookManuallyButton, false);
        u50 localSectionHeader = new u50(13);
        ComposableSingletons$SearchScreenKt.localSectionHeaderContent = new z40(-1192796936, localSectionHeader, false);
        u50 instanceSectionHeader = new u50(6);
        ComposableSingletons$SearchScreenKt.instanceSectionHeaderContent = new z40(-1846682335, instanceSectionHeader, false);
        u50 remoteLoading = new u50(7);
        ComposableSingletons$SearchScreenKt.remoteLoadingContent = new z40(-1114506880, remoteLoading, false);
        u50 bookCloseButton = new u50(8);
        ComposableSingletons$SearchScreenKt.bookCloseButtonContent = new z40(-1715322355, bookCloseButton, false);
        s50 userProfileTitle = new s50(21);
        ComposableSingletons$SearchScreenKt.userProfileTitleContent = new z40(1307569876, userProfileTitle, false);
        s50 defaultAvatar = new s50(22);
        ComposableSingletons$SearchScreenKt.defaultAvatarContent = new z40(718715630, defaultAvatar, false);
        u50 unfollowButton = new u50(9);
        ComposableSingletons$SearchScreenKt.unfollowButtonContent = new z40(2028846337, unfollowButton, false);
        u50 followButton = new u50(10);
        ComposableSingletons$SearchScreenKt.followButtonContent = new z40(2047602079, followButton, false);
        u50 loadMoreButton = new u50(11);
        ComposableSingletons$SearchScreenKt.loadMoreButtonContent = new z40(-1105888916, loadMoreButton, false);
    }

    /**
     * Each invoke method passes its arguments straight to the private render with the same suffix
     * and returns its result unchanged. Its only job is to give outside code a path to the private
     * bodies.
     */
    public static as3 invokeLocalSectionHeader(wp1 scope, a70 composer, int changed) {
        return renderLocalSectionHeader(scope, composer, changed);
    }

    public static as3 invokeBooksTab(a70 composer, int changed) {
        return renderBooksTab(composer, changed);
    }

    public static as3 invokeFollowButton(by2 scope, a70 composer, int changed) {
        return renderFollowButton(scope, composer, changed);
    }

    public static as3 invokeUserProfileTitle(a70 composer, int changed) {
        return renderUserProfileTitle(composer, changed);
    }

    public static as3 invokeUnfollowButton(by2 scope, a70 composer, int changed) {
        return renderUnfollowButton(scope, composer, changed);
    }

    public static as3 invokeToolsIcon(a70 composer, int changed) {
        return renderToolsIcon(composer, changed);
    }

    public static as3 invokeRemoteLoading(wp1 scope, a70 composer, int changed) {
        return renderRemoteLoading(scope, composer, changed);
    }

    public static as3 invokeAddBookManuallyButton(by2 scope, a70 composer, int changed) {
        return renderAddBookManuallyButton(scope, composer, changed);
    }

    public static as3 invokeLoadMoreButton(by2 scope, a70 composer, int changed) {
        return renderLoadMoreButton(scope, composer, changed);
    }

    public static as3 invokeUsersTab(a70 composer, int changed) {
        return renderUsersTab(composer, changed);
    }

    public static as3 invokeClearIcon(a70 composer, int changed) {
        return renderClearIcon(composer, changed);
    }

    public static as3 invokeDefaultAvatar(a70 composer, int changed) {
        return renderDefaultAvatar(composer, changed);
    }

    /**
     * Unlike the plain labels, this call passes n41.n as the sixth argument and the ir3 value's
     * field h as the style. With that argument set the trailing ints become 1572864 and 131006
     * instead of 0 and 262142.
     */
    private static final as3 renderUserProfileTitle(a70 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        // The cast throws ClassCastException for any composer that is not an h70, and every render
        // here shares that precondition.
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            qk3.b(rc1.z(impl, R.string.user_profile_title), null, 0L, 0L, null, n41.n, 0L, null, 0L, 0, false, 0, 0,
                    null, ((ir3) impl.k(kr3.a)).h, impl, 1572864, 0, 131006);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * Mask 3 keeps bits 0 and 1. For changed = 2, shouldCompose is false with forceFlag 0; for
     * changed = 3, it is true with forceFlag 1; for changed = 0, it is true with forceFlag 0.
     */
    private static final as3 renderBooksTab(a70 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            qk3.b(rc1.z(impl, R.string.search_tab_books), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, impl, 0, 0, 262142);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * Emits three items in a fixed order. First the z8.A() icon with a null description, passed
     * with 48 instead of 0 as the first trailing int. Then ae1.e with c83.r(n12.a, 8.0F). Then the
     * R.string.add_book_manually_btn label.
     */
    private static final as3 renderAddBookManuallyButton(by2 scope, a70 composer, int changed) {
        // Because the by2 scope comes first, mask 0x11 tests bits 0 and 4, so changed = 16 gives
        // shouldCompose false and 17 gives true.
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            xe1.a(z8.A(), null, null, 0L, impl, 48, 12);
            ae1.e(impl, c83.r(n12.a, 8.0F));
            qk3.b(rc1.z(impl, R.string.add_book_manually_btn), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, impl, 0, 0, 262142);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * The unfollow and follow bodies differ only in R.string.follow_btn_unfollow versus
     * R.string.follow_btn_follow. Neither reads its scope, and neither decides which of the two is
     * shown.
     */
    private static final as3 renderUnfollowButton(by2 scope, a70 composer, int changed) {
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            qk3.b(rc1.z(impl, R.string.follow_btn_unfollow), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, impl, 0, 0, 262142);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    private static final as3 renderFollowButton(by2 scope, a70 composer, int changed) {
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            qk3.b(rc1.z(impl, R.string.follow_btn_follow), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, impl, 0, 0, 262142);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * Has the same shape as renderBooksTab, with R.string.search_tab_users as the text.
     */
    private static final as3 renderUsersTab(a70 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            qk3.b(rc1.z(impl, R.string.search_tab_users), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, impl, 0, 0, 262142);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * This is the only render without a scope that opens a layout node. Its measure policy comes
     * from tt.c(z3.m, false), and the bare n12.a companion is materialized as the node's modifier.
     */
    private static final as3 renderDefaultAvatar(a70 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            iy1 measurePolicy = tt.c(z3.m, false);
            // Long.hashCode folds T as (int)(T ^ (T >>> 32)). For T = 0xFFFFFFFF00000000, the high
            // half 0xFFFFFFFF XOR the low half 0 gives -1 as an int.
            int compositeKey = Long.hashCode(impl.T);
            lk2 localMap = impl.m();
            n12 modifierCompanion = n12.a;
            q12 materializedModifier = z8.L(impl, modifierCompanion);
            w60.c.getClass();
            u70 nodeFactory = v60.b;
            // Start the layout node: create it when inserting, reuse it otherwise
            impl.k0();
            // impl.S decides whether l builds the node from nodeFactory or t0 runs. In both cases
            // the five setters that follow store the policy, the map, the key, v60.h and the
            // modifier.
            if (impl.S) {
                impl.l(nodeFactory);
            } else {
                impl.t0();
            }
            xg1.L(impl, v60.f, measurePolicy);
            xg1.L(impl, v60.e, localMap);
            xg1.C(impl, compositeKey, v60.g);
            xg1.K(impl, v60.h);
            xg1.L(impl, v60.d, materializedModifier);
            // The icon is emitted after the setters and before r(true). Its own modifier,
            // c83.n(n12.a, 32.0F), is separate from the node's modifier and goes with trailing
            // ints 384 and 0.
            rf1 icon = af1.z();
            String description = rc1.z(impl, R.string.profile_default_avatar_desc);
            // The tint comes from field s of the w20 value read through y20.a, the same field the
            // loading text below uses as its colour.
            long tint = ((w20) impl.k(y20.a)).s;
            xe1.a(icon, description, c83.n(modifierCompanion, 32.0F), tint, impl, 384, 0);
            // r(true) pairs with the k0 at the top of this body, after the single icon child.
            impl.r(true);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * This label-only body passes R.string.search_load_more in the same call form as the follow
     * buttons.
     */
    private static final as3 renderLoadMoreButton(by2 scope, a70 composer, int changed) {
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            qk3.b(rc1.z(impl, R.string.search_load_more), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, impl, 0, 0, 262142);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * Builds a row node. Its modifier is z8.R applied to c83.d(n12.a, 1.0F) with 0.0F, 12.0F and
     * 1, and its alignment is z3.s. zx2.a gets 54 here, where the explore progress row passes 6
     * with z3.r.
     */
    private static final as3 renderRemoteLoading(wp1 scope, a70 composer, int changed) {
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            n12 modifierCompanion = n12.a;
            q12 modifier = z8.R(c83.d(modifierCompanion, 1.0F), 0.0F, 12.0F, 1);
            np alignment = z3.s;
            ay2 measurePolicy = zx2.a(sk.e, alignment, impl, 54);
            // The composite key is Long.hashCode(impl.T), so T = 0x100000002 yields 1 ^ 2 = 3.
            int compositeKey = Long.hashCode(impl.T);
            lk2 localMap = impl.m();
            q12 materializedModifier = z8.L(impl, modifier);
            w60.c.getClass();
            u70 nodeFactory = v60.b;
            // Start the layout node: create it when inserting, reuse it otherwise
            impl.k0();
            // impl.S picks between creating the node through l and calling t0. The setters below
            // must still follow the choice.
            if (impl.S) {
                impl.l(nodeFactory);
            } else {
                impl.t0();
            }
            xg1.L(impl, v60.f, measurePolicy);
            xg1.L(impl, v60.e, localMap);
            xg1.C(impl, compositeKey, v60.g);
            xg1.K(impl, v60.h);
            xg1.L(impl, v60.d, materializedModifier);
            // Emits three children in a fixed order: hq2.a with a c83.n(n12.a, 18.0F) modifier and
            // 2.0F, then ae1.e with c83.r(n12.a, 12.0F), then the loading text. Swapping them
            // changes their order inside the node.
            hq2.a(c83.n(modifierCompanion, 18.0F), 0L, 2.0F, 0L, 0, 0.0F, impl, 390, 58);
            ae1.e(impl, c83.r(modifierCompanion, 12.0F));
            String text = rc1.z(impl, R.string.search_remote_loading);
            hl3 textStyle = ((ir3) impl.k(kr3.a)).l;
            // The text takes its colour from w20 field s and its style from ir3 field l, so the
            // final int is 131066 rather than 262142.
            qk3.b(text, null, ((w20) impl.k(y20.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle,
                    impl, 0, 0, 131066);
            // r(true) pairs with the k0 above, after all three children.
            impl.r(true);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * Hands the resolved string to SearchScreenKt.SearchSectionHeader. renderInstanceSectionHeader
     * does the same with R.string.search_instance_section, so both headers go through one
     * function.
     */
    private static final as3 renderLocalSectionHeader(wp1 scope, a70 composer, int changed) {
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            SearchScreenKt.SearchSectionHeader(rc1.z(impl, R.string.search_local_section), impl, 0);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * Passes R.string.book_close in the plain label form. The by2 scope is never read.
     */
    private static final as3 renderBookCloseButton(by2 scope, a70 composer, int changed) {
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            qk3.b(rc1.z(impl, R.string.book_close), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    impl, 0, 0, 262142);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    private static final as3 renderInstanceSectionHeader(wp1 scope, a70 composer, int changed) {
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            SearchScreenKt.SearchSectionHeader(rc1.z(impl, R.string.search_instance_section), impl, 0);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * Passes the same uq3.w() icon as the explore screen's remove-filter body, here with
     * R.string.search_clear as its text.
     */
    private static final as3 renderClearIcon(a70 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            xe1.a(uq3.w(), rc1.z(impl, R.string.search_clear), null, 0L, impl, 0, 12);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * Passes df1.F() with R.string.search_tools_instance, using the same gate and trailing 0 and
     * 12 as the other icon bodies.
     */
    private static final as3 renderToolsIcon(a70 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            xe1.a(df1.F(), rc1.z(impl, R.string.search_tools_instance), null, 0L, impl, 0, 12);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * These two forwarders follow the same pattern as the ones near the top: they pass their
     * arguments through and return the render's result.
     */
    public static as3 invokeInstanceSectionHeader(wp1 scope, a70 composer, int changed) {
        return renderInstanceSectionHeader(scope, composer, changed);
    }

    public static as3 invokeBookCloseButton(by2 scope, a70 composer, int changed) {
        return renderBookCloseButton(scope, composer, changed);
    }

    /**
     * Instance getters over static fields. Once INSTANCE is reachable from outside the class,
     * initialization has completed, so each getter returns the z40 built for its key.
     */
    public final e71 getLambda$_1105888916$app() {
        return ComposableSingletons$SearchScreenKt.loadMoreButtonContent;
    }

    public final e71 getLambda$_1114506880$app() {
        return ComposableSingletons$SearchScreenKt.remoteLoadingContent;
    }

    public final e71 getLambda$_1192796936$app() {
        return ComposableSingletons$SearchScreenKt.localSectionHeaderContent;
    }

    public final e71 getLambda$_1715322355$app() {
        return ComposableSingletons$SearchScreenKt.bookCloseButtonContent;
    }

    public final e71 getLambda$_1846682335$app() {
        return ComposableSingletons$SearchScreenKt.instanceSectionHeaderContent;
    }

    public final d71 getLambda$_583180981$app() {
        return ComposableSingletons$SearchScreenKt.clearIconContent;
    }

    public final d71 getLambda$_939684176$app() {
        return ComposableSingletons$SearchScreenKt.toolsIconContent;
    }

    public final d71 getLambda$1307569876$app() {
        return ComposableSingletons$SearchScreenKt.userProfileTitleContent;
    }

    public final d71 getLambda$200622670$app() {
        return ComposableSingletons$SearchScreenKt.booksTabContent;
    }

    public final e71 getLambda$2025473992$app() {
        return ComposableSingletons$SearchScreenKt.addBookManuallyButtonContent;
    }

    public final e71 getLambda$2028846337$app() {
        return ComposableSingletons$SearchScreenKt.unfollowButtonContent;
    }

    public final e71 getLambda$2047602079$app() {
        return ComposableSingletons$SearchScreenKt.followButtonContent;
    }

    public final d71 getLambda$2109173111$app() {
        return ComposableSingletons$SearchScreenKt.usersTabContent;
    }

    public final d71 getLambda$718715630$app() {
        return ComposableSingletons$SearchScreenKt.defaultAvatarContent;
    }
}
