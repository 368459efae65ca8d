/*
 * Holds ten prebuilt content objects for the explore screen and the render bodies that share their
 * names. The static block builds each field once as a z40 from a keyed j50 or k50 value, and
 * INSTANCE getters whose names carry the same integer key return those fields. Ten public static
 * invoke methods forward to private renders. Each render casts the composer to h70 and asks impl.X
 * whether to emit. It then either emits its content or calls a0, and returns the shared as3.a
 * value. The placeholder emits nothing in either case.
 */
package com.fenlavio.rocinante.ui.screens.search;

import com.fenlavio.rocinante.R;

import unnamed.a70;
import unnamed.ae1;
import unnamed.as3;
import unnamed.ay2;
import unnamed.by2;
import unnamed.c83;
import unnamed.d71;
import unnamed.e71;
import unnamed.h70;
import unnamed.hl3;
import unnamed.hq2;
import unnamed.ir3;
import unnamed.j50;
import unnamed.k50;
import unnamed.kr3;
import unnamed.lk2;
import unnamed.n12;
import unnamed.np;
import unnamed.q12;
import unnamed.qk3;
import unnamed.rc1;
import unnamed.sk;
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
import unnamed.zj1;
import unnamed.zx2;

/**
 * The only state is the ten private static fields, and the static block below is the only code
 * that assigns them.
 */
public final class ComposableSingletons$ExploreScreenKt {

    /**
     * Java runs static initializers in textual order, so INSTANCE is created before the static
     * block fills the fields. Its implicit constructor reads none of them, so the fields are still
     * null at that moment and nothing sees it.
     */
    public static final ComposableSingletons$ExploreScreenKt INSTANCE = new ComposableSingletons$ExploreScreenKt();

    /**
     * Of the ten fields, the four typed d71 share names with renders taking only (composer,
     * changed). The six typed e71 share names with renders that also take a leading wp1 or by2
     * scope.
     */
    private static d71 backIconContent;

    private static e71 noFiltersTextContent;

    private static e71 progressIndicatorContent;

    private static e71 sourceCreditContent;

    private static e71 searchButtonContent;

    private static d71 subjectSearchButtonContent;

    private static d71 removeFilterIconContent;

    private static d71 placeholderContent;

    private static e71 cancelButtonContent;

    private static e71 editionsPickButtonContent;

    static {
        // Each field is built once as z40(key, value, false). The key reappears in the name of the
        // getter that returns it, with a leading underscore for a minus sign, so the -56715940
        // entry comes back from getLambda$_56715940$app. Within each of j50 and k50, the int
        // passed here differs for every field.
        k50 backIcon = new k50(14);
        ComposableSingletons$ExploreScreenKt.backIconContent = new z40(1063451633, backIcon, false);
        j50 noFiltersText = new j50(12);
        ComposableSingletons$ExploreScreenKt.noFiltersTextContent = new z40(647572483, noFiltersText, false);
        j50 progressIndicator = new j50(13);
        ComposableSingletons$ExploreScreenKt.progressIndicatorContent = new z40(1301435308, progressIndicator, false);
        j50 sourceCredit = new j50(14);
        ComposableSingletons$ExploreScreenKt.sourceCreditContent = new z40(602182078, sourceCredit, false);
        j50 searchButton = new j50(15);
        ComposableSingletons$ExploreScreenKt.searchButtonContent = new z40(742801154, searchButton, false);
        k50 subjectSearchButton = new k50(15);
        ComposableSingletons$ExploreScreenKt.subjectSearchButtonContent = new z40(-56715940, subjectSearchButton, false);
        k50 removeFilterIcon = new k50(16);
        ComposableSingletons$ExploreScreenKt.removeFilterIconContent = new z40(172653477, removeFilterIcon, false);
        k50 placeholder = new k50(17);
        ComposableSingletons$ExploreScreenKt.placeholderContent = new z40(402179286, placeholder, false);
        j50 cancelButton = new j50(16);
        ComposableSingletons$ExploreScreenKt.cancelButtonContent = new z40(306122615, cancelButton, false);
        j50 editionsPickButton = new j50(17);
        ComposableSingletons$ExploreScreenKt.editionsPickButtonContent = new z40(2115055950, editionsPickButton, false);
    }

    /**
     * The public static forwarders take the same parameters as the private renders and return
     * their result unchanged, so code outside the class can reach those bodies. They add no logic.
     */
    public static as3 invokeSourceCredit(wp1 scope, a70 composer, int changed) {
        return renderSourceCredit(scope, composer, changed);
    }

    public static as3 invokeEditionsPickButton(by2 scope, a70 composer, int changed) {
        return renderEditionsPickButton(scope, composer, changed);
    }

    public static as3 invokeCancelButton(by2 scope, a70 composer, int changed) {
        return renderCancelButton(scope, composer, changed);
    }

    public static as3 invokeBackIcon(a70 composer, int changed) {
        return renderBackIcon(composer, changed);
    }

    public static as3 invokePlaceholder(a70 composer, int changed) {
        return renderPlaceholder(composer, changed);
    }

    public static as3 invokeNoFiltersText(wp1 scope, a70 composer, int changed) {
        return renderNoFiltersText(scope, composer, changed);
    }

    public static as3 invokeSearchButton(by2 scope, a70 composer, int changed) {
        return renderSearchButton(scope, composer, changed);
    }

    public static as3 invokeRemoveFilterIcon(a70 composer, int changed) {
        return renderRemoveFilterIcon(composer, changed);
    }

    public static as3 invokeProgressIndicator(wp1 scope, a70 composer, int changed) {
        return renderProgressIndicator(scope, composer, changed);
    }

    public static as3 invokeSubjectSearchButton(a70 composer, int changed) {
        return renderSubjectSearchButton(composer, changed);
    }

    /**
     * Without a scope parameter, mask 3 keeps bits 0 and 1. For changed = 2, shouldCompose is
     * false and forceFlag is 0; for changed = 3, shouldCompose is true and forceFlag is 1. Both
     * values go to impl.X, whose answer picks between drawing the icon and calling a0.
     */
    private static final as3 renderBackIcon(a70 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        // This cast throws ClassCastException for any composer that is not an h70, so every render
        // in the class requires an h70 composer.
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            // Draws zj1.D() with the R.string.action_back text as its second argument. The
            // trailing 0 and 12 belong to this argument set.
            xe1.a(zj1.D(), rc1.z(impl, R.string.action_back), null, 0L, impl, 0, 12);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * With a leading scope parameter the tested bit moves up. Mask 0x11 keeps bits 0 and 4, so
     * changed = 16 gives shouldCompose false, while 17 or 0 give true. The scope itself is never
     * read here.
     */
    private static final as3 renderProgressIndicator(wp1 scope, a70 composer, int changed) {
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            q12 modifier = z8.P(c83.d(n12.a, 1.0F), 24.0F);
            np alignment = z3.r;
            ay2 measurePolicy = zx2.a(sk.e, alignment, impl, 6);
            // Long.hashCode folds the 64-bit impl.T into an int as (int)(T ^ (T >>> 32)). For T =
            // 0x100000002 that is 1 ^ 2 = 3, the value later handed to xg1.C.
            int compositeKey = Long.hashCode(impl.T);
            lk2 localMap = impl.m();
            q12 materializedModifier = z8.L(impl, modifier);
            w60.c.getClass();
            u70 nodeFactory = v60.b;
            // Start the layout node: create it when inserting, reuse it otherwise
            impl.k0();
            // impl.S decides whether l builds a node from nodeFactory or t0 runs instead. Either
            // way, the five setters below follow.
            if (impl.S) {
                impl.l(nodeFactory);
            } else {
                impl.t0();
            }
            // The setters store the measure policy, the local map, the composite key, v60.h and
            // the materialized modifier. All three inputs are computed before k0 and only handed
            // in here.
            xg1.L(impl, v60.f, measurePolicy);
            xg1.L(impl, v60.e, localMap);
            xg1.C(impl, compositeKey, v60.g);
            xg1.K(impl, v60.h);
            xg1.L(impl, v60.d, materializedModifier);
            // hq2.a is the only child emitted between the setters and r(true), and every argument
            // is left at null, 0 or 0.0F alongside the trailing 0 and 63.
            hq2.a(null, 0L, 0.0F, 0L, 0, 0.0F, impl, 0, 63);
            // r(true) pairs with the k0 above, and no other node is opened in this class.
            impl.r(true);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * Follows the same gate as renderBackIcon. Only the icon uq3.w() and the
     * R.string.explore_remove_filter text differ.
     */
    private static final as3 renderRemoveFilterIcon(a70 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            xe1.a(uq3.w(), rc1.z(impl, R.string.explore_remove_filter), null, 0L, impl, 0, 12);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * The by2 scope is accepted but never read. This body, renderCancelButton and
     * renderSearchButton differ only in the string resource they pass.
     */
    private static final as3 renderEditionsPickButton(by2 scope, a70 composer, int changed) {
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            // 262142 goes with this call form, where only the text and composer are given and
            // every other argument is null, 0, 0L or false.
            qk3.b(rc1.z(impl, R.string.explore_editions_pick), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, impl, 0, 0, 262142);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    private static final as3 renderCancelButton(by2 scope, a70 composer, int changed) {
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            qk3.b(rc1.z(impl, R.string.progress_btn_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, impl, 0, 0, 262142);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * When X answers true this body emits nothing and returns. Only a false answer leads to a0, so
     * the placeholder never draws any content.
     */
    private static final as3 renderPlaceholder(a70 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (!impl.X(forceFlag, shouldCompose)) {
            impl.a0();
        }
        return as3.a;
    }

    private static final as3 renderSourceCredit(wp1 scope, a70 composer, int changed) {
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        // ae1.e with c83.f(n12.a, 8.0F) is emitted before the credit text, so it comes first in
        // emission order.
        if (impl.X(forceFlag, shouldCompose)) {
            ae1.e(impl, c83.f(n12.a, 8.0F));
            String text = rc1.z(impl, R.string.explore_source_credit);
            // impl.k with kr3.a and y20.a returns values cast to ir3 and w20, and any other
            // runtime type would throw ClassCastException. renderNoFiltersText repeats both reads,
            // so the two texts share style field l and colour field s.
            hl3 textStyle = ((ir3) impl.k(kr3.a)).l;
            // Passing a colour and a style moves the final int to 131066, against 262142 when both
            // are left at 0L and null.
            qk3.b(text, null, ((w20) impl.k(y20.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle,
                    impl, 0, 0, 131066);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * Has the same shape as renderSourceCredit without the leading ae1.e call, and its text comes
     * from R.string.explore_no_filters.
     */
    private static final as3 renderNoFiltersText(wp1 scope, a70 composer, int changed) {
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            String text = rc1.z(impl, R.string.explore_no_filters);
            hl3 textStyle = ((ir3) impl.k(kr3.a)).l;
            qk3.b(text, null, ((w20) impl.k(y20.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle,
                    impl, 0, 0, 131066);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    private static final as3 renderSearchButton(by2 scope, a70 composer, int changed) {
        boolean shouldCompose = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            qk3.b(rc1.z(impl, R.string.explore_search), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, impl, 0, 0, 262142);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * Uses the same label call as the button bodies but takes no scope. The mask is therefore 3,
     * and changed = 2 is what turns shouldCompose off.
     */
    private static final as3 renderSubjectSearchButton(a70 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        h70 impl = (h70) composer;
        if (impl.X(forceFlag, shouldCompose)) {
            qk3.b(rc1.z(impl, R.string.explore_subject_search), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, impl, 0, 0, 262142);
        } else {
            impl.a0();
        }
        return as3.a;
    }

    /**
     * The getters run on INSTANCE but read static fields. Once a caller outside the class can
     * reach INSTANCE, the static block has finished, so each getter returns the z40 built there.
     */
    public final d71 getLambda$_56715940$app() {
        return ComposableSingletons$ExploreScreenKt.subjectSearchButtonContent;
    }

    public final d71 getLambda$1063451633$app() {
        return ComposableSingletons$ExploreScreenKt.backIconContent;
    }

    public final e71 getLambda$1301435308$app() {
        return ComposableSingletons$ExploreScreenKt.progressIndicatorContent;
    }

    public final d71 getLambda$172653477$app() {
        return ComposableSingletons$ExploreScreenKt.removeFilterIconContent;
    }

    /**
     * Getters are ordered by key rather than by field. The number in each name matches the first
     * z40 argument of the field it returns.
     */
    public final e71 getLambda$2115055950$app() {
        return ComposableSingletons$ExploreScreenKt.editionsPickButtonContent;
    }

    public final e71 getLambda$306122615$app() {
        return ComposableSingletons$ExploreScreenKt.cancelButtonContent;
    }

    public final d71 getLambda$402179286$app() {
        return ComposableSingletons$ExploreScreenKt.placeholderContent;
    }

    public final e71 getLambda$602182078$app() {
        return ComposableSingletons$ExploreScreenKt.sourceCreditContent;
    }

    public final e71 getLambda$647572483$app() {
        return ComposableSingletons$ExploreScreenKt.noFiltersTextContent;
    }

    public final e71 getLambda$742801154$app() {
        return ComposableSingletons$ExploreScreenKt.searchButtonContent;
    }
}
