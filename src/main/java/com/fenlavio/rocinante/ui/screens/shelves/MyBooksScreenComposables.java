/*
 * Provides ready-made composable pieces: icons with a spoken label, one-line text labels for sort
 * choices, logout buttons and reminder actions, two full-width empty-state messages, and a padded
 * divider. The static block wraps each piece in a ComposableLambdaImpl stored in a static field,
 * and the instance getters on INSTANCE return those fields to callers. Each private body follows
 * one pattern: it tests bits of its int argument, then either draws through the ComposerImpl or
 * calls skipToGroupEnd. The three vector-icon bodies build their ImageVector once, keep it in a
 * static field on IconCache or PeopleIconCache, and reuse it afterwards. The public static methods
 * pass their arguments unchanged to one private body and return its Unit.
 */
package com.fenlavio.rocinante.ui.screens.shelves;

import com.fenlavio.rocinante.R;

import unnamed.Composer;
import unnamed.ComposeLayouts;
import unnamed.Unit;
import unnamed.ColumnScope;
import unnamed.ModifierExtensions;
import unnamed.ComposableLambda;
import unnamed.ScopedComposableLambda;
import unnamed.PathBuilderFactory;
import unnamed.Icons;
import unnamed.ComposerImpl;
import unnamed.PathBuilder;
import unnamed.TextStyle2;
import unnamed.HorizontalDivider;
import unnamed.TextStyleHolder;
import unnamed.LocalTextStyle;
import unnamed.VectorDefaults;
import unnamed.ModifierCompanion;
import unnamed.LambdaAdapterA;
import unnamed.LambdaAdapterB;
import unnamed.PeopleIconCache;
import unnamed.ImageVectorBuilder;
import unnamed.Text;
import unnamed.StringResources;
import unnamed.ImageVector;
import unnamed.ColorConstants;
import unnamed.LambdaAdapterC;
import unnamed.TextAlignOption;
import unnamed.IconCache;
import unnamed.ContentColorHolder;
import unnamed.SolidColor;
import unnamed.BoxScope;
import unnamed.RowScope;
import unnamed.Icon2;
import unnamed.LocalContentColor;
import unnamed.ComposableLambdaImpl;
import unnamed.ModifierBuilders;

/**
 * All state lives in static fields. The getters are the only instance methods, so callers reach
 * the stored lambdas through INSTANCE.
 */
public final class MyBooksScreenComposables {

    /**
     * Single instance, created during class initialization before the static block runs, because
     * static initializers run in textual order.
     */
    public static final MyBooksScreenComposables INSTANCE = new MyBooksScreenComposables();

    /**
     * Lambdas whose bodies take only a Composer and an int. Each field is written exactly once in
     * the static block, so every one is set once class initialization finishes.
     */
    private static ComposableLambda lambda__1351007331;
    private static ComposableLambda lambda_363066678;
    private static ComposableLambda lambda_1891863251;
    private static ComposableLambda lambda__878257339;
    private static ComposableLambda lambda__1174109407;
    private static ComposableLambda lambda__108026102;
    private static ComposableLambda lambda__1098577239;
    private static ComposableLambda lambda__1216174833;
    private static ComposableLambda lambda__1304871322;
    private static ComposableLambda lambda_144397071;
    private static ComposableLambda lambda__38653064;
    private static ComposableLambda lambda__1652750364;
    /**
     * Variants whose bodies also receive a RowScope, BoxScope or ColumnScope. The same
     * ComposableLambdaImpl type fills both this group and the one above.
     */
    private static ScopedComposableLambda lambda__1864739350;
    private static ScopedComposableLambda lambda_1640822173;
    private static ScopedComposableLambda lambda_699817170;
    private static ScopedComposableLambda lambda_751469413;
    private static ScopedComposableLambda lambda__365805618;
    private static ScopedComposableLambda lambda__2052348665;
    private static ScopedComposableLambda lambda_1702189125;
    private static ScopedComposableLambda lambda_1882793589;
    private static ScopedComposableLambda lambda__2100922112;

    /**
     * Forwards to sortFinishedDesc$lambda$8, which draws the shelf_sort_finished_desc label. The
     * forwarder names and the private names differ, so follow the call when looking for a body.
     */
    public static Unit sortFinishedDesc(Composer composer, int i) {
        return sortFinishedDesc$lambda$8(composer, i);
    }

    public static Unit createShelfAction(Composer composer, int i) {
        return createShelfAction$lambda$4(composer, i);
    }

    /**
     * Reaches rowScope$lambda$14, whose divider matches the one from boxScope$lambda$13 except for
     * the scope type it accepts.
     */
    public static Unit rowDivider(RowScope rowScope, Composer composer, int i) {
        return rowScope$lambda$14(rowScope, composer, i);
    }

    public static Unit sortFinishedAsc(Composer composer, int i) {
        return sortFinishedAsc$lambda$9(composer, i);
    }

    public static Unit sortTitleAsc(Composer composer, int i) {
        return sortTitleAsc$lambda$6(composer, i);
    }

    /**
     * Reaches columnScope$lambda$20. The numbered private names do not say which label they draw;
     * this one draws reminder_go_to_settings.
     */
    public static Unit reminderGoToSettings(ColumnScope columnScope, Composer composer, int i) {
        return columnScope$lambda$20(columnScope, composer, i);
    }

    public static Unit sortDefault(Composer composer, int i) {
        return sortDefault$lambda$0(composer, i);
    }

    /**
     * Reaches the body that builds and caches the three-bar vector in IconCache.sortIcon on first
     * use.
     */
    public static Unit sortIcon(Composer composer, int i) {
        return sortIcon$lambda$1(composer, i);
    }

    public static Unit boxDivider(BoxScope boxScope, Composer composer, int i) {
        return boxScope$lambda$13(boxScope, composer, i);
    }

    public static Unit sortRatingAsc(Composer composer, int i) {
        return sortRatingAsc$lambda$11(composer, i);
    }

    /**
     * Reaches the only body here that places several children (icon, spacer, text) in sequence.
     */
    public static Unit shelfLayoutEdit(ColumnScope columnScope, Composer composer, int i) {
        return shelfLayoutEdit$lambda$1(columnScope, composer, i);
    }

    /**
     * Reaches authorsEmptyContent$lambda$7, a near copy of the series empty message that differs
     * only in its string resource.
     */
    public static Unit authorsEmpty(RowScope rowScope, Composer composer, int i) {
        return authorsEmptyContent$lambda$7(rowScope, composer, i);
    }

    /**
     * Bit test for the scoped bodies: (i & 17) != 16. For example, i = 16 gives 16, so
     * shouldCompose is false; i = 17 gives 17 and i = 0 gives 0, so both are true. flags keeps
     * only bit 0, so i = 17 passes flags 1.
     */
    private static final Unit seriesEmptyContent$lambda$8(RowScope rowScope, Composer composer, int i) {
        // getClass on a null scope throws NullPointerException, so a missing scope fails here
        // before anything is drawn.
        rowScope.getClass();
        boolean shouldCompose = (i & 17) != 16;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        // The body runs only when shouldExecute returns true for this pair of values. Otherwise
        // the else branch calls skipToGroupEnd and draws nothing.
        if (impl.shouldExecute(flags, shouldCompose)) {
            String label = StringResources.stringResource(impl, R.string.series_empty);
            // Style and colour are read through consume from LocalTextStyle and LocalContentColor
            // at this point, not fixed. Whatever the caller provides around this lambda decides
            // how the message looks.
            TextStyle2 style = ((TextStyleHolder) impl.consume(LocalTextStyle.INSTANCE)).textStyle;
            long color = ((ContentColorHolder) impl.consume(LocalContentColor.INSTANCE)).value;
            // The modifier is built inside out: fillMaxWidth at fraction 1.0 first, then padding
            // of 24 wrapped around it. The label therefore spans the row with a 24 inset and uses
            // TextAlignOption(3) instead of the default alignment.
            Text.text(label, ModifierBuilders.padding(ModifierExtensions.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 24.0F), color, 0L, null, null, 0L, new TextAlignOption(3), 0L, 0, false, 0, 0, null, style,
                    impl, 48, 0, 130040);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same steps as seriesEmptyContent$lambda$8, with R.string.authors_empty as the only change.
     * Edit both together if the empty-state look should stay the same.
     */
    private static final Unit authorsEmptyContent$lambda$7(RowScope rowScope, Composer composer, int i) {
        rowScope.getClass();
        boolean shouldCompose = (i & 17) != 16;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            String label = StringResources.stringResource(impl, R.string.authors_empty);
            TextStyle2 style = ((TextStyleHolder) impl.consume(LocalTextStyle.INSTANCE)).textStyle;
            long color = ((ContentColorHolder) impl.consume(LocalContentColor.INSTANCE)).value;
            Text.text(label, ModifierBuilders.padding(ModifierExtensions.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 24.0F), color, 0L, null, null, 0L, new TextAlignOption(3), 0L, 0, false, 0, 0, null, style,
                    impl, 48, 0, 130040);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Bit test for the unscoped bodies: (i & 3) != 2. Only an argument whose two low bits are
     * exactly 2 skips, e.g. i = 2 or i = 6. The values i = 0, 1 and 3 compose.
     */
    private static final Unit createShelfAction$lambda$4(Composer composer, int i) {
        boolean shouldCompose = (i & 3) != 2;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            // The vector comes from ModifierBuilders.addIcon() on every call, with no local cache,
            // and the description is the shelf_create_action string.
            Icon2.icon(ModifierBuilders.addIcon(), StringResources.stringResource(impl, R.string.shelf_create_action), null, 0L, impl, 0, 12);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the vector from Icons.seriesIcon() with the series_title string as its description.
     * Like createShelfAction, it keeps no cache of its own.
     */
    private static final Unit seriesTitleIcon$lambda$3(Composer composer, int i) {
        boolean shouldCompose = (i & 3) != 2;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            Icon2.icon(Icons.seriesIcon(), StringResources.stringResource(impl, R.string.series_title), null, 0L, impl, 0, 12);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws a two-person icon labelled with authors_title, building its vector lazily on first
     * composition.
     */
    private static final Unit authorsTitleIcon$lambda$2(Composer composer, int i) {
        boolean shouldCompose = (i & 3) != 2;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            // The path below is built only while PeopleIconCache.peopleIcon is null. After the
            // first build the stored vector is reused, so later compositions skip all the path
            // work.
            ImageVector cached = PeopleIconCache.peopleIcon;
            if (cached == null) {
                // Named "Filled.People", with 24 by 24 for both size and viewport, so every
                // coordinate below falls within 0 to 24.
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.People", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int blendMode = VectorDefaults.DEFAULT_BLEND_MODE;
                SolidColor brush = new SolidColor(ColorConstants.BLACK);
                // First head: starting at (16, 11), the relative curve reaches (18.99, 8), the
                // reflective curve reaches (16, 5), the next curve reaches (13, 8), and the last
                // returns to (16, 11). That traces a ring of radius about 3 around (16, 8).
                PathBuilder path = PathBuilderFactory.pathBuilder(16.0f, 11.0f);
                path.curveToRelative(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f);
                path.reflectiveCurveTo(17.66f, 5.0f, 16.0f, 5.0f);
                path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f);
                path.close();
                // Second head with the same shape centred on (8, 8). The absolute curveTo from (8,
                // 5) lands at (5, 8) before the reflective step closes it at (8, 11).
                path.moveTo(8.0f, 11.0f);
                path.curveToRelative(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f);
                path.reflectiveCurveTo(9.66f, 5.0f, 8.0f, 5.0f);
                path.curveTo(6.34f, 5.0f, 5.0f, 6.34f, 5.0f, 8.0f);
                path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f);
                path.close();
                // Left body: from (8, 13) a curve reaches (1, 16.5), a line drops to (1, 19), 14
                // across reaches (15, 19), and 2.5 up reaches (15, 16.5). The final curve returns
                // to (8, 13), so this shape spans x 1 to 15.
                path.moveTo(8.0f, 13.0f);
                path.curveToRelative(-2.33f, 0.0f, -7.0f, 1.17f, -7.0f, 3.5f);
                path.lineTo(1.0f, 19.0f);
                path.horizontalLineToRelative(14.0f);
                path.verticalLineToRelative(-2.5f);
                path.curveToRelative(0.0f, -2.33f, -4.67f, -3.5f, -7.0f, -3.5f);
                path.close();
                // Right body: small curves lead from (16, 13) to (17, 16.5), then down to (17,
                // 19), 6 across to (23, 19), and back up and over to (16, 13). The shape spans x
                // 15 to 23 and partly overlaps the left body.
                path.moveTo(16.0f, 13.0f);
                path.curveToRelative(-0.29f, 0.0f, -0.62f, 0.02f, -0.97f, 0.05f);
                path.curveToRelative(1.16f, 0.84f, 1.97f, 1.97f, 1.97f, 3.45f);
                path.lineTo(17.0f, 19.0f);
                path.horizontalLineToRelative(6.0f);
                path.verticalLineToRelative(-2.5f);
                path.curveToRelative(0.0f, -2.33f, -4.67f, -3.5f, -7.0f, -3.5f);
                path.close();
                // All four closed shapes are added as one path filled with the black SolidColor
                // brush. The vector is built and stored before it is drawn, so this first call
                // already uses the cached value.
                ImageVectorBuilder.addPath(builder, path.nodes, 0, brush);
                cached = builder.build();
                PeopleIconCache.peopleIcon = cached;
            }
            Icon2.icon(cached, StringResources.stringResource(impl, R.string.authors_title), null, 0L, impl, 0, 12);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws a sort icon labelled shelf_sort, built lazily into IconCache.sortIcon in the same way
     * as the people icon.
     */
    private static final Unit sortIcon$lambda$1(Composer composer, int i) {
        boolean shouldCompose = (i & 3) != 2;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            ImageVector cached = IconCache.sortIcon;
            if (cached == null) {
                // Same size and viewport as the other vectors. The eighth constructor argument is
                // true here but false for the people and refresh vectors.
                ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Filled.Sort", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                int blendMode = VectorDefaults.DEFAULT_BLEND_MODE;
                SolidColor brush = new SolidColor(ColorConstants.BLACK);
                // This path starts from new PathBuilder(1) plus an explicit moveTo, while the
                // other two vectors get their start point from PathBuilderFactory.pathBuilder.
                PathBuilder path = new PathBuilder(1);
                // Three bars, each 2 high and left-aligned at x 3. The bar at y 16 to 18 is 6
                // wide, the bar at y 6 to 8 runs from x 3 to 21 (18 wide), and the bar at y 11 to
                // 13 is 12 wide.
                path.moveTo(3.0f, 18.0f);
                path.horizontalLineToRelative(6.0f);
                path.verticalLineToRelative(-2.0f);
                path.lineTo(3.0f, 16.0f);
                path.verticalLineToRelative(2.0f);
                path.close();
                path.moveTo(3.0f, 6.0f);
                path.verticalLineToRelative(2.0f);
                path.horizontalLineToRelative(18.0f);
                path.lineTo(21.0f, 6.0f);
                path.lineTo(3.0f, 6.0f);
                path.close();
                path.moveTo(3.0f, 13.0f);
                path.horizontalLineToRelative(12.0f);
                path.verticalLineToRelative(-2.0f);
                path.lineTo(3.0f, 11.0f);
                path.verticalLineToRelative(2.0f);
                path.close();
                ImageVectorBuilder.addPath(builder, path.nodes, 0, brush);
                cached = builder.build();
                IconCache.sortIcon = cached;
            }
            Icon2.icon(cached, StringResources.stringResource(impl, R.string.shelf_sort), null, 0L, impl, 0, 12);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the shelf_sort_default label with default arguments. The sort label bodies below
     * differ from each other only in their string resource.
     */
    private static final Unit sortDefault$lambda$0(Composer composer, int i) {
        boolean shouldCompose = (i & 3) != 2;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            Text.text(StringResources.stringResource(impl, R.string.shelf_sort_default), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the shelf_sort_title_asc label, with the same bit test as the other unscoped bodies.
     */
    private static final Unit sortTitleAsc$lambda$6(Composer composer, int i) {
        boolean shouldCompose = (i & 3) != 2;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            Text.text(StringResources.stringResource(impl, R.string.shelf_sort_title_asc), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the shelf_sort_title_desc label.
     */
    private static final Unit sortTitleDesc$lambda$7(Composer composer, int i) {
        boolean shouldCompose = (i & 3) != 2;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            Text.text(StringResources.stringResource(impl, R.string.shelf_sort_title_desc), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the shelf_sort_rating_desc label.
     */
    private static final Unit sortRatingDesc$lambda$10(Composer composer, int i) {
        boolean shouldCompose = (i & 3) != 2;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            Text.text(StringResources.stringResource(impl, R.string.shelf_sort_rating_desc), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the shelf_sort_finished_desc label.
     */
    private static final Unit sortFinishedDesc$lambda$8(Composer composer, int i) {
        boolean shouldCompose = (i & 3) != 2;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            Text.text(StringResources.stringResource(impl, R.string.shelf_sort_finished_desc), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the shelf_sort_finished_asc label.
     */
    private static final Unit sortFinishedAsc$lambda$9(Composer composer, int i) {
        boolean shouldCompose = (i & 3) != 2;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            Text.text(StringResources.stringResource(impl, R.string.shelf_sort_finished_asc), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the shelf_sort_rating_asc label.
     */
    private static final Unit sortRatingAsc$lambda$11(Composer composer, int i) {
        boolean shouldCompose = (i & 3) != 2;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            Text.text(StringResources.stringResource(impl, R.string.shelf_sort_rating_asc), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws a circular-arrow icon labelled shelf_resync, caching its vector in
     * IconCache.refreshIcon.
     */
    private static final Unit resyncIcon$lambda$12(Composer composer, int i) {
        boolean shouldCompose = (i & 3) != 2;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            // As with the other cached vectors, a null field triggers the build and any later
            // composition reuses the stored vector.
            ImageVector cached = IconCache.refreshIcon;
            if (cached == null) {
                ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int blendMode = VectorDefaults.DEFAULT_BLEND_MODE;
                SolidColor brush = new SolidColor(ColorConstants.BLACK);
                // Starting at (17.65, 6.35), the outer edge runs to (12, 4), then (4.01, 12), (12,
                // 20) and (19.73, 14), which is roughly a radius-8 arc around (12, 12).
                PathBuilder path = PathBuilderFactory.pathBuilder(17.65f, 6.35f);
                path.curveTo(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f);
                path.curveToRelative(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f);
                path.reflectiveCurveToRelative(3.57f, 8.0f, 7.99f, 8.0f);
                path.curveToRelative(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f);
                // The inner edge steps back 2.08 to (17.65, 14) and curves through (12, 18), (6,
                // 12) and (12, 6) to (16.22, 7.78), which is roughly a radius-6 arc. The gap
                // between the arcs is what gets filled.
                path.horizontalLineToRelative(-2.08f);
                path.curveToRelative(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f);
                path.curveToRelative(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f);
                path.reflectiveCurveToRelative(2.69f, -6.0f, 6.0f, -6.0f);
                path.curveToRelative(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f);
                // Arrowhead: the line to (13, 11), then 7 across to (20, 11), then up to (20, 4),
                // then back diagonally by 2.35 to the start point, which closes the shape.
                path.lineTo(13.0f, 11.0f);
                path.horizontalLineToRelative(7.0f);
                path.verticalLineTo(4.0f);
                path.lineToRelative(-2.35f, 2.35f);
                path.close();
                ImageVectorBuilder.addPath(builder, path.nodes, 0, brush);
                cached = builder.build();
                IconCache.refreshIcon = cached;
            }
            Icon2.icon(cached, StringResources.stringResource(impl, R.string.shelf_resync), null, 0L, impl, 0, 12);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws a ColumnScope body that places an icon, a gap and a label in that order, so inside a
     * column the icon sits above the text.
     */
    private static final Unit shelfLayoutEdit$lambda$1(ColumnScope columnScope, Composer composer, int i) {
        columnScope.getClass();
        boolean shouldCompose = (i & 17) != 16;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            // The vector comes from ComposeLayouts.defaultVector() and is passed with a null
            // description, so only the text below labels this piece.
            ImageVector icon = ComposeLayouts.defaultVector();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // The icon is forced to size 18 through ModifierExtensions.size. The spacer then adds
            // a height of 8 before the shelf_layout_edit text.
            Icon2.icon(icon, null, ModifierExtensions.size(companion, 18.0f), 0L, impl, 432, 8);
            ComposeLayouts.spacer(impl, ModifierExtensions.height(companion, 8.0f));
            Text.text(StringResources.stringResource(impl, R.string.shelf_layout_edit), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Full-width divider for a BoxScope. The padding call takes four values plus 7, and only the
     * fourth value is nonzero (8).
     */
    private static final Unit boxScope$lambda$13(BoxScope boxScope, Composer composer, int i) {
        boxScope.getClass();
        boolean shouldCompose = (i & 17) != 16;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            // Padding wraps the full-width modifier, so the 8 adds space around the line without
            // narrowing its width.
            HorizontalDivider.divider(ModifierBuilders.padding(ModifierExtensions.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 0.0f, 0.0f, 0.0f, 8.0f, 7), 0L, 0L, 0, 0.0f, impl, 6);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same divider and padding as boxScope$lambda$13, accepting a RowScope instead. Change both
     * together to keep the dividers alike.
     */
    private static final Unit rowScope$lambda$14(RowScope rowScope, Composer composer, int i) {
        rowScope.getClass();
        boolean shouldCompose = (i & 17) != 16;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            HorizontalDivider.divider(ModifierBuilders.padding(ModifierExtensions.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 0.0f, 0.0f, 0.0f, 8.0f, 7), 0L, 0L, 0, 0.0f, impl, 6);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the settings_logout_confirm_btn label. Like every scoped body, it uses the (i & 17) !=
     * 16 test and checks its scope for null first.
     */
    private static final Unit columnScope$lambda$17(ColumnScope columnScope, Composer composer, int i) {
        columnScope.getClass();
        boolean shouldCompose = (i & 17) != 16;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            Text.text(StringResources.stringResource(impl, R.string.settings_logout_confirm_btn), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                    0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the settings_logout_cancel label.
     */
    private static final Unit columnScope$lambda$18(ColumnScope columnScope, Composer composer, int i) {
        columnScope.getClass();
        boolean shouldCompose = (i & 17) != 16;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            Text.text(StringResources.stringResource(impl, R.string.settings_logout_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the reminder_modify_time label.
     */
    private static final Unit columnScope$lambda$19(ColumnScope columnScope, Composer composer, int i) {
        columnScope.getClass();
        boolean shouldCompose = (i & 17) != 16;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            Text.text(StringResources.stringResource(impl, R.string.reminder_modify_time), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the reminder_go_to_settings label.
     */
    private static final Unit columnScope$lambda$20(ColumnScope columnScope, Composer composer, int i) {
        columnScope.getClass();
        boolean shouldCompose = (i & 17) != 16;
        int flags = i & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(flags, shouldCompose)) {
            Text.text(StringResources.stringResource(impl, R.string.reminder_go_to_settings), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The forwarders from here to sortTitleDesc mirror those at the top of the class. Each one
     * pairs with exactly one private body.
     */
    public static Unit seriesTitleIcon(Composer composer, int i) {
        return seriesTitleIcon$lambda$3(composer, i);
    }

    public static Unit authorsTitleIcon(Composer composer, int i) {
        return authorsTitleIcon$lambda$2(composer, i);
    }

    public static Unit sortRatingDesc(Composer composer, int i) {
        return sortRatingDesc$lambda$10(composer, i);
    }

    public static Unit logoutCancel(ColumnScope columnScope, Composer composer, int i) {
        return columnScope$lambda$18(columnScope, composer, i);
    }

    public static Unit logoutConfirm(ColumnScope columnScope, Composer composer, int i) {
        return columnScope$lambda$17(columnScope, composer, i);
    }

    /**
     * Reaches resyncIcon$lambda$12, the refresh vector that is cached in IconCache.refreshIcon.
     */
    public static Unit resyncIcon(Composer composer, int i) {
        return resyncIcon$lambda$12(composer, i);
    }

    /**
     * Reaches seriesEmptyContent$lambda$8, which draws the full-width, padded series_empty
     * message.
     */
    public static Unit seriesEmpty(RowScope rowScope, Composer composer, int i) {
        return seriesEmptyContent$lambda$8(rowScope, composer, i);
    }

    public static Unit reminderModifyTime(ColumnScope columnScope, Composer composer, int i) {
        return columnScope$lambda$19(columnScope, composer, i);
    }

    public static Unit sortTitleDesc(Composer composer, int i) {
        return sortTitleDesc$lambda$7(composer, i);
    }

    /**
     * Returns the field set in the static block without copying it, so every caller gets the same
     * ComposableLambda object.
     */
    public final ComposableLambda getSeriesTitleIconLambda() {
        ComposableLambda composableLambda = lambda_363066678;
        return composableLambda;
    }

    public final ComposableLambda getAuthorsTitleIconLambda() {
        ComposableLambda composableLambda = lambda_1891863251;
        return composableLambda;
    }

    /**
     * Hands out the wrapper stored in lambda__878257339, the sixth assignment in the static block.
     */
    public final ComposableLambda getSortIconLambda() {
        ComposableLambda composableLambda = lambda__878257339;
        return composableLambda;
    }

    public final ComposableLambda getSortDefaultLambda() {
        ComposableLambda composableLambda = lambda__1174109407;
        return composableLambda;
    }

    public final ComposableLambda getSortTitleAscLambda() {
        ComposableLambda composableLambda = lambda__108026102;
        return composableLambda;
    }

    public final ComposableLambda getSortTitleDescLambda() {
        ComposableLambda composableLambda = lambda__1098577239;
        return composableLambda;
    }

    public final ComposableLambda getSortRatingDescLambda() {
        ComposableLambda composableLambda = lambda__1216174833;
        return composableLambda;
    }

    public final ComposableLambda getSortFinishedDescLambda() {
        ComposableLambda composableLambda = lambda__1304871322;
        return composableLambda;
    }

    public final ComposableLambda getSortFinishedAscLambda() {
        ComposableLambda composableLambda = lambda_144397071;
        return composableLambda;
    }

    public final ComposableLambda getSortRatingAscLambda() {
        ComposableLambda composableLambda = lambda__38653064;
        return composableLambda;
    }

    /**
     * Returns lambda__1351007331, the first field the static block assigns.
     */
    public final ComposableLambda getCreateShelfActionLambda() {
        ComposableLambda composableLambda = lambda__1351007331;
        return composableLambda;
    }

    public final ComposableLambda getResyncIconLambda() {
        ComposableLambda composableLambda = lambda__1652750364;
        return composableLambda;
    }

    /**
     * Scoped getters return ScopedComposableLambda. Their bodies need a scope argument as well as
     * the Composer and int.
     */
    public final ScopedComposableLambda getBoxDividerLambda() {
        ScopedComposableLambda scopedComposableLambda = lambda__1864739350;
        return scopedComposableLambda;
    }

    public final ScopedComposableLambda getShelfLayoutEditLambda() {
        ScopedComposableLambda scopedComposableLambda = lambda_1640822173;
        return scopedComposableLambda;
    }

    public final ScopedComposableLambda getRowDividerLambda() {
        ScopedComposableLambda scopedComposableLambda = lambda_699817170;
        return scopedComposableLambda;
    }

    /**
     * Returns lambda_751469413, whose wrapper the static block builds around LambdaAdapterB(22).
     */
    public final ScopedComposableLambda getAuthorsEmptyLambda() {
        ScopedComposableLambda scopedComposableLambda = lambda_751469413;
        return scopedComposableLambda;
    }

    public final ScopedComposableLambda getSeriesEmptyLambda() {
        ScopedComposableLambda scopedComposableLambda = lambda__365805618;
        return scopedComposableLambda;
    }

    public final ScopedComposableLambda getLogoutConfirmLambda() {
        ScopedComposableLambda scopedComposableLambda = lambda__2052348665;
        return scopedComposableLambda;
    }

    public final ScopedComposableLambda getLogoutCancelLambda() {
        ScopedComposableLambda scopedComposableLambda = lambda_1702189125;
        return scopedComposableLambda;
    }

    public final ScopedComposableLambda getReminderModifyTimeLambda() {
        ScopedComposableLambda scopedComposableLambda = lambda_1882793589;
        return scopedComposableLambda;
    }

    /**
     * Last getter. The field it returns is the last one the static block writes.
     */
    public final ScopedComposableLambda getReminderGoToSettingsLambda() {
        ScopedComposableLambda scopedComposableLambda = lambda__2100922112;
        return scopedComposableLambda;
    }

    static {
        // Each pair builds an adapter from a small integer and wraps it in a ComposableLambdaImpl
        // with a fixed int key and false. The adapter class together with the integer tells the
        // entries apart, because 23 and 24 appear for both LambdaAdapterA and LambdaAdapterB.
        LambdaAdapterA createShelfActionAdapter = new LambdaAdapterA(23);
        lambda__1351007331 = new ComposableLambdaImpl(-1351007331, createShelfActionAdapter, false);
        LambdaAdapterB shelfLayoutEditAdapter = new LambdaAdapterB(18);
        lambda_1640822173 = new ComposableLambdaImpl(1640822173, shelfLayoutEditAdapter, false);
        LambdaAdapterA seriesTitleIconAdapter = new LambdaAdapterA(24);
        lambda_363066678 = new ComposableLambdaImpl(363066678, seriesTitleIconAdapter, false);
        LambdaAdapterA authorsTitleIconAdapter = new LambdaAdapterA(25);
        lambda_1891863251 = new ComposableLambdaImpl(-1891863251, authorsTitleIconAdapter, false);
        LambdaAdapterA sortIconAdapter = new LambdaAdapterA(26);
        lambda__878257339 = new ComposableLambdaImpl(-878257339, sortIconAdapter, false);
        LambdaAdapterA sortDefaultAdapter = new LambdaAdapterA(27);
        lambda__1174109407 = new ComposableLambdaImpl(-1174109407, sortDefaultAdapter, false);
        LambdaAdapterA sortTitleAscAdapter = new LambdaAdapterA(28);
        lambda__108026102 = new ComposableLambdaImpl(-108026102, sortTitleAscAdapter, false);
        LambdaAdapterA sortTitleDescAdapter = new LambdaAdapterA(29);
        lambda__1098577239 = new ComposableLambdaImpl(-1098577239, sortTitleDescAdapter, false);
        // Within LambdaAdapterC the integers 0 to 4 each appear once, though not in ascending
        // order.
        LambdaAdapterC sortFinishedDescAdapter = new LambdaAdapterC(0);
        lambda__1304871322 = new ComposableLambdaImpl(-1304871322, sortFinishedDescAdapter, false);
        LambdaAdapterC sortFinishedAscAdapter = new LambdaAdapterC(2);
        lambda_144397071 = new ComposableLambdaImpl(144397071, sortFinishedAscAdapter, false);
        LambdaAdapterC sortRatingDescAdapter = new LambdaAdapterC(1);
        lambda__1216174833 = new ComposableLambdaImpl(-1216174833, sortRatingDescAdapter, false);
        LambdaAdapterC sortRatingAscAdapter = new LambdaAdapterC(3);
        lambda__38653064 = new ComposableLambdaImpl(-38653064, sortRatingAscAdapter, false);
        LambdaAdapterC resyncIconAdapter = new LambdaAdapterC(4);
        lambda__1652750364 = new ComposableLambdaImpl(-1652750364, resyncIconAdapter, false);
        // Within LambdaAdapterB the integers 17 to 25 each appear once across this block and the
        // earlier shelfLayoutEdit entry.
        LambdaAdapterB boxDividerAdapter = new LambdaAdapterB(20);
        lambda__1864739350 = new ComposableLambdaImpl(-1864739350, boxDividerAdapter, false);
        LambdaAdapterB rowDividerAdapter = new LambdaAdapterB(21);
        lambda_699817170 = new ComposableLambdaImpl(699817170, rowDividerAdapter, false);
        LambdaAdapterB authorsEmptyAdapter = new LambdaAdapterB(22);
        lambda_751469413 = new ComposableLambdaImpl(751469413, authorsEmptyAdapter, false);
        LambdaAdapterB seriesEmptyAdapter = new LambdaAdapterB(23);
        lambda__365805618 = new ComposableLambdaImpl(-365805618, seriesEmptyAdapter, false);
        LambdaAdapterB logoutConfirmAdapter = new LambdaAdapterB(24);
        lambda__2052348665 = new ComposableLambdaImpl(-2052348665, logoutConfirmAdapter, false);
        LambdaAdapterB logoutCancelAdapter = new LambdaAdapterB(25);
        lambda_1702189125 = new ComposableLambdaImpl(1702189125, logoutCancelAdapter, false);
        // Each statement writes a different field, so no field is assigned twice here.
        LambdaAdapterB reminderModifyTimeAdapter = new LambdaAdapterB(17);
        lambda_1882793589 = new ComposableLambdaImpl(1882793589, reminderModifyTimeAdapter, false);
        LambdaAdapterB reminderGoToSettingsAdapter = new LambdaAdapterB(19);
        lambda__2100922112 = new ComposableLambdaImpl(-2100922112, reminderGoToSettingsAdapter, false);
    }
}
