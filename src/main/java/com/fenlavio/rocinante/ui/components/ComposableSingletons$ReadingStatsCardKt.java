/*
 * Holds three prebuilt content lambdas for a reading stats card: two text labels from string
 * resources (all time filter and view years) and one icon whose description is the share summary
 * string. Each lambda is created once in the static initializer from a numbered
 * ComposableLambdaGroup and a fixed integer key, then handed out by the $app getters. The public
 * static *Content methods forward unchanged to private bodies that resolve the string through
 * rc1.z and pass it to qk3.b or xe1.a.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.R;

import unnamed.ComposableLambdaGroup;
import unnamed.a70;
import unnamed.as3;
import unnamed.d71;
import unnamed.h70;
import unnamed.qk3;
import unnamed.rc1;
import unnamed.ug1;
import unnamed.w20;
import unnamed.xe1;
import unnamed.y20;
import unnamed.z40;

public final class ComposableSingletons$ReadingStatsCardKt {
    public static final ComposableSingletons$ReadingStatsCardKt INSTANCE = new ComposableSingletons$ReadingStatsCardKt();
    /**
     * All three fields are assigned only in the static initializer, so every getter returns the
     * same object for the life of the class.
     */
    private static d71 allTimeFilterLambda;
    private static d71 shareSummaryLambda;
    private static d71 viewYearsLambda;

    static {
        // Each group gets its own index (17, 18, 19) and each z40 its own integer key; both stay
        // paired with one label.
        ComposableLambdaGroup lambdaGroup = new ComposableLambdaGroup(17);
        allTimeFilterLambda = new z40(641117900, lambdaGroup, false);
        ComposableLambdaGroup lambdaGroup2 = new ComposableLambdaGroup(18);
        shareSummaryLambda = new z40(-1204900374, lambdaGroup2, false);
        ComposableLambdaGroup lambdaGroup3 = new ComposableLambdaGroup(19);
        viewYearsLambda = new z40(-1343600781, lambdaGroup3, false);
    }

    public static as3 viewYearsContent(a70 $composer, int $changed) {
        return viewYears($composer, $changed);
    }

    public static as3 shareSummaryContent(a70 $composer, int $changed) {
        return shareSummary($composer, $changed);
    }

    public static as3 allTimeFilterContent(a70 $composer, int $changed) {
        return allTimeFilter($composer, $changed);
    }

    /**
     * Resolves the all time filter string and passes it, with every other text argument left at
     * its zero or null value, to qk3.b.
     */
    private static final as3 allTimeFilter(a70 composer, int $changed) {
        h70 composerImpl = (h70) composer;
        // Bit 0 and whether the low two bits differ from 2 are passed to X; only a true result
        // reaches the text call, e.g. $changed = 2 gives (0, false).
        if (composerImpl.X($changed & 1, ($changed & 3) != 2)) {
            qk3.b(rc1.z(composerImpl, R.string.profile_stats_filter_all_time), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.a0();
        }
        return as3.a;
    }

    private static final as3 shareSummary(a70 composer, int $changed) {
        h70 composerImpl = (h70) composer;
        if (composerImpl.X($changed & 1, ($changed & 3) != 2)) {
            // The tint is field a of the w20 read from the composer through y20.a, so the icon
            // follows that value rather than a fixed colour.
            xe1.a(ug1.u(), rc1.z(composerImpl, R.string.profile_stats_share_summary), null, ((w20) composerImpl.k(y20.a)).a, composerImpl, 0, 4);
        } else {
            composerImpl.a0();
        }
        return as3.a;
    }

    private static final as3 viewYears(a70 composer, int $changed) {
        h70 composerImpl = (h70) composer;
        if (composerImpl.X($changed & 1, ($changed & 3) != 2)) {
            qk3.b(rc1.z(composerImpl, R.string.profile_stats_view_years), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.a0();
        }
        return as3.a;
    }

    /**
     * The three getters return the static fields directly and build nothing.
     */
    public final d71 getAllTimeFilterLambda$app() {
        return allTimeFilterLambda;
    }

    public final d71 getViewYearsLambda$app() {
        return viewYearsLambda;
    }

    public final d71 getShareSummaryLambda$app() {
        return shareSummaryLambda;
    }
}
