/*
 * Holds the fixed pieces of a book-creation form's UI as reusable composable lambdas: button
 * captions, field labels, validation and discard-prompt messages, and three icons, all drawn from
 * string resources. The static initializer builds each of the 34 wrappers once when the class
 * loads, keyed by the number its field name carries. The instance getters hand those shared
 * wrappers out through INSTANCE. Each private body reads its flag word, asks the ComposerImpl
 * whether to compose, and then either emits text, icons and spacers or skips to the group end. The
 * public static methods give every private body a readable name that other classes can call.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.R;

import unnamed.AddIcons;
import unnamed.AddPhotoAlternateIcons;
import unnamed.ButtonContentLambda;
import unnamed.ColorConstants;
import unnamed.ComposableLambdaImpl;
import unnamed.ComposeHelpers;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.CreateBookButtonLambda;
import unnamed.CreateBookFieldLambda;
import unnamed.CreateBookTextLambda;
import unnamed.DateRangeIcons;
import unnamed.Function2;
import unnamed.Function3;
import unnamed.IconComposables;
import unnamed.ImageVector;
import unnamed.ImageVectorBuilder;
import unnamed.ModifierCompanion;
import unnamed.PathBuilder;
import unnamed.RemoveIcons;
import unnamed.RowScope;
import unnamed.SizeModifiers;
import unnamed.SolidColor;
import unnamed.StringResources;
import unnamed.TextComposables;
import unnamed.Unit;
import unnamed.VectorDefaults;

/**
 * The class has no instance fields; all state lives in the static wrappers, so INSTANCE serves
 * only as a receiver for the instance getters near the end.
 */
public final class ComposableSingletons$CreateBookDialogKt {
    /**
     * The getters are instance methods even though they return static fields, so outside callers
     * reach them through this shared object, for example INSTANCE.getLambda$_1025775352$app().
     */
    public static final ComposableSingletons$CreateBookDialogKt INSTANCE = new ComposableSingletons$CreateBookDialogKt();
    /**
     * Function3 fields take a RowScope, a Composer and an int flag word, and hold the captions
     * laid out in a row. Function2 fields take only a Composer and flags, and hold labels,
     * messages and standalone icons. Each field is assigned once in the static initializer and
     * read by its getter.
     */
    private static Function3 _lambda$_989684824;
    private static Function3 _lambda$_240408658;
    private static Function3 _lambda$_931480020;
    private static Function3 lambda$1499541212;
    private static Function3 lambda$1256716521;
    private static Function2 _lambda$_190068042;
    private static Function2 _lambda$_873769043;
    private static Function2 lambda$450073122;
    private static Function2 lambda$1572609362;
    private static Function2 lambda$1673039251;
    private static Function3 lambda$837979344;
    private static Function2 lambda$2076213883;
    private static Function2 lambda$239995025;
    private static Function2 _lambda$_723470768;
    private static Function2 _lambda$_1025775352;
    private static Function2 _lambda$_278768957;
    private static Function2 lambda$754609658;
    private static Function3 lambda$736830065;
    private static Function3 lambda$350786300;
    private static Function3 lambda$975923268;
    private static Function2 _lambda$_1615533573;
    private static Function2 lambda$1707617637;
    private static Function2 lambda$2082276018;
    private static Function2 _lambda$_1256922383;
    private static Function2 _lambda$_1243088653;
    private static Function2 _lambda$_584754465;
    private static Function2 _lambda$_1317745834;
    private static Function2 _lambda$_273486028;
    private static Function3 lambda$2125953022;
    private static Function3 lambda$159966268;
    private static Function3 lambda$243458395;
    private static Function3 lambda$262999517;
    private static Function2 _lambda$_1080292958;
    private static Function2 _lambda$_1070522397;

    static {
        // Runs once when the class is initialized, so each wrapper below is created a single time
        // and shared by every caller. Each ComposableLambdaImpl receives the key spelled in its
        // field name, where a leading underscore means negative: _lambda$_989684824 gets
        // -989684824 and lambda$1499541212 gets 1499541212. Keep key and field name in step when
        // adding entries.
        ButtonContentLambda confirmAuthorBlock = new ButtonContentLambda(27);
        _lambda$_989684824 = new ComposableLambdaImpl(-989684824, confirmAuthorBlock, false);
        ButtonContentLambda saveAndAddAnotherBlock = new ButtonContentLambda(29);
        _lambda$_240408658 = new ComposableLambdaImpl(-240408658, saveAndAddAnotherBlock, false);
        // Blocks of the same class differ here only by the int passed to the constructor. Two
        // blocks built with the same class and the same number would be indistinguishable at this
        // point.
        CreateBookButtonLambda saveBlock = new CreateBookButtonLambda(3);
        _lambda$_931480020 = new ComposableLambdaImpl(-931480020, saveBlock, false);
        CreateBookButtonLambda openDuplicateBlock = new CreateBookButtonLambda(6);
        lambda$1499541212 = new ComposableLambdaImpl(1499541212, openDuplicateBlock, false);
        CreateBookButtonLambda createAnywayBlock = new CreateBookButtonLambda(7);
        lambda$1256716521 = new ComposableLambdaImpl(1256716521, createAnywayBlock, false);
        // CreateBookFieldLambda is built with every argument from 0 to 10, but not in field order.
        // Argument 1 goes to the ISBN warning further down, between author and ISBN.
        CreateBookFieldLambda titleRequiredBlock = new CreateBookFieldLambda(0);
        _lambda$_190068042 = new ComposableLambdaImpl(-190068042, titleRequiredBlock, false);
        CreateBookFieldLambda titleBlock = new CreateBookFieldLambda(2);
        _lambda$_873769043 = new ComposableLambdaImpl(-873769043, titleBlock, false);
        CreateBookFieldLambda authorRequiredBlock = new CreateBookFieldLambda(3);
        lambda$450073122 = new ComposableLambdaImpl(450073122, authorRequiredBlock, false);
        CreateBookFieldLambda removeAuthorBlock = new CreateBookFieldLambda(4);
        lambda$1572609362 = new ComposableLambdaImpl(1572609362, removeAuthorBlock, false);
        CreateBookFieldLambda authorBlock = new CreateBookFieldLambda(5);
        lambda$1673039251 = new ComposableLambdaImpl(1673039251, authorBlock, false);
        CreateBookButtonLambda addAuthorBlock = new CreateBookButtonLambda(0);
        lambda$837979344 = new ComposableLambdaImpl(837979344, addAuthorBlock, false);
        CreateBookFieldLambda isbnCheckWarningBlock = new CreateBookFieldLambda(1);
        lambda$2076213883 = new ComposableLambdaImpl(2076213883, isbnCheckWarningBlock, false);
        CreateBookFieldLambda isbnBlock = new CreateBookFieldLambda(6);
        lambda$239995025 = new ComposableLambdaImpl(239995025, isbnBlock, false);
        CreateBookFieldLambda scanBlock = new CreateBookFieldLambda(7);
        _lambda$_723470768 = new ComposableLambdaImpl(-723470768, scanBlock, false);
        CreateBookFieldLambda pagesBlock = new CreateBookFieldLambda(8);
        _lambda$_1025775352 = new ComposableLambdaImpl(-1025775352, pagesBlock, false);
        CreateBookFieldLambda formatBlock = new CreateBookFieldLambda(9);
        _lambda$_278768957 = new ComposableLambdaImpl(-278768957, formatBlock, false);
        CreateBookFieldLambda shelfBlock = new CreateBookFieldLambda(10);
        lambda$754609658 = new ComposableLambdaImpl(754609658, shelfBlock, false);
        CreateBookButtonLambda changeCoverBlock = new CreateBookButtonLambda(8);
        lambda$736830065 = new ComposableLambdaImpl(736830065, changeCoverBlock, false);
        CreateBookButtonLambda removeCoverBlock = new CreateBookButtonLambda(9);
        lambda$350786300 = new ComposableLambdaImpl(350786300, removeCoverBlock, false);
        ButtonContentLambda selectCoverBlock = new ButtonContentLambda(28);
        lambda$975923268 = new ComposableLambdaImpl(975923268, selectCoverBlock, false);
        // CreateBookTextLambda is built with the consecutive arguments 20 to 27 here and with 28
        // and 29 at the end for the discard prompt.
        CreateBookTextLambda subtitleBlock = new CreateBookTextLambda(20);
        _lambda$_1615533573 = new ComposableLambdaImpl(-1615533573, subtitleBlock, false);
        CreateBookTextLambda dateInvalidBlock = new CreateBookTextLambda(21);
        lambda$1707617637 = new ComposableLambdaImpl(1707617637, dateInvalidBlock, false);
        CreateBookTextLambda publishedDateBlock = new CreateBookTextLambda(22);
        lambda$2082276018 = new ComposableLambdaImpl(2082276018, publishedDateBlock, false);
        CreateBookTextLambda pickDateBlock = new CreateBookTextLambda(23);
        _lambda$_1256922383 = new ComposableLambdaImpl(-1256922383, pickDateBlock, false);
        CreateBookTextLambda publishersBlock = new CreateBookTextLambda(24);
        _lambda$_1243088653 = new ComposableLambdaImpl(-1243088653, publishersBlock, false);
        CreateBookTextLambda seriesBlock = new CreateBookTextLambda(25);
        _lambda$_584754465 = new ComposableLambdaImpl(-584754465, seriesBlock, false);
        CreateBookTextLambda seriesNumberBlock = new CreateBookTextLambda(26);
        _lambda$_1317745834 = new ComposableLambdaImpl(-1317745834, seriesNumberBlock, false);
        CreateBookTextLambda descriptionBlock = new CreateBookTextLambda(27);
        _lambda$_273486028 = new ComposableLambdaImpl(-273486028, descriptionBlock, false);
        // The OK, cancel and both discard choices go into Function3 fields, so each wrapper is
        // invoked with a RowScope like the other captions.
        CreateBookButtonLambda okBlock = new CreateBookButtonLambda(1);
        lambda$2125953022 = new ComposableLambdaImpl(2125953022, okBlock, false);
        CreateBookButtonLambda cancelBlock = new CreateBookButtonLambda(2);
        lambda$159966268 = new ComposableLambdaImpl(159966268, cancelBlock, false);
        CreateBookButtonLambda discardConfirmBlock = new CreateBookButtonLambda(4);
        lambda$243458395 = new ComposableLambdaImpl(243458395, discardConfirmBlock, false);
        CreateBookButtonLambda discardKeepBlock = new CreateBookButtonLambda(5);
        lambda$262999517 = new ComposableLambdaImpl(262999517, discardKeepBlock, false);
        CreateBookTextLambda discardTitleBlock = new CreateBookTextLambda(28);
        _lambda$_1080292958 = new ComposableLambdaImpl(-1080292958, discardTitleBlock, false);
        CreateBookTextLambda discardBodyBlock = new CreateBookTextLambda(29);
        _lambda$_1070522397 = new ComposableLambdaImpl(-1070522397, discardBodyBlock, false);
    }

    /**
     * Public route to the private body that shows create_book_title_required. Because it has the
     * Composer-and-flags shape, its flags face the mask-3 test.
     */
    public static Unit titleRequiredText(Composer composer, int flags) {
        return lambda__190068042$lambda$5(composer, flags);
    }

    /**
     * Forwards to the body that composes create_book_field_publishers as plain text with default
     * styling.
     */
    public static Unit publishersLabel(Composer composer, int flags) {
        return lambda__1243088653$lambda$24(composer, flags);
    }

    /**
     * Forwards to the OK caption body. That body is the only one here that reads a platform string
     * instead of an app string.
     */
    public static Unit okButtonContent(RowScope rowScope, Composer composer, int flags) {
        return lambda_2125953022$lambda$28(rowScope, composer, flags);
    }

    /**
     * Forwards to the create-anyway caption body. rowScope is passed along, but the body does not
     * read it.
     */
    public static Unit createAnywayButtonContent(RowScope rowScope, Composer composer, int flags) {
        return lambda_1256716521$lambda$4(rowScope, composer, flags);
    }

    /**
     * Passes composer and flags through untouched to the body showing create_book_field_pages.
     */
    public static Unit pagesLabel(Composer composer, int flags) {
        return lambda__1025775352$lambda$14(composer, flags);
    }

    /**
     * Composes the date-range icon. The icon's vector is built and cached on the first call that
     * gets past shouldCompose.
     */
    public static Unit pickDateIcon(Composer composer, int flags) {
        return lambda__1256922383$lambda$23(composer, flags);
    }

    /**
     * Forwards to the ISBN label body, which returns Unit.INSTANCE whether it draws or skips.
     */
    public static Unit isbnLabel(Composer composer, int flags) {
        return lambda_239995025$lambda$12(composer, flags);
    }

    /**
     * Save caption. Callers supply the RowScope, Composer and int triple that the Function3
     * wrappers use.
     */
    public static Unit saveButtonContent(RowScope rowScope, Composer composer, int flags) {
        return lambda__931480020$lambda$2(rowScope, composer, flags);
    }

    /**
     * Forwards to the body that shows create_book_field_subtitle. Whether anything is drawn is
     * decided inside that body, not here.
     */
    public static Unit subtitleLabel(Composer composer, int flags) {
        return lambda__1615533573$lambda$20(composer, flags);
    }

    /**
     * Author-field label, separate from the author-required message reached through
     * authorRequiredText.
     */
    public static Unit authorLabel(Composer composer, int flags) {
        return lambda_1673039251$lambda$9(composer, flags);
    }

    /**
     * Cancel caption, which reads R.string.progress_btn_cancel, a key outside the create_book
     * group.
     */
    public static Unit cancelButtonContent(RowScope rowScope, Composer composer, int flags) {
        return lambda_159966268$lambda$29(rowScope, composer, flags);
    }

    /**
     * Heading of the discard prompt. Its body text is reached through discardBodyText.
     */
    public static Unit discardTitleText(Composer composer, int flags) {
        return lambda__1080292958$lambda$32(composer, flags);
    }

    /**
     * Published-date label. The invalid-date message is a separate body reached through
     * dateInvalidText.
     */
    public static Unit publishedDateLabel(Composer composer, int flags) {
        return lambda_2082276018$lambda$22(composer, flags);
    }

    /**
     * Save-and-add-another caption, with its own string key apart from saveButtonContent.
     */
    public static Unit saveAndAddAnotherButtonContent(RowScope rowScope, Composer composer, int flags) {
        return lambda__240408658$lambda$1(rowScope, composer, flags);
    }

    /**
     * Standalone remove icon with a localized label. removeCoverButtonContent pairs the same
     * vector with text instead.
     */
    public static Unit removeAuthorIcon(Composer composer, int flags) {
        return lambda_1572609362$lambda$8(composer, flags);
    }

    /**
     * Caption for the keep choice of the discard prompt, read from create_book_discard_keep.
     */
    public static Unit discardKeepButtonContent(RowScope rowScope, Composer composer, int flags) {
        return lambda_262999517$lambda$31(rowScope, composer, flags);
    }

    /**
     * Scan icon body. Its vector comes from ComposeHelpers.scanIcon() instead of a local cache.
     */
    public static Unit scanIcon(Composer composer, int flags) {
        return lambda__723470768$lambda$13(composer, flags);
    }

    /**
     * Body text of the discard prompt, read from create_book_discard_body.
     */
    public static Unit discardBodyText(Composer composer, int flags) {
        return lambda__1070522397$lambda$33(composer, flags);
    }

    /**
     * Label read from create_book_field_series_number, separate from the series label below.
     */
    public static Unit seriesNumberLabel(Composer composer, int flags) {
        return lambda__1317745834$lambda$26(composer, flags);
    }

    /**
     * Forwards to the body showing create_book_field_series.
     */
    public static Unit seriesLabel(Composer composer, int flags) {
        return lambda__584754465$lambda$25(composer, flags);
    }

    private static final Unit lambda_1256716521$lambda$4(RowScope rowScope, Composer composer, int flags) {
        // Only bits 0 and 4 matter under mask 0x11, and the result is false solely when bit 4 is
        // set and bit 0 is clear. For flags 16, 16 & 17 = 16, so changed is false. For flags 17,
        // the masked value is 17, so changed is true. For flags 0, the masked value is 0, so
        // changed is true.
        boolean changed = (flags & 0x11) != 16;
        // Bit 0 is handed to shouldCompose separately from changed. For example, flags 17 gives
        // lowBit 1 and flags 16 gives lowBit 0.
        int lowBit = flags & 1;
        // This is an unchecked downcast. A Composer that is not a ComposerImpl throws
        // ClassCastException here, before anything is drawn.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When shouldCompose returns false, control goes to skipToGroupEnd instead of emitting
        // anything, so nothing new is composed for this group.
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // The caption is looked up through stringResource on every composing pass, so it
            // reflects the current resources. Apart from the composer, every argument to text is a
            // default-like null, zero or false.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_duplicate_create_anyway), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // Unit.INSTANCE is returned on both branches, so the caller gets the same result whether
        // the body drew or skipped.
        return Unit.INSTANCE;
    }

    private static final Unit lambda_1499541212$lambda$3(RowScope rowScope, Composer composer, int flags) {
        // Same 0x11 test as above. For flags 48, 48 & 17 = 16, so changed is false. For flags 49,
        // the masked value is 17, so changed is true.
        boolean changed = (flags & 0x11) != 16;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Reads create_book_duplicate_open. Its sibling above reads
            // create_book_duplicate_create_anyway.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_duplicate_open), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_1572609362$lambda$8(Composer composer, int flags) {
        // Mask 3 keeps bits 0 and 1, and changed is false only for the pattern binary 10. For
        // flags 2, 2 & 3 = 2, so changed is false. For flags 6, the masked value is also 2 because
        // the higher bits are dropped. Flags 1 and 3 both give true.
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // This icon stands alone, so it receives the localized create_book_remove_author
            // string as its second argument. The icons placed next to captions pass null there.
            IconComposables.icon(RemoveIcons.removeIcon(), StringResources.stringResource(composerImpl, R.string.create_book_remove_author), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_159966268$lambda$29(RowScope rowScope, Composer composer, int flags) {
        // For the cancel caption, flags 0 masks to 0, which is not 16, so changed is true on a
        // call with no bits set.
        boolean changed = (flags & 0x11) != 16;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // progress_btn_cancel is the one caption key here from outside the create_book group,
            // so it is shared with whatever else uses that string.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.progress_btn_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_1673039251$lambda$9(Composer composer, int flags) {
        // For flags 10 (binary 1010), 10 & 3 = 2, so changed is false. For flags 11, the masked
        // value is 3, so changed is true.
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Shows create_book_field_author as plain text. Every Composer-only label body follows
            // this same pattern, differing only in the resource id.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_field_author), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_1707617637$lambda$21(Composer composer, int flags) {
        // For flags 0, 0 & 3 = 0, which is not 2, so changed is true and composing is left to
        // shouldCompose with lowBit 0.
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // The invalid-date message is plain text like the labels. Any error styling comes from
            // whoever places this block, not from the call here.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_date_invalid), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_2076213883$lambda$11(Composer composer, int flags) {
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // The ISBN warning is emitted with the same default text parameters as the field
            // labels, so it looks the same as them unless the caller styles it.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_isbn_check_warning), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                    0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_2082276018$lambda$22(Composer composer, int flags) {
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Reads create_book_field_published_date. The companion pick-date icon is a separate
            // Function2 body.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_field_published_date), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                    0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_2125953022$lambda$28(RowScope rowScope, Composer composer, int flags) {
        boolean changed = (flags & 0x11) != 16;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Uses the platform's android.R.string.ok instead of an app resource, so this
            // caption's translation comes from the system strings.
            TextComposables.text(StringResources.stringResource(composerImpl, android.R.string.ok), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_239995025$lambda$12(Composer composer, int flags) {
        // For flags 14 (binary 1110), 14 & 3 = 2, so changed is false. For flags 15, the masked
        // value is 3, so changed is true.
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_field_isbn), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_243458395$lambda$30(RowScope rowScope, Composer composer, int flags) {
        boolean changed = (flags & 0x11) != 16;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Confirm caption of the discard prompt, read from create_book_discard_confirm.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_discard_confirm), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                    0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_262999517$lambda$31(RowScope rowScope, Composer composer, int flags) {
        // For flags 32, 32 & 17 = 0, so changed is true even though a higher bit is set. Only bits
        // 0 and 4 take part in the test.
        boolean changed = (flags & 0x11) != 16;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_discard_keep), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_350786300$lambda$18(RowScope rowScope, Composer composer, int flags) {
        // For flags 20 (binary 10100), 20 & 17 = 16, so changed is false and the cover-removal
        // content can be skipped.
        boolean changed = (flags & 0x11) != 16;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // This is the same RemoveIcons vector as the standalone remove-author icon. Here it is
            // shown at size 16 without a label because text follows.
            ImageVector icon = RemoveIcons.removeIcon();
            // One shared ModifierCompanion seeds both the icon size and the spacer width below.
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // Null as the second argument leaves the icon without its own label. The caption drawn
            // two calls later carries the wording.
            IconComposables.icon(icon, null, SizeModifiers.size(modifier, 16.0F), 0L, composerImpl, 432, 8);
            // A spacer of width 4 separates icon and caption. Add-author uses the same gap, and
            // select-cover uses 8.
            ComposeHelpers.spacer(composerImpl, SizeModifiers.width(modifier, 4.0F));
            // Icon, spacer and text are emitted in this order, so the caption sits after the icon
            // within the row.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_cover_remove), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_450073122$lambda$7(Composer composer, int flags) {
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Reads create_book_author_required. The title counterpart is the body behind
            // titleRequiredText.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_author_required), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                    0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_736830065$lambda$17(RowScope rowScope, Composer composer, int flags) {
        boolean changed = (flags & 0x11) != 16;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Text only. The remove-cover and select-cover contents also draw an icon and spacer,
            // but change-cover does not.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_cover_change), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_754609658$lambda$16(Composer composer, int flags) {
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Reads create_book_shelf_label, a key outside the create_book_field_* naming the
            // other field labels use.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_shelf_label), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_837979344$lambda$10(RowScope rowScope, Composer composer, int flags) {
        boolean changed = (flags & 0x11) != 16;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // AddIcons.addIcon() supplies a ready vector, so this body needs no cache check like
            // the photo and date icons do.
            ImageVector icon = AddIcons.addIcon();
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // The icon is drawn at size 18, between remove-cover's 16 and select-cover's 20.
            IconComposables.icon(icon, null, SizeModifiers.size(modifier, 18.0F), 0L, composerImpl, 432, 8);
            ComposeHelpers.spacer(composerImpl, SizeModifiers.width(modifier, 4.0F));
            // The caption create_book_add_author follows the icon and a width-4 spacer.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_add_author), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda_975923268$lambda$19(RowScope rowScope, Composer composer, int flags) {
        boolean changed = (flags & 0x11) != 16;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Reads the shared static cache. Null means no earlier call has built the vector yet.
            ImageVector icon = AddPhotoAlternateIcons.addPhotoAlternate;
            // Build the icon vector once and cache it for later compositions.
            if (icon == null) {
                // The vector is named "Filled.AddPhotoAlternate" and built with four 24 arguments.
                // The path coordinates below stay within 0 to 24 on both axes, with the largest x
                // at 22 and the largest y at 21.
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.AddPhotoAlternate", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int defaultFillType = VectorDefaults.DEFAULT_FILL_TYPE;
                SolidColor fill = new SolidColor(ColorConstants.BLACK);
                PathBuilder path = new PathBuilder(1);
                // First subpath, traced: start at (19,7), go up 2.99 to (19,9.99), curve by (-2,0)
                // to (17,9.99), then line to (17,7). From there go left 3 to (14,7), curve to
                // (14,5), right to (17,5), up to (17,2), right to (19,2), down to (19,5), right to
                // (22,5), down to (22,7), and left back to (19,7). The result is a plus-shaped
                // outline.
                path.moveTo(19.0F, 7.0F);
                path.verticalLineToRelative(2.99F);
                path.reflectiveCurveToRelative(-1.99F, 0.01F, -2.0F, 0.0F);
                path.lineTo(17.0F, 7.0F);
                path.horizontalLineToRelative(-3.0F);
                path.reflectiveCurveToRelative(0.01F, -1.99F, 0.0F, -2.0F);
                path.horizontalLineToRelative(3.0F);
                path.lineTo(17.0F, 2.0F);
                path.horizontalLineToRelative(2.0F);
                path.verticalLineToRelative(3.0F);
                path.horizontalLineToRelative(3.0F);
                path.verticalLineToRelative(2.0F);
                path.horizontalLineToRelative(-3.0F);
                path.close();
                // Second subpath: from (16,11) to (16,8), to (13,8), to (13,5), to (5,5), then a
                // relative curve to (3,7) and down to (3,19). Curves then lead to (5,21), across
                // to (17,21), up to (19,19), down 8 to (19,11), and back to (16,11). This forms a
                // rounded frame with a notch cut at the top right where the plus sits.
                path.moveTo(16.0F, 11.0F);
                path.lineTo(16.0F, 8.0F);
                path.horizontalLineToRelative(-3.0F);
                path.lineTo(13.0F, 5.0F);
                path.lineTo(5.0F, 5.0F);
                path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                path.verticalLineToRelative(12.0F);
                path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                path.horizontalLineToRelative(12.0F);
                path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                path.verticalLineToRelative(-8.0F);
                path.horizontalLineToRelative(-3.0F);
                path.close();
                // Third subpath steps from (5,19) by (3,-4) to (8,15), by (2,3) to (10,18), by
                // (3,-4) to (13,14), by (4,5) to (17,19), then back to (5,19). This draws a
                // two-peaked shape inside the frame.
                path.moveTo(5.0F, 19.0F);
                path.lineToRelative(3.0F, -4.0F);
                path.lineToRelative(2.0F, 3.0F);
                path.lineToRelative(3.0F, -4.0F);
                path.lineToRelative(4.0F, 5.0F);
                path.lineTo(5.0F, 19.0F);
                path.close();
                // A single addPath call receives all three subpaths, so they share the black fill.
                // The node list must be complete before this call, which is why it comes after the
                // last close().
                ImageVectorBuilder.addPath(builder, path.nodes, 0, fill);
                icon = builder.build();
                // Publishing the built vector to the static field lets later calls skip the whole
                // building block. The local icon is used for this draw either way.
                AddPhotoAlternateIcons.addPhotoAlternate = icon;
            }
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // Drawn at size 20 and followed by a spacer of width 8, the widest icon and gap among
            // the captions here.
            IconComposables.icon(icon, null, SizeModifiers.size(modifier, 20.0F), 0L, composerImpl, 432, 8);
            ComposeHelpers.spacer(composerImpl, SizeModifiers.width(modifier, 8.0F));
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_cover_select), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__1025775352$lambda$14(Composer composer, int flags) {
        // Label body for pages. For flags 18 (binary 10010), 18 & 3 = 2, so changed is false.
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_field_pages), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__1070522397$lambda$33(Composer composer, int flags) {
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Body text of the discard prompt. The heading comes from the separate discard-title
            // body just below.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_discard_body), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__1080292958$lambda$32(Composer composer, int flags) {
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Heading of the discard prompt, read from create_book_discard_title.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_discard_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__1243088653$lambda$24(Composer composer, int flags) {
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Shows create_book_field_publishers, the key for the plural publishers field.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_field_publishers), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                    0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__1256922383$lambda$23(Composer composer, int flags) {
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Uses the same build-once cache as the photo icon, held in DateRangeIcons.dateRange.
            ImageVector icon = DateRangeIcons.dateRange;
            // Build the icon vector once and cache it for later compositions.
            if (icon == null) {
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.DateRange", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int defaultFillType = VectorDefaults.DEFAULT_FILL_TYPE;
                SolidColor fill = new SolidColor(ColorConstants.BLACK);
                PathBuilder path = new PathBuilder(1);
                // First subpath: (9,11) to (7,11), down 2 to (7,13), right 2 to (9,13), up 2 to
                // (9,11). That is a 2-by-2 square. The next two subpaths repeat it with x shifted
                // to 11–13 and 15–17.
                path.moveTo(9.0F, 11.0F);
                path.lineTo(7.0F, 11.0F);
                path.verticalLineToRelative(2.0F);
                path.horizontalLineToRelative(2.0F);
                path.verticalLineToRelative(-2.0F);
                path.close();
                path.moveTo(13.0F, 11.0F);
                path.horizontalLineToRelative(-2.0F);
                path.verticalLineToRelative(2.0F);
                path.horizontalLineToRelative(2.0F);
                path.verticalLineToRelative(-2.0F);
                path.close();
                path.moveTo(17.0F, 11.0F);
                path.horizontalLineToRelative(-2.0F);
                path.verticalLineToRelative(2.0F);
                path.horizontalLineToRelative(2.0F);
                path.verticalLineToRelative(-2.0F);
                path.close();
                // Outer body: from (19,4) it goes to (18,4), up to (18,2), left to (16,2) and back
                // down to (16,4). It then runs across to (8,4), up to (8,2), left to (6,2) and
                // down to (6,4). This leaves two 2-wide tabs above a rounded rectangle spanning
                // (3,4) to (21,22).
                path.moveTo(19.0F, 4.0F);
                path.horizontalLineToRelative(-1.0F);
                path.lineTo(18.0F, 2.0F);
                path.horizontalLineToRelative(-2.0F);
                path.verticalLineToRelative(2.0F);
                path.lineTo(8.0F, 4.0F);
                path.lineTo(8.0F, 2.0F);
                path.lineTo(6.0F, 2.0F);
                path.verticalLineToRelative(2.0F);
                path.lineTo(5.0F, 4.0F);
                path.curveToRelative(-1.11F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                path.lineTo(3.0F, 20.0F);
                path.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                path.horizontalLineToRelative(14.0F);
                path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                path.lineTo(21.0F, 6.0F);
                path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                path.close();
                // Last subpath is the 14-by-11 inner rectangle from (5,9) to (19,20). It sits in
                // the same node list and fill as the outer body.
                path.moveTo(19.0F, 20.0F);
                path.lineTo(5.0F, 20.0F);
                path.lineTo(5.0F, 9.0F);
                path.horizontalLineToRelative(14.0F);
                path.verticalLineToRelative(11.0F);
                path.close();
                // All five subpaths go through one addPath call with the black fill, as with the
                // photo icon.
                ImageVectorBuilder.addPath(builder, path.nodes, 0, fill);
                icon = builder.build();
                DateRangeIcons.dateRange = icon;
            }
            // The icon receives the localized create_book_pick_date string as its second argument
            // because no caption accompanies it.
            IconComposables.icon(icon, StringResources.stringResource(composerImpl, R.string.create_book_pick_date), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__1317745834$lambda$26(Composer composer, int flags) {
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Reads create_book_field_series_number, a separate key from the series label body
            // further down.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_field_series_number), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                    0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__1615533573$lambda$20(Composer composer, int flags) {
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Subtitle label. For flags 5 (binary 101), 5 & 3 = 1, so changed is true.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_field_subtitle), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__190068042$lambda$5(Composer composer, int flags) {
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Reads create_book_title_required, the title counterpart of the author-required
            // message.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_title_required), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__240408658$lambda$1(RowScope rowScope, Composer composer, int flags) {
        // For flags 1, 1 & 17 = 1, so changed is true. Bit 0 alone is enough to rule out the false
        // pattern 16.
        boolean changed = (flags & 0x11) != 16;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Reads create_book_save_and_add_another, distinct from the plain save caption read by
            // the save body.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_save_and_add_another), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                    0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__273486028$lambda$27(Composer composer, int flags) {
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Description label, drawn with the same default text arguments as the other field
            // labels.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_field_description), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                    0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__278768957$lambda$15(Composer composer, int flags) {
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Format label. Its flags follow the same mask-3 rule as every Composer-only body
            // here.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_field_format), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__584754465$lambda$25(Composer composer, int flags) {
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Reads create_book_field_series.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_field_series), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__723470768$lambda$13(Composer composer, int flags) {
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // The vector comes from ComposeHelpers.scanIcon(), so nothing is cached in this body.
            // The label reuses search_tools_scan instead of a create_book key.
            IconComposables.icon(ComposeHelpers.scanIcon(), StringResources.stringResource(composerImpl, R.string.search_tools_scan), null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__873769043$lambda$6(Composer composer, int flags) {
        boolean changed = (flags & 3) != 2;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Title-field label, separate from the title-required message body.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_field_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__931480020$lambda$2(RowScope rowScope, Composer composer, int flags) {
        boolean changed = (flags & 0x11) != 16;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Reads create_book_save. The save-and-add-another variant has its own body.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_save), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__989684824$lambda$0(RowScope rowScope, Composer composer, int flags) {
        boolean changed = (flags & 0x11) != 16;
        int lowBit = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldCompose(lowBit, changed)) {
            // Confirm-author caption, a Function3 body whose rowScope is passed in but not read.
            TextComposables.text(StringResources.stringResource(composerImpl, R.string.create_book_confirm_author), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Open-duplicate caption. It reads one of the two create_book_duplicate_* keys, and
     * createAnywayButtonContent reads the other.
     */
    public static Unit openDuplicateButtonContent(RowScope rowScope, Composer composer, int flags) {
        return lambda_1499541212$lambda$3(rowScope, composer, flags);
    }

    /**
     * Select-cover content: the cached photo icon at size 20, a spacer of 8, then the
     * create_book_cover_select caption.
     */
    public static Unit selectCoverButtonContent(RowScope rowScope, Composer composer, int flags) {
        return lambda_975923268$lambda$19(rowScope, composer, flags);
    }

    /**
     * Forwards to the body showing create_book_field_title.
     */
    public static Unit titleLabel(Composer composer, int flags) {
        return lambda__873769043$lambda$6(composer, flags);
    }

    /**
     * Change-cover caption, text only. It is the one cover entry with no icon.
     */
    public static Unit changeCoverButtonContent(RowScope rowScope, Composer composer, int flags) {
        return lambda_736830065$lambda$17(rowScope, composer, flags);
    }

    /**
     * Caption for the confirm choice of the discard prompt.
     */
    public static Unit discardConfirmButtonContent(RowScope rowScope, Composer composer, int flags) {
        return lambda_243458395$lambda$30(rowScope, composer, flags);
    }

    /**
     * Forwards to the body showing create_book_confirm_author.
     */
    public static Unit confirmAuthorButtonContent(RowScope rowScope, Composer composer, int flags) {
        return lambda__989684824$lambda$0(rowScope, composer, flags);
    }

    /**
     * Add-author content: the add icon at size 18, a spacer of 4, then the caption.
     */
    public static Unit addAuthorButtonContent(RowScope rowScope, Composer composer, int flags) {
        return lambda_837979344$lambda$10(rowScope, composer, flags);
    }

    /**
     * Shelf label, read from create_book_shelf_label.
     */
    public static Unit shelfLabel(Composer composer, int flags) {
        return lambda_754609658$lambda$16(composer, flags);
    }

    /**
     * Forwards to the body showing create_book_isbn_check_warning.
     */
    public static Unit isbnCheckWarningText(Composer composer, int flags) {
        return lambda_2076213883$lambda$11(composer, flags);
    }

    /**
     * Forwards to the body showing create_book_date_invalid.
     */
    public static Unit dateInvalidText(Composer composer, int flags) {
        return lambda_1707617637$lambda$21(composer, flags);
    }

    /**
     * Forwards to the body showing create_book_author_required.
     */
    public static Unit authorRequiredText(Composer composer, int flags) {
        return lambda_450073122$lambda$7(composer, flags);
    }

    /**
     * Forwards to the body showing create_book_field_format.
     */
    public static Unit formatLabel(Composer composer, int flags) {
        return lambda__278768957$lambda$15(composer, flags);
    }

    /**
     * Forwards to the body showing create_book_field_description.
     */
    public static Unit descriptionLabel(Composer composer, int flags) {
        return lambda__273486028$lambda$27(composer, flags);
    }

    /**
     * Remove-cover content: the remove icon at size 16, a spacer of 4, then the
     * create_book_cover_remove caption.
     */
    public static Unit removeCoverButtonContent(RowScope rowScope, Composer composer, int flags) {
        return lambda_350786300$lambda$18(rowScope, composer, flags);
    }

    /**
     * Returns the wrapper keyed -1025775352. Every getter here returns the same object on each
     * call, because its field is set only once, in the static initializer.
     */
    public final Function2 getLambda$_1025775352$app() {
        return _lambda$_1025775352;
    }

    public final Function2 getLambda$_1070522397$app() {
        return _lambda$_1070522397;
    }

    public final Function2 getLambda$_1080292958$app() {
        return _lambda$_1080292958;
    }

    public final Function2 getLambda$_1243088653$app() {
        return _lambda$_1243088653;
    }

    public final Function2 getLambda$_1256922383$app() {
        return _lambda$_1256922383;
    }

    public final Function2 getLambda$_1317745834$app() {
        return _lambda$_1317745834;
    }

    public final Function2 getLambda$_1615533573$app() {
        return _lambda$_1615533573;
    }

    public final Function2 getLambda$_190068042$app() {
        return _lambda$_190068042;
    }

    /**
     * The return type is Function3 because _lambda$_240408658 holds a row-scoped caption wrapper.
     * Compare the Function2 getters around it.
     */
    public final Function3 getLambda$_240408658$app() {
        return _lambda$_240408658;
    }

    public final Function2 getLambda$_273486028$app() {
        return _lambda$_273486028;
    }

    public final Function2 getLambda$_278768957$app() {
        return _lambda$_278768957;
    }

    public final Function2 getLambda$_584754465$app() {
        return _lambda$_584754465;
    }

    public final Function2 getLambda$_723470768$app() {
        return _lambda$_723470768;
    }

    public final Function2 getLambda$_873769043$app() {
        return _lambda$_873769043;
    }

    /**
     * Returns the Function3 wrapper keyed -931480020, built from CreateBookButtonLambda(3).
     */
    public final Function3 getLambda$_931480020$app() {
        return _lambda$_931480020;
    }

    /**
     * Returns the Function3 wrapper keyed -989684824, built from ButtonContentLambda(27).
     */
    public final Function3 getLambda$_989684824$app() {
        return _lambda$_989684824;
    }

    /**
     * Returns the wrapper keyed 1256716521. The positive key matches the field name without a
     * leading underscore.
     */
    public final Function3 getLambda$1256716521$app() {
        return lambda$1256716521;
    }

    public final Function3 getLambda$1499541212$app() {
        return lambda$1499541212;
    }

    public final Function2 getLambda$1572609362$app() {
        return lambda$1572609362;
    }

    public final Function3 getLambda$159966268$app() {
        return lambda$159966268;
    }

    public final Function2 getLambda$1673039251$app() {
        return lambda$1673039251;
    }

    public final Function2 getLambda$1707617637$app() {
        return lambda$1707617637;
    }

    public final Function2 getLambda$2076213883$app() {
        return lambda$2076213883;
    }

    public final Function2 getLambda$2082276018$app() {
        return lambda$2082276018;
    }

    /**
     * Returns the wrapper keyed 2125953022, built from CreateBookButtonLambda(1).
     */
    public final Function3 getLambda$2125953022$app() {
        return lambda$2125953022;
    }

    public final Function2 getLambda$239995025$app() {
        return lambda$239995025;
    }

    public final Function3 getLambda$243458395$app() {
        return lambda$243458395;
    }

    public final Function3 getLambda$262999517$app() {
        return lambda$262999517;
    }

    public final Function3 getLambda$350786300$app() {
        return lambda$350786300;
    }

    public final Function2 getLambda$450073122$app() {
        return lambda$450073122;
    }

    public final Function3 getLambda$736830065$app() {
        return lambda$736830065;
    }

    public final Function2 getLambda$754609658$app() {
        return lambda$754609658;
    }

    public final Function3 getLambda$837979344$app() {
        return lambda$837979344;
    }

    /**
     * Returns the Function3 wrapper keyed 975923268, built from ButtonContentLambda(28). Of the 13
     * Function3 fields, three are built from ButtonContentLambda and the rest from
     * CreateBookButtonLambda.
     */
    public final Function3 getLambda$975923268$app() {
        return lambda$975923268;
    }
}
