/*
 * Supplies a fixed set of small UI pieces whose string resources cover shelf actions, reading
 * progress, reviews, quotes, editions and following, each held in a private static field that the
 * static block fills once and that nothing in the class writes again. Each private body method
 * casts the incoming Composer to ComposerImpl and tests its int flag argument. When the test
 * passes, most bodies hand one string to TextKt.b or IconKt.a. A few build a layout node, run a
 * shared et.a.a call or emit nothing. Public static forwarders expose every body by name, and
 * instance getters called on INSTANCE return the stored fields.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.R;

import unnamed.ComposableContentLambdas;
import unnamed.ComposableLambdaImpl;
import unnamed.ComposableSlotLambdas;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.Function2;
import unnamed.Function3;
import unnamed.IconKt;
import unnamed.ImageVector;
import unnamed.MeasurePolicy;
import unnamed.Modifier;
import unnamed.PathBuilder;
import unnamed.ScopedComposableLambdas;
import unnamed.SolidColor;
import unnamed.TextKt;
import unnamed.Unit;
import unnamed.ae1;
import unnamed.af1;
import unnamed.by2;
import unnamed.c83;
import unnamed.ef2;
import unnamed.et;
import unnamed.ir3;
import unnamed.kr3;
import unnamed.lk2;
import unnamed.lt3;
import unnamed.n12;
import unnamed.n41;
import unnamed.qf1;
import unnamed.rc1;
import unnamed.s20;
import unnamed.tt;
import unnamed.u70;
import unnamed.uq3;
import unnamed.v60;
import unnamed.w20;
import unnamed.xg1;
import unnamed.y20;
import unnamed.z3;
import unnamed.z8;
import unnamed.zj1;

/**
 * Carries no instance state of its own; every value lives in static fields, and the single
 * INSTANCE serves as the receiver for the getters at the end of the class.
 */
public final class ComposableSingletons$BookDetailsDialogKt {
    /**
     * Java runs static initialisers in textual order, so INSTANCE is created before the static
     * block fills the fields; the implicit constructor calls no getter, so nothing reads a field
     * while it is still null.
     */
    public static final ComposableSingletons$BookDetailsDialogKt INSTANCE = new ComposableSingletons$BookDetailsDialogKt();
    /**
     * Every Function3 field below is built from a ScopedComposableLambdas and shares its name with
     * a forwarder that takes a by2 scope; every Function2 field is built from a
     * ComposableContentLambdas or a ComposableSlotLambdas and matches a two-argument forwarder.
     */
    private static Function2 placeholderContentLambda;
    private static Function2 closeButtonLambda;
    private static Function2 moreActionsIconLambda;
    private static Function2 changeShelfTitleLambda;
    private static Function2 updateProgressLambda;
    private static Function2 stopReadingLambda;
    private static Function2 editReadDatesLambda;
    private static Function2 chooseEditionLambda;
    private static Function2 addQuoteLambda;
    private static Function2 writeReviewLambda;
    private static Function2 myQuotesReviewsLambda;
    private static Function2 removeFromShelfButtonLambda;
    /**
     * The first of the 21 Function3 fields; the Function2 and Function3 fields are interleaved in
     * this list rather than grouped, so the declared type, not the position, tells which kind a
     * field is.
     */
    private static Function3 updateProgressButtonLambda;
    private static Function3 finishReadingLambda;
    private static Function2 synopsisTabLambda;
    private static Function2 reviewsTabLambda;
    private static Function2 miscTabLambda;
    private static Function3 writeReviewButtonLambda;
    private static Function2 avatarLambda;
    private static Function3 writeReviewLinkLambda;
    private static Function3 editReadDatesButtonLambda;
    private static Function2 placeholderActionLambda;
    private static Function3 cancelButtonLambda;
    private static Function3 confirmRemoveButtonLambda;
    private static Function3 cancelLinkLambda;
    private static Function2 removeFromShelfLambda;
    private static Function2 removeConfirmLambda;
    private static Function3 writeReviewTextLambda;
    private static Function3 reviewPromptSkipLambda;
    private static Function2 reviewPromptTitleLambda;
    private static Function2 reviewPromptTextLambda;
    private static Function2 reviewPromptDragHandleLambda;
    private static Function2 cancelIconButtonLambda;
    private static Function2 ebookTotalHintLambda;
    private static Function3 progressEditSetupLambda;
    private static Function3 postProgressButtonLambda;
    private static Function2 progressDragHandleLambda;
    private static Function2 cancelIconLambda;
    private static Function2 commentHintLambda;
    private static Function2 spoilerHintLambda;
    private static Function2 commentDragHandleLambda;
    private static Function2 closeIconLambda;
    private static Function2 ratingNoneLambda;
    private static Function2 reviewTitleLabelLambda;
    private static Function2 reviewSpoilerHintLambda;
    private static Function2 reviewDragHandleLambda;
    private static Function2 closeIconButtonLambda;
    private static Function2 spoilerHintTextLambda;
    private static Function3 closeLinkLambda;
    private static Function2 reviewDetailTitleLambda;
    private static Function2 defaultAvatarLambda;
    private static Function3 unfollowButtonLambda;
    private static Function3 followButtonLambda;
    private static Function3 closeTextLambda;
    private static Function2 myQuotesTextLambda;
    private static Function3 saveProgressTextLambda;
    private static Function3 cancelProgressButtonLambda;
    private static Function3 saveProgressButtonLambda;
    private static Function3 cancelProgressLinkLambda;
    private static Function2 editReadDatesTextLambda;
    private static Function2 emptySlotLambda;
    private static Function3 cancelTextLambda;
    private static Function2 allLanguagesLambda;

    static {
        // Runs once at class initialisation; each pair of lines makes a holder with a small int
        // and wraps it in a ComposableLambdaImpl with a fixed int key and false, then stores it in
        // the field of the same name.
        ComposableContentLambdas composableB = new ComposableContentLambdas(6);
        // The third argument is false for all 63 ComposableLambdaImpl objects built here, so a new
        // entry written in the same pattern should pass false as well.
        placeholderContentLambda = new ComposableLambdaImpl(703880288, composableB, false);
        ComposableContentLambdas composableB2 = new ComposableContentLambdas(7);
        closeButtonLambda = new ComposableLambdaImpl(1424366848, composableB2, false);
        ComposableContentLambdas composableB3 = new ComposableContentLambdas(13);
        moreActionsIconLambda = new ComposableLambdaImpl(-2098242410, composableB3, false);
        ComposableContentLambdas composableB4 = new ComposableContentLambdas(23);
        changeShelfTitleLambda = new ComposableLambdaImpl(384639126, composableB4, false);
        // ComposableSlotLambdas indices 0 to 17 are each used once, but not in order of
        // appearance, so find a field by its name and not by its place in this block.
        ComposableSlotLambdas composableB5 = new ComposableSlotLambdas(3);
        updateProgressLambda = new ComposableLambdaImpl(-1213129295, composableB5, false);
        ComposableSlotLambdas composableB6 = new ComposableSlotLambdas(7);
        stopReadingLambda = new ComposableLambdaImpl(-97048344, composableB6, false);
        ComposableSlotLambdas composableB7 = new ComposableSlotLambdas(10);
        editReadDatesLambda = new ComposableLambdaImpl(-1441368947, composableB7, false);
        ComposableSlotLambdas composableB8 = new ComposableSlotLambdas(12);
        chooseEditionLambda = new ComposableLambdaImpl(-256471026, composableB8, false);
        ComposableSlotLambdas composableB9 = new ComposableSlotLambdas(13);
        addQuoteLambda = new ComposableLambdaImpl(928426895, composableB9, false);
        ComposableSlotLambdas composableB10 = new ComposableSlotLambdas(14);
        writeReviewLambda = new ComposableLambdaImpl(2113324816, composableB10, false);
        ComposableContentLambdas composableB11 = new ComposableContentLambdas(11);
        myQuotesReviewsLambda = new ComposableLambdaImpl(-996744559, composableB11, false);
        ComposableContentLambdas composableB12 = new ComposableContentLambdas(19);
        removeFromShelfButtonLambda = new ComposableLambdaImpl(701470440, composableB12, false);
        // ScopedComposableLambdas indices 4 to 24 are each used once, one per Function3 field;
        // ComposableContentLambdas likewise uses each index 6 to 29 once.
        ScopedComposableLambdas composableB13 = new ScopedComposableLambdas(13);
        updateProgressButtonLambda = new ComposableLambdaImpl(-1370973931, composableB13, false);
        ScopedComposableLambdas composableB14 = new ScopedComposableLambdas(18);
        finishReadingLambda = new ComposableLambdaImpl(1751705747, composableB14, false);
        ComposableSlotLambdas composableB15 = new ComposableSlotLambdas(11);
        synopsisTabLambda = new ComposableLambdaImpl(-1966206555, composableB15, false);
        ComposableSlotLambdas composableB16 = new ComposableSlotLambdas(15);
        reviewsTabLambda = new ComposableLambdaImpl(179084636, composableB16, false);
        ComposableSlotLambdas composableB17 = new ComposableSlotLambdas(16);
        miscTabLambda = new ComposableLambdaImpl(-463229539, composableB17, false);
        ScopedComposableLambdas composableB18 = new ScopedComposableLambdas(24);
        writeReviewButtonLambda = new ComposableLambdaImpl(1483510764, composableB18, false);
        ComposableSlotLambdas composableB19 = new ComposableSlotLambdas(17);
        avatarLambda = new ComposableLambdaImpl(2106217589, composableB19, false);
        ScopedComposableLambdas composableB20 = new ScopedComposableLambdas(4);
        writeReviewLinkLambda = new ComposableLambdaImpl(1438862356, composableB20, false);
        ScopedComposableLambdas composableB21 = new ScopedComposableLambdas(5);
        editReadDatesButtonLambda = new ComposableLambdaImpl(1716113931, composableB21, false);
        ComposableContentLambdas composableB22 = new ComposableContentLambdas(8);
        placeholderActionLambda = new ComposableLambdaImpl(-1251121087, composableB22, false);
        ScopedComposableLambdas composableB23 = new ScopedComposableLambdas(6);
        cancelButtonLambda = new ComposableLambdaImpl(-1698158046, composableB23, false);
        ScopedComposableLambdas composableB24 = new ScopedComposableLambdas(7);
        confirmRemoveButtonLambda = new ComposableLambdaImpl(-770096101, composableB24, false);
        ScopedComposableLambdas composableB25 = new ScopedComposableLambdas(8);
        cancelLinkLambda = new ComposableLambdaImpl(971547097, composableB25, false);
        ComposableContentLambdas composableB26 = new ComposableContentLambdas(9);
        removeFromShelfLambda = new ComposableLambdaImpl(265654196, composableB26, false);
        ComposableContentLambdas composableB27 = new ComposableContentLambdas(10);
        removeConfirmLambda = new ComposableLambdaImpl(1136475795, composableB27, false);
        ScopedComposableLambdas composableB28 = new ScopedComposableLambdas(9);
        writeReviewTextLambda = new ComposableLambdaImpl(597825311, composableB28, false);
        ScopedComposableLambdas composableB29 = new ScopedComposableLambdas(10);
        reviewPromptSkipLambda = new ComposableLambdaImpl(-1955498787, composableB29, false);
        ComposableContentLambdas composableB30 = new ComposableContentLambdas(12);
        reviewPromptTitleLambda = new ComposableLambdaImpl(1633575608, composableB30, false);
        ComposableContentLambdas composableB31 = new ComposableContentLambdas(14);
        reviewPromptTextLambda = new ComposableLambdaImpl(-1790570089, composableB31, false);
        ComposableContentLambdas composableB32 = new ComposableContentLambdas(15);
        reviewPromptDragHandleLambda = new ComposableLambdaImpl(1747012365, composableB32, false);
        ComposableContentLambdas composableB33 = new ComposableContentLambdas(16);
        cancelIconButtonLambda = new ComposableLambdaImpl(-1117970680, composableB33, false);
        ComposableContentLambdas composableB34 = new ComposableContentLambdas(17);
        ebookTotalHintLambda = new ComposableLambdaImpl(-1375946762, composableB34, false);
        ScopedComposableLambdas composableB35 = new ScopedComposableLambdas(11);
        progressEditSetupLambda = new ComposableLambdaImpl(-367405385, composableB35, false);
        ScopedComposableLambdas composableB36 = new ScopedComposableLambdas(12);
        postProgressButtonLambda = new ComposableLambdaImpl(-42436645, composableB36, false);
        ComposableContentLambdas composableB37 = new ComposableContentLambdas(18);
        progressDragHandleLambda = new ComposableLambdaImpl(-859596005, composableB37, false);
        ComposableContentLambdas composableB38 = new ComposableContentLambdas(20);
        cancelIconLambda = new ComposableLambdaImpl(2117852630, composableB38, false);
        ComposableContentLambdas composableB39 = new ComposableContentLambdas(21);
        commentHintLambda = new ComposableLambdaImpl(-455467137, composableB39, false);
        ComposableContentLambdas composableB40 = new ComposableContentLambdas(22);
        spoilerHintLambda = new ComposableLambdaImpl(-1244656531, composableB40, false);
        ComposableContentLambdas composableB41 = new ComposableContentLambdas(24);
        commentDragHandleLambda = new ComposableLambdaImpl(-940960161, composableB41, false);
        ComposableContentLambdas composableB42 = new ComposableContentLambdas(25);
        closeIconLambda = new ComposableLambdaImpl(-440677692, composableB42, false);
        ComposableContentLambdas composableB43 = new ComposableContentLambdas(26);
        ratingNoneLambda = new ComposableLambdaImpl(772003942, composableB43, false);
        ComposableContentLambdas composableB44 = new ComposableContentLambdas(27);
        reviewTitleLabelLambda = new ComposableLambdaImpl(-1814444836, composableB44, false);
        ComposableContentLambdas composableB45 = new ComposableContentLambdas(28);
        reviewSpoilerHintLambda = new ComposableLambdaImpl(1631717782, composableB45, false);
        ComposableContentLambdas composableB46 = new ComposableContentLambdas(29);
        reviewDragHandleLambda = new ComposableLambdaImpl(274186861, composableB46, false);
        // closeIconButtonLambda takes slot index 0 even though it is assigned well after indices 3
        // to 17, another sign that the order here carries no meaning.
        ComposableSlotLambdas composableB47 = new ComposableSlotLambdas(0);
        closeIconButtonLambda = new ComposableLambdaImpl(652703720, composableB47, false);
        ComposableSlotLambdas composableB48 = new ComposableSlotLambdas(1);
        spoilerHintTextLambda = new ComposableLambdaImpl(-768610346, composableB48, false);
        ScopedComposableLambdas composableB49 = new ScopedComposableLambdas(14);
        closeLinkLambda = new ComposableLambdaImpl(1456292382, composableB49, false);
        ComposableSlotLambdas composableB50 = new ComposableSlotLambdas(2);
        reviewDetailTitleLambda = new ComposableLambdaImpl(1140981157, composableB50, false);
        ComposableSlotLambdas composableB51 = new ComposableSlotLambdas(4);
        defaultAvatarLambda = new ComposableLambdaImpl(855756351, composableB51, false);
        ScopedComposableLambdas composableB52 = new ScopedComposableLambdas(15);
        unfollowButtonLambda = new ComposableLambdaImpl(-1178545170, composableB52, false);
        ScopedComposableLambdas composableB53 = new ScopedComposableLambdas(16);
        followButtonLambda = new ComposableLambdaImpl(-1581328907, composableB53, false);
        ScopedComposableLambdas composableB54 = new ScopedComposableLambdas(17);
        closeTextLambda = new ComposableLambdaImpl(2090206824, composableB54, false);
        ComposableSlotLambdas composableB55 = new ComposableSlotLambdas(5);
        myQuotesTextLambda = new ComposableLambdaImpl(-427596369, composableB55, false);
        ScopedComposableLambdas composableB56 = new ScopedComposableLambdas(19);
        saveProgressTextLambda = new ComposableLambdaImpl(1577764434, composableB56, false);
        ScopedComposableLambdas composableB57 = new ScopedComposableLambdas(20);
        cancelProgressButtonLambda = new ComposableLambdaImpl(-786077228, composableB57, false);
        ScopedComposableLambdas composableB58 = new ScopedComposableLambdas(21);
        saveProgressButtonLambda = new ComposableLambdaImpl(825669529, composableB58, false);
        ScopedComposableLambdas composableB59 = new ScopedComposableLambdas(22);
        cancelProgressLinkLambda = new ComposableLambdaImpl(-542791081, composableB59, false);
        ComposableSlotLambdas composableB60 = new ComposableSlotLambdas(6);
        editReadDatesTextLambda = new ComposableLambdaImpl(-1997222734, composableB60, false);
        ComposableSlotLambdas composableB61 = new ComposableSlotLambdas(8);
        emptySlotLambda = new ComposableLambdaImpl(-418621421, composableB61, false);
        ScopedComposableLambdas composableB62 = new ScopedComposableLambdas(23);
        cancelTextLambda = new ComposableLambdaImpl(-514678092, composableB62, false);
        ComposableSlotLambdas composableB63 = new ComposableSlotLambdas(9);
        allLanguagesLambda = new ComposableLambdaImpl(-365121179, composableB63, false);
    }

    /**
     * Public forwarder that lets code outside the class reach the private body by name; it returns
     * whatever the body returns, and every body returns Unit.INSTANCE.
     */
    public static Unit placeholderContentLambda(Composer composer, int i) {
        return placeholderContentBody(composer, i);
    }

    /**
     * Three-argument forwarder: the by2 scope is passed through to the body, and the composer and
     * flag int keep the same meaning as in the two-argument forwarders.
     */
    public static Unit writeReviewButtonLambda(by2 scope, Composer composer, int i) {
        return writeReviewButtonBody(scope, composer, i);
    }

    public static Unit cancelProgressButtonLambda(by2 scope, Composer composer, int i) {
        return cancelProgressButtonBody(scope, composer, i);
    }

    public static Unit progressDragHandleLambda(Composer composer, int i) {
        return progressDragHandleBody(composer, i);
    }

    public static Unit saveProgressButtonLambda(by2 scope, Composer composer, int i) {
        return saveProgressButtonBody(scope, composer, i);
    }

    /**
     * Forwards to cancelIconButtonBody, whose icon call is identical to that of cancelIconBody, so
     * a change meant for both icons has to be made in both bodies.
     */
    public static Unit cancelIconButtonLambda(Composer composer, int i) {
        return cancelIconButtonBody(composer, i);
    }

    public static Unit confirmRemoveButtonLambda(by2 scope, Composer composer, int i) {
        return confirmRemoveButtonBody(scope, composer, i);
    }

    public static Unit reviewPromptTextLambda(Composer composer, int i) {
        return reviewPromptTextBody(composer, i);
    }

    public static Unit writeReviewTextLambda(by2 scope, Composer composer, int i) {
        return writeReviewTextBody(scope, composer, i);
    }

    public static Unit reviewPromptDragHandleLambda(Composer composer, int i) {
        return reviewPromptDragHandleBody(composer, i);
    }

    public static Unit myQuotesTextLambda(Composer composer, int i) {
        return myQuotesTextBody(composer, i);
    }

    public static Unit commentHintLambda(Composer composer, int i) {
        return commentHintBody(composer, i);
    }

    /**
     * Four bodies pass the book_write_review string to the same text call: writeReviewBody,
     * writeReviewButtonBody, writeReviewLinkBody and writeReviewTextBody; editing one of those
     * calls leaves the other three as they were.
     */
    public static Unit writeReviewLambda(Composer composer, int i) {
        return writeReviewBody(composer, i);
    }

    /**
     * Forwards to closeIconButtonBody, which pairs uq3.w() with the book_close string, unlike
     * closeButtonBody, which uses zj1.D().
     */
    public static Unit closeIconButtonLambda(Composer composer, int i) {
        return closeIconButtonBody(composer, i);
    }

    public static Unit reviewTitleLabelLambda(Composer composer, int i) {
        return reviewTitleLabelBody(composer, i);
    }

    public static Unit addQuoteLambda(Composer composer, int i) {
        return addQuoteBody(composer, i);
    }

    public static Unit closeButtonLambda(Composer composer, int i) {
        return closeButtonBody(composer, i);
    }

    public static Unit removeFromShelfLambda(Composer composer, int i) {
        return removeFromShelfBody(composer, i);
    }

    public static Unit ratingNoneLambda(Composer composer, int i) {
        return ratingNoneBody(composer, i);
    }

    public static Unit unfollowButtonLambda(by2 scope, Composer composer, int i) {
        return unfollowButtonBody(scope, composer, i);
    }

    public static Unit saveProgressTextLambda(by2 scope, Composer composer, int i) {
        return saveProgressTextBody(scope, composer, i);
    }

    public static Unit cancelTextLambda(by2 scope, Composer composer, int i) {
        return cancelTextBody(scope, composer, i);
    }

    /**
     * Forwards to progressEditSetupBody, one of the few text bodies that passes a style-like value
     * read from kr3.a instead of null.
     */
    public static Unit progressEditSetupLambda(by2 scope, Composer composer, int i) {
        return progressEditSetupBody(scope, composer, i);
    }

    public static Unit editReadDatesTextLambda(Composer composer, int i) {
        return editReadDatesTextBody(composer, i);
    }

    public static Unit editReadDatesButtonLambda(by2 scope, Composer composer, int i) {
        return editReadDatesButtonBody(scope, composer, i);
    }

    public static Unit postProgressButtonLambda(by2 scope, Composer composer, int i) {
        return postProgressButtonBody(scope, composer, i);
    }

    public static Unit closeTextLambda(by2 scope, Composer composer, int i) {
        return closeTextBody(scope, composer, i);
    }

    public static Unit changeShelfTitleLambda(Composer composer, int i) {
        return changeShelfTitleBody(composer, i);
    }

    public static Unit ebookTotalHintLambda(Composer composer, int i) {
        return ebookTotalHintBody(composer, i);
    }

    public static Unit synopsisTabLambda(Composer composer, int i) {
        return synopsisTabBody(composer, i);
    }

    /**
     * Forwards to the body that gives IconKt.a a three-dot vector shared through the static ae1.a,
     * so repeated calls reuse one ImageVector object.
     */
    public static Unit moreActionsIconLambda(Composer composer, int i) {
        return moreActionsIconBody(composer, i);
    }

    public static Unit miscTabLambda(Composer composer, int i) {
        return miscTabBody(composer, i);
    }

    public static Unit closeLinkLambda(by2 scope, Composer composer, int i) {
        return closeLinkBody(scope, composer, i);
    }

    public static Unit avatarLambda(Composer composer, int i) {
        return avatarBody(composer, i);
    }

    public static Unit updateProgressLambda(Composer composer, int i) {
        return updateProgressBody(composer, i);
    }

    public static Unit reviewDetailTitleLambda(Composer composer, int i) {
        return reviewDetailTitleBody(composer, i);
    }

    public static Unit reviewPromptTitleLambda(Composer composer, int i) {
        return reviewPromptTitleBody(composer, i);
    }

    public static Unit updateProgressButtonLambda(by2 scope, Composer composer, int i) {
        return updateProgressButtonBody(scope, composer, i);
    }

    public static Unit reviewDragHandleLambda(Composer composer, int i) {
        return reviewDragHandleBody(composer, i);
    }

    public static Unit chooseEditionLambda(Composer composer, int i) {
        return chooseEditionBody(composer, i);
    }

    public static Unit myQuotesReviewsLambda(Composer composer, int i) {
        return myQuotesReviewsBody(composer, i);
    }

    public static Unit removeConfirmLambda(Composer composer, int i) {
        return removeConfirmBody(composer, i);
    }

    /**
     * Forwards to defaultAvatarBody, which builds the same node as avatarBody but gives its icon
     * no modifier.
     */
    public static Unit defaultAvatarLambda(Composer composer, int i) {
        return defaultAvatarBody(composer, i);
    }

    public static Unit commentDragHandleLambda(Composer composer, int i) {
        return commentDragHandleBody(composer, i);
    }

    public static Unit reviewPromptSkipLambda(by2 scope, Composer composer, int i) {
        return reviewPromptSkipBody(scope, composer, i);
    }

    public static Unit closeIconLambda(Composer composer, int i) {
        return closeIconBody(composer, i);
    }

    public static Unit stopReadingLambda(Composer composer, int i) {
        return stopReadingBody(composer, i);
    }

    public static Unit spoilerHintLambda(Composer composer, int i) {
        return spoilerHintBody(composer, i);
    }

    public static Unit finishReadingLambda(by2 scope, Composer composer, int i) {
        return finishReadingBody(scope, composer, i);
    }

    public static Unit placeholderActionLambda(Composer composer, int i) {
        return placeholderActionBody(composer, i);
    }

    /**
     * Forwards to emptySlotBody, one of three bodies that emit nothing on either branch of their
     * flag test.
     */
    public static Unit emptySlotLambda(Composer composer, int i) {
        return emptySlotBody(composer, i);
    }

    public static Unit removeFromShelfButtonLambda(Composer composer, int i) {
        return removeFromShelfButtonBody(composer, i);
    }

    public static Unit reviewSpoilerHintLambda(Composer composer, int i) {
        return reviewSpoilerHintBody(composer, i);
    }

    public static Unit editReadDatesLambda(Composer composer, int i) {
        return editReadDatesBody(composer, i);
    }

    public static Unit cancelButtonLambda(by2 scope, Composer composer, int i) {
        return cancelButtonBody(scope, composer, i);
    }

    public static Unit reviewsTabLambda(Composer composer, int i) {
        return reviewsTabBody(composer, i);
    }

    public static Unit cancelProgressLinkLambda(by2 scope, Composer composer, int i) {
        return cancelProgressLinkBody(scope, composer, i);
    }

    public static Unit followButtonLambda(by2 scope, Composer composer, int i) {
        return followButtonBody(scope, composer, i);
    }

    public static Unit cancelIconLambda(Composer composer, int i) {
        return cancelIconBody(composer, i);
    }

    public static Unit allLanguagesLambda(Composer composer, int i) {
        return allLanguagesBody(composer, i);
    }

    public static Unit writeReviewLinkLambda(by2 scope, Composer composer, int i) {
        return writeReviewLinkBody(scope, composer, i);
    }

    public static Unit cancelLinkLambda(by2 scope, Composer composer, int i) {
        return cancelLinkBody(scope, composer, i);
    }

    public static Unit spoilerHintTextLambda(Composer composer, int i) {
        return spoilerHintTextBody(composer, i);
    }

    /**
     * Looks up book_change_shelf_title through rc1.z and passes it to TextKt.b with every other
     * slot null, zero or false; the trailing int 262142 is the value shared by all plain text
     * bodies in this class.
     */
    private static final Unit changeShelfTitleBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Bit 0 of i is the first argument; the second is false only when the low two bits equal
        // 2, so i = 2 or 6 gives false while i = 0, 1 or 3 gives true. When X returns false, no
        // text call is made.
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_change_shelf_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            // skipToGroupEnd is the only call on this branch, so nothing new is emitted for this
            // group in this pass.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The scoped version of the write-review label; its text call is identical to those in
     * writeReviewBody, writeReviewLinkBody and writeReviewTextBody.
     */
    private static final Unit writeReviewButtonBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Scoped bodies mask with 17, which keeps bits 0 and 4; the second argument is false only
        // when bit 4 is set and bit 0 is clear. For example, i = 16 or 48 (48 & 17 = 16) gives
        // false, while i = 17 or 0 gives true.
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_write_review), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes zj1.D() as the image and the book_close string as the second argument to IconKt.a,
     * followed by null, 0L and the ints 0 and 12; it is the only close icon here built on zj1.D().
     */
    private static final Unit closeButtonBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The cast throws ClassCastException if the Composer is not a ComposerImpl; every body in
        // the class makes the same cast before touching the composer.
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            IconKt.a(zj1.D(), rc1.z(composerImpl, R.string.book_close), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Makes exactly the same IconKt.a call as closeIconBody: uq3.w() with book_close, null, 0L and
     * the ints 0 and 12.
     */
    private static final Unit closeIconButtonBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            IconKt.a(uq3.w(), rc1.z(composerImpl, R.string.book_close), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Text from book_close, identical to closeTextBody. Editing the string resource changes both;
     * editing this call changes only this one.
     */
    private static final Unit closeLinkBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_close), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The two-argument write-review label; because it takes no scope, it tests i with mask 3
     * rather than 17.
     */
    private static final Unit writeReviewBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_write_review), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Makes the same et.a.a call, with null, two 0.0f values, null, 0L and 196608, as the
     * progress, comment and review drag handle bodies. The four stay identical only if they are
     * edited together.
     */
    private static final Unit reviewPromptDragHandleBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            et.a.a(null, 0.0f, 0.0f, null, 0L, composerImpl, 196608);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Unlike the plain text bodies, this passes 2 and 1 in two int slots and field n of the ir3
     * consumed from kr3.a, with trailing ints 28032 and 102398. updateProgressButtonBody passes
     * the same arguments with a different string.
     */
    private static final Unit finishReadingBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_finish_reading), null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, ((ir3) composerImpl.consume(kr3.a)).n, composerImpl, 0, 28032, 102398);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Tab label from book_tab_reviews; synopsisTabBody and miscTabBody have the same shape with
     * their own strings and mask 3.
     */
    private static final Unit reviewsTabBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_tab_reviews), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Scoped book_close text, matching closeLinkBody call for call.
     */
    private static final Unit closeTextBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_close), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Differs from defaultAvatarBody in giving the icon c83.n(modifierCompanion, 18.0f) as its
     * modifier, with flags 384 and 0 instead of null with 0 and 4. Both pass field s of the w20
     * consumed from y20.a.
     */
    private static final Unit avatarBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            // Inlined box layout holding the default avatar icon at 18dp.
            MeasurePolicy measurePolicy = tt.c(z3.m, false);
            // Long.hashCode folds 64 bits into an int as (int)(v ^ (v >>> 32)); for v =
            // 0x1_0000_0002 that gives 1 ^ 2 = 3.
            int keyHash = Long.hashCode(composerImpl.T);
            // The result of composerImpl.m() is read before the node is started and handed to the
            // node below under the v60.e constant.
            lk2 localMap = composerImpl.m();
            n12 modifierCompanion = n12.a;
            // n12.a is kept in modifierCompanion because it is used twice: here for z8.L, and
            // again as the base that c83.n sizes for the icon.
            Modifier modifier = z8.L(composerImpl, modifierCompanion);
            u70 nodeFactory = v60.b;
            // startReusableNode comes before the inserting check and the setters, so the node
            // chosen below is the one those setters receive.
            composerImpl.startReusableNode();
            // On a pass where the composer is inserting, a node is made from v60.b; otherwise the
            // existing node is taken with useNode. The setters below run in both cases.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            // The five xg1 calls pass, in order, the measure policy, the local map, keyHash, v60.h
            // alone and the modifier, each keyed by its own v60 constant. keyHash is the only
            // value that goes through xg1.C.
            xg1.L(composerImpl, v60.f, measurePolicy);
            xg1.L(composerImpl, v60.e, localMap);
            xg1.C(composerImpl, keyHash, v60.g);
            xg1.K(composerImpl, v60.h);
            xg1.L(composerImpl, v60.d, modifier);
            IconKt.a(af1.z(), rc1.z(composerImpl, R.string.profile_default_avatar_desc), c83.n(modifierCompanion, 18.0f), ((w20) composerImpl.consume(y20.a)).s, composerImpl, 384, 0);
            composerImpl.r(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Text from book_remove_confirm; the affirmative button label comes from
     * book_remove_confirm_yes in confirmRemoveButtonBody.
     */
    private static final Unit removeConfirmBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_remove_confirm), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes n41.n in the sixth slot and field h of the ir3 consumed from kr3.a. It uses first
     * flag 1572864 and trailing int 131006 in place of the plain 0 and 262142.
     */
    private static final Unit reviewDetailTitleBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.review_detail_title), null, 0L, 0L, null, n41.n, 0L, null, 0L, 0, false, 0, 0, null, ((ir3) composerImpl.consume(kr3.a)).h, composerImpl, 1572864, 0, 131006);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Text from book_review_prompt_title; reviewPromptTextBody and reviewPromptSkipBody supply the
     * body text and skip label under their own resource keys.
     */
    private static final Unit reviewPromptTitleBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_review_prompt_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the same node as avatarBody with the same calls in the same order, but reads n12.a
     * inline for z8.L and leaves the icon's modifier argument null.
     */
    private static final Unit defaultAvatarBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            // Inlined box layout holding the default avatar icon.
            MeasurePolicy measurePolicy = tt.c(z3.m, false);
            // Same fold as in avatarBody, so a value below 2^32, such as 7, hashes to itself.
            int keyHash = Long.hashCode(composerImpl.T);
            lk2 localMap = composerImpl.m();
            Modifier modifier = z8.L(composerImpl, n12.a);
            u70 nodeFactory = v60.b;
            composerImpl.startReusableNode();
            // The same inserting branch as in avatarBody: a node is created from v60.b on
            // insertion and reused otherwise, before any setter runs.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            xg1.L(composerImpl, v60.f, measurePolicy);
            xg1.L(composerImpl, v60.e, localMap);
            xg1.C(composerImpl, keyHash, v60.g);
            xg1.K(composerImpl, v60.h);
            xg1.L(composerImpl, v60.d, modifier);
            IconKt.a(af1.z(), rc1.z(composerImpl, R.string.profile_default_avatar_desc), null, ((w20) composerImpl.consume(y20.a)).s, composerImpl, 0, 4);
            composerImpl.r(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Text from book_add_quote with every optional slot left at null, zero or false.
     */
    private static final Unit addQuoteBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_add_quote), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Scoped write-review text, using mask 17; its call matches writeReviewButtonBody and
     * writeReviewTextBody.
     */
    private static final Unit writeReviewLinkBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_write_review), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same call as writeReviewLinkBody; the two differ only in the name they are reached by.
     */
    private static final Unit writeReviewTextBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_write_review), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * uq3.w() with the progress_btn_cancel string. cancelIconBody makes the identical call, while
     * the close icon bodies pair the same uq3.w() with book_close.
     */
    private static final Unit cancelIconButtonBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            IconKt.a(uq3.w(), rc1.z(composerImpl, R.string.progress_btn_cancel), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * book_remove_from_shelf with default arguments; removeFromShelfButtonBody passes the same
     * string with field w of the w20 consumed from y20.a in the third slot.
     */
    private static final Unit removeFromShelfBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_remove_from_shelf), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * One of four identical et.a.a bodies; the others are the review prompt, progress and comment
     * drag handles.
     */
    private static final Unit reviewDragHandleBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            et.a.a(null, 0.0f, 0.0f, null, 0L, composerImpl, 196608);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes the vector and the book_more_actions string to IconKt.a with null, 0L and the ints 0
     * and 12, the same trailing values the close icons use.
     */
    private static final Unit moreActionsIconBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            // Reads the shared static ae1.a; a null value is the only case that leads into the
            // path-building block.
            ImageVector moreVert = ae1.a;
            // Builds the three-dot vector once and caches it.
            if (moreVert == null) {
                // Builder named Filled.MoreVert, with a 24 by 24 size and viewport; the remaining
                // 0L, 0, false and 96 arguments are passed as they stand.
                qf1 builder = new qf1("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = lt3.a;
                // All three dots are added with this single SolidColor fill built from s20.b.
                SolidColor fill = new SolidColor(s20.b);
                // The first dot starts at (12, 8), and four relative curves pass through (14, 6),
                // (12, 4) and (10, 6) back to (12, 8), which draws a circle of radius 2 centred at
                // (12, 6).
                PathBuilder path = ef2.f(12.0f, 8.0f);
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f);
                path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                path.close();
                // The second dot runs from (12, 10) through (10, 12), (12, 14) and (14, 12) back
                // to (12, 10), centred at (12, 12).
                path.moveTo(12.0f, 10.0f);
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                path.close();
                // The third dot repeats the second dot's curves six units lower, from (12, 16)
                // round to (12, 20) and back, centred at (12, 18).
                path.moveTo(12.0f, 16.0f);
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                path.close();
                // The points gathered in path.a go to qf1.a together with 0 and the fill, and
                // builder.b() then returns the finished ImageVector.
                qf1.a(builder, path.a, 0, fill);
                moreVert = builder.b();
                // Once stored, later calls find ae1.a non-null and skip the whole build; without
                // this store, every pass would rebuild all three paths.
                ae1.a = moreVert;
            }
            IconKt.a(moreVert, rc1.z(composerImpl, R.string.book_more_actions), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Text from progress_edit_setup with field m of the ir3 consumed from kr3.a, with trailing int
     * 131070 instead of 262142.
     */
    private static final Unit progressEditSetupBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.progress_edit_setup), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((ir3) composerImpl.consume(kr3.a)).m, composerImpl, 0, 0, 131070);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Scoped text from progress_btn_post with the plain default arguments.
     */
    private static final Unit postProgressButtonBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.progress_btn_post), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * book_edit_read_dates text; editReadDatesTextBody is identical, and editReadDatesButtonBody
     * is the scoped copy tested with mask 17.
     */
    private static final Unit editReadDatesBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_edit_read_dates), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * progress_btn_cancel text; cancelTextBody, cancelProgressLinkBody, cancelProgressButtonBody
     * and cancelButtonBody make exactly the same call.
     */
    private static final Unit cancelLinkBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.progress_btn_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits nothing on either branch: when the test passes, it falls straight through to the
     * return, and when it fails, it calls skipToGroupEnd. placeholderActionBody and emptySlotBody
     * share this shape.
     */
    private static final Unit placeholderContentBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The test is negated here. With i = 2, the second argument is false, and skipToGroupEnd
        // runs only when X then returns false.
        if (!composerImpl.X(i & 1, (i & 3) != 2)) {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * book_remove_confirm_yes with field w of the w20 consumed from y20.a in the third slot and
     * trailing int 262138; removeFromShelfButtonBody passes the same field w.
     */
    private static final Unit confirmRemoveButtonBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_remove_confirm_yes), null, ((w20) composerImpl.consume(y20.a)).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262138);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Text from rating_none with default arguments.
     */
    private static final Unit ratingNoneBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.rating_none), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * progress_btn_save text, making the identical call to saveProgressTextBody under mask 17.
     */
    private static final Unit saveProgressButtonBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.progress_btn_save), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Twin of saveProgressButtonBody; the two differ only in name and in the
     * ScopedComposableLambdas index behind their fields.
     */
    private static final Unit saveProgressTextBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.progress_btn_save), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses progress_spoiler_hint, the same string as spoilerHintBody and spoilerHintTextBody, so
     * editing that resource changes all three places at once.
     */
    private static final Unit reviewSpoilerHintBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.progress_spoiler_hint), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Text from book_review_prompt_text with default arguments.
     */
    private static final Unit reviewPromptTextBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_review_prompt_text), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Text from review_title_label with default arguments.
     */
    private static final Unit reviewTitleLabelBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.review_title_label), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Scoped text from book_review_prompt_skip, tested with mask 17. For i = 16, the second
     * argument is false.
     */
    private static final Unit reviewPromptSkipBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_review_prompt_skip), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Tab label from book_tab_synopsis, shaped like reviewsTabBody and miscTabBody.
     */
    private static final Unit synopsisTabBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_tab_synopsis), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same call as editReadDatesBody, with mask 3 and default arguments.
     */
    private static final Unit editReadDatesTextBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_edit_read_dates), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same IconKt.a call as closeIconButtonBody: uq3.w() with book_close.
     */
    private static final Unit closeIconBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            IconKt.a(uq3.w(), rc1.z(composerImpl, R.string.book_close), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Text from book_choose_edition with default arguments.
     */
    private static final Unit chooseEditionBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_choose_edition), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Text from book_editions_all_languages with default arguments.
     */
    private static final Unit allLanguagesBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_editions_all_languages), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * One of five bodies passing progress_btn_cancel to the same text call; two further icon
     * bodies use that string with IconKt.a.
     */
    private static final Unit cancelTextBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.progress_btn_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Scoped progress_btn_cancel text, identical to cancelLinkBody.
     */
    private static final Unit cancelProgressLinkBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.progress_btn_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * progress_spoiler_hint text, identical to spoilerHintTextBody and reviewSpoilerHintBody.
     */
    private static final Unit spoilerHintBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.progress_spoiler_hint), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Plain book_update_progress text. updateProgressButtonBody shows the same string with the
     * extra arguments that finishReadingBody uses.
     */
    private static final Unit updateProgressBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_update_progress), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes 2 and 1 in two int slots and field n of the ir3 from kr3.a, with trailing ints 28032
     * and 102398, matching finishReadingBody argument for argument.
     */
    private static final Unit updateProgressButtonBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_update_progress), null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, ((ir3) composerImpl.consume(kr3.a)).n, composerImpl, 0, 28032, 102398);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Text from progress_ebook_total_hint with default arguments.
     */
    private static final Unit ebookTotalHintBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.progress_ebook_total_hint), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Scoped book_edit_read_dates text, tested with mask 17, so i = 48 leads to the skip branch.
     */
    private static final Unit editReadDatesButtonBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_edit_read_dates), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same string as myQuotesReviewsBody, but with n41.n in the sixth slot, first flag 1572864 and
     * trailing int 262078.
     */
    private static final Unit myQuotesTextBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_my_quotes_reviews), null, 0L, 0L, null, n41.n, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 1572864, 0, 262078);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Scoped progress_btn_cancel text, identical to cancelLinkBody and its other three copies.
     */
    private static final Unit cancelButtonBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.progress_btn_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * follow_btn_follow text; unfollowButtonBody is the same call with follow_btn_unfollow, so
     * which label appears depends on which field the caller takes.
     */
    private static final Unit followButtonBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.follow_btn_follow), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same IconKt.a call as cancelIconButtonBody: uq3.w() with progress_btn_cancel.
     */
    private static final Unit cancelIconBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            IconKt.a(uq3.w(), rc1.z(composerImpl, R.string.progress_btn_cancel), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Drag handle built from the shared et.a.a call with flag 196608.
     */
    private static final Unit progressDragHandleBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            et.a.a(null, 0.0f, 0.0f, null, 0L, composerImpl, 196608);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same et.a.a call as the other three drag handle bodies.
     */
    private static final Unit commentDragHandleBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            et.a.a(null, 0.0f, 0.0f, null, 0L, composerImpl, 196608);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Text from book_stop_reading with default arguments.
     */
    private static final Unit stopReadingBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_stop_reading), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * book_my_quotes_reviews with default arguments; myQuotesTextBody shows the same string with
     * n41.n.
     */
    private static final Unit myQuotesReviewsBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_my_quotes_reviews), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Unlike confirmRemoveButtonBody, it takes no scope and tests mask 3, yet it passes the same
     * field w from y20.a and trailing int 262138.
     */
    private static final Unit removeFromShelfButtonBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_remove_from_shelf), null, ((w20) composerImpl.consume(y20.a)).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262138);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same do-nothing shape as placeholderContentBody.
     */
    private static final Unit placeholderActionBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // With i = 6, the low two bits are 2, so X receives 0 and false.
        if (!composerImpl.X(i & 1, (i & 3) != 2)) {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The third do-nothing body. With i = 3, X receives 1 and true, and the method returns without
     * any call.
     */
    private static final Unit emptySlotBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (!composerImpl.X(i & 1, (i & 3) != 2)) {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * follow_btn_unfollow text, the counterpart of followButtonBody.
     */
    private static final Unit unfollowButtonBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.follow_btn_unfollow), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Text from progress_comment_hint with default arguments.
     */
    private static final Unit commentHintBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.progress_comment_hint), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Tab label from book_tab_misc, shaped like the synopsis and reviews tabs.
     */
    private static final Unit miscTabBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.book_tab_misc), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Scoped progress_btn_cancel text, identical to cancelProgressLinkBody.
     */
    private static final Unit cancelProgressButtonBody(by2 scope, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 17) != 16)) {
            TextKt.b(rc1.z(composerImpl, R.string.progress_btn_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * progress_spoiler_hint text under mask 3, the third copy of that call.
     */
    private static final Unit spoilerHintTextBody(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.X(i & 1, (i & 3) != 2)) {
            TextKt.b(rc1.z(composerImpl, R.string.progress_spoiler_hint), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Getters read the static fields through INSTANCE. No code in the class writes a field after
     * the static block, so each getter returns the same object on every call.
     */
    public final Function2 getCancelIconButtonLambda() {
        return cancelIconButtonLambda;
    }

    /**
     * Returns a Function3, one of the fields built from ScopedComposableLambdas, here with index
     * 15.
     */
    public final Function3 getUnfollowButtonLambda() {
        return unfollowButtonLambda;
    }

    public final Function2 getUpdateProgressLambda() {
        return updateProgressLambda;
    }

    public final Function2 getSpoilerHintLambda() {
        return spoilerHintLambda;
    }

    /**
     * Returns the field named like placeholderActionBody, one of the three bodies that emit
     * nothing.
     */
    public final Function2 getPlaceholderActionLambda() {
        return placeholderActionLambda;
    }

    public final Function3 getUpdateProgressButtonLambda() {
        return updateProgressButtonLambda;
    }

    public final Function2 getEbookTotalHintLambda() {
        return ebookTotalHintLambda;
    }

    public final Function2 getEditReadDatesLambda() {
        return editReadDatesLambda;
    }

    public final Function3 getFollowButtonLambda() {
        return followButtonLambda;
    }

    public final Function3 getCancelButtonLambda() {
        return cancelButtonLambda;
    }

    public final Function2 getReviewPromptTextLambda() {
        return reviewPromptTextLambda;
    }

    public final Function2 getReviewTitleLabelLambda() {
        return reviewTitleLabelLambda;
    }

    public final Function3 getReviewPromptSkipLambda() {
        return reviewPromptSkipLambda;
    }

    public final Function2 getSynopsisTabLambda() {
        return synopsisTabLambda;
    }

    public final Function2 getEditReadDatesTextLambda() {
        return editReadDatesTextLambda;
    }

    /**
     * The returned object is fixed; the vector reuse happens inside the body through ae1.a, not in
     * this getter.
     */
    public final Function2 getMoreActionsIconLambda() {
        return moreActionsIconLambda;
    }

    public final Function2 getChooseEditionLambda() {
        return chooseEditionLambda;
    }

    public final Function2 getAllLanguagesLambda() {
        return allLanguagesLambda;
    }

    public final Function3 getProgressEditSetupLambda() {
        return progressEditSetupLambda;
    }

    public final Function2 getEmptySlotLambda() {
        return emptySlotLambda;
    }

    public final Function3 getPostProgressButtonLambda() {
        return postProgressButtonLambda;
    }

    public final Function2 getMyQuotesTextLambda() {
        return myQuotesTextLambda;
    }

    public final Function2 getCloseIconLambda() {
        return closeIconLambda;
    }

    public final Function2 getCommentHintLambda() {
        return commentHintLambda;
    }

    public final Function2 getMiscTabLambda() {
        return miscTabLambda;
    }

    public final Function3 getCancelTextLambda() {
        return cancelTextLambda;
    }

    public final Function3 getCancelProgressLinkLambda() {
        return cancelProgressLinkLambda;
    }

    public final Function2 getSpoilerHintTextLambda() {
        return spoilerHintTextLambda;
    }

    public final Function3 getConfirmRemoveButtonLambda() {
        return confirmRemoveButtonLambda;
    }

    public final Function3 getCancelProgressButtonLambda() {
        return cancelProgressButtonLambda;
    }

    /**
     * Returns one of the four drag handle fields, built from ComposableContentLambdas index 18.
     */
    public final Function2 getProgressDragHandleLambda() {
        return progressDragHandleLambda;
    }

    public final Function2 getCommentDragHandleLambda() {
        return commentDragHandleLambda;
    }

    public final Function2 getStopReadingLambda() {
        return stopReadingLambda;
    }

    public final Function2 getMyQuotesReviewsLambda() {
        return myQuotesReviewsLambda;
    }

    public final Function2 getRemoveConfirmLambda() {
        return removeConfirmLambda;
    }

    public final Function2 getReviewDetailTitleLambda() {
        return reviewDetailTitleLambda;
    }

    public final Function2 getCloseButtonLambda() {
        return closeButtonLambda;
    }

    public final Function3 getWriteReviewLinkLambda() {
        return writeReviewLinkLambda;
    }

    public final Function3 getCloseLinkLambda() {
        return closeLinkLambda;
    }

    public final Function3 getWriteReviewButtonLambda() {
        return writeReviewButtonLambda;
    }

    public final Function3 getSaveProgressTextLambda() {
        return saveProgressTextLambda;
    }

    public final Function2 getReviewSpoilerHintLambda() {
        return reviewSpoilerHintLambda;
    }

    public final Function2 getReviewPromptTitleLambda() {
        return reviewPromptTitleLambda;
    }

    public final Function3 getEditReadDatesButtonLambda() {
        return editReadDatesButtonLambda;
    }

    public final Function2 getReviewPromptDragHandleLambda() {
        return reviewPromptDragHandleLambda;
    }

    public final Function3 getFinishReadingLambda() {
        return finishReadingLambda;
    }

    public final Function2 getReviewsTabLambda() {
        return reviewsTabLambda;
    }

    public final Function3 getCloseTextLambda() {
        return closeTextLambda;
    }

    public final Function2 getAvatarLambda() {
        return avatarLambda;
    }

    public final Function2 getWriteReviewLambda() {
        return writeReviewLambda;
    }

    public final Function2 getCancelIconLambda() {
        return cancelIconLambda;
    }

    public final Function2 getRemoveFromShelfLambda() {
        return removeFromShelfLambda;
    }

    public final Function2 getReviewDragHandleLambda() {
        return reviewDragHandleLambda;
    }

    public final Function2 getChangeShelfTitleLambda() {
        return changeShelfTitleLambda;
    }

    public final Function3 getWriteReviewTextLambda() {
        return writeReviewTextLambda;
    }

    public final Function2 getCloseIconButtonLambda() {
        return closeIconButtonLambda;
    }

    public final Function2 getRemoveFromShelfButtonLambda() {
        return removeFromShelfButtonLambda;
    }

    /**
     * Returns the first field assigned in the static block, built from ComposableContentLambdas
     * index 6.
     */
    public final Function2 getPlaceholderContentLambda() {
        return placeholderContentLambda;
    }

    public final Function2 getRatingNoneLambda() {
        return ratingNoneLambda;
    }

    public final Function3 getSaveProgressButtonLambda() {
        return saveProgressButtonLambda;
    }

    /**
     * Returns the field built from ComposableSlotLambdas index 4, named like defaultAvatarBody.
     */
    public final Function2 getDefaultAvatarLambda() {
        return defaultAvatarLambda;
    }

    public final Function2 getAddQuoteLambda() {
        return addQuoteLambda;
    }

    /**
     * Returns the Function3 built from ScopedComposableLambdas index 8, named like cancelLinkBody.
     */
    public final Function3 getCancelLinkLambda() {
        return cancelLinkLambda;
    }
}
