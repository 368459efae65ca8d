/*
 * Draws one horizontal bar row per language in the stats' language distribution, each scaled
 * against a shared maximum count and coloured with the two colours given. invoke unboxes those
 * colours and hands off to invoke_RFnl5yQ, which notes whether each colour changed and skips
 * everything when nothing changed and skipping is allowed. Otherwise it creates each row's click
 * handler and label. renderLanguageRow draws a row's text, optionally prefixed by a flag, and
 * handleLanguageClick sends the tapped language's label to the click callback.
 */
package com.fenlavio.rocinante.ui.components;

import com.fenlavio.rocinante.utils.ReadingStats;

import java.util.Iterator;

import unnamed.Composer;
import unnamed.ComposableLambdaImpl;
import unnamed.ComposableLambdas;
import unnamed.ComposerEmpty;
import unnamed.ComposerImpl;
import unnamed.ClickHandler;
import unnamed.ColorConstants;
import unnamed.ContentColorHolder;
import unnamed.FlowCollector;
import unnamed.LocalContentColor;
import unnamed.LocalTextStyle;
import unnamed.PathBuilderFactory;
import unnamed.SuspendFunction2;
import unnamed.Text;
import unnamed.TextStyle2;
import unnamed.TextStyleHolder;
import unnamed.Unit;

final class ReadingStatsCardKt$LanguagesCard$3 implements FlowCollector {
    final ReadingStats $stats;
    /**
     * Count that every row's bar is measured against; each row receives the same value.
     */
    final int $maxCount;
    final SuspendFunction2 $onLanguageClick;

    public ReadingStatsCardKt$LanguagesCard$3(ReadingStats readingStats, int maxCount, SuspendFunction2 suspendFunction2) {
        $stats = readingStats;
        $maxCount = maxCount;
        $onLanguageClick = suspendFunction2;
    }

    public static Unit renderLanguageRow(ReadingStats.LanguageCount languageCount, Composer composer, int flags) {
        return invoke_RFnl5yQ$lambda$5$lambda$4(languageCount, composer, flags);
    }

    public static Unit handleLanguageClick(SuspendFunction2 suspendFunction2, ReadingStats.LanguageCount languageCount) {
        return invoke_RFnl5yQ$lambda$5$lambda$2$lambda$1$lambda$0(suspendFunction2, languageCount);
    }

    private static final Unit invoke_RFnl5yQ$lambda$5$lambda$2$lambda$1$lambda$0(SuspendFunction2 suspendFunction2, ReadingStats.LanguageCount languageCount) {
        // The callback receives the display label, not the count.
        suspendFunction2.invoke(languageCount.getLabel());
        return Unit.INSTANCE;
    }

    private static final Unit invoke_RFnl5yQ$lambda$5$lambda$4(ReadingStats.LanguageCount languageCount, Composer composer, int flags) {
        // Flag bits other than 2 in the low two positions mean the row must be drawn; 2 allows
        // skipping.
        boolean notSkippable = (flags & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(flags & 1, notSkippable)) {
            String flag = languageCount.getFlag();
            // A flag, when present, is joined to the label with a space, so flag "X" and label
            // "French" give "X French"; a null flag leaves just the label.
            String label = flag != null ? PathBuilderFactory.concat(flag, " ", languageCount.getLabel()) : languageCount.getLabel();
            TextStyle2 bodyMedium = ((TextStyleHolder) composerImpl.consume(LocalTextStyle.KEY)).bodyMedium;
            Text.text(label, null, ((ContentColorHolder) composerImpl.consume(LocalContentColor.KEY)).onSurface, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, bodyMedium, composerImpl, 0, 24960, 110586);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override // unnamed.FlowCollector
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke_RFnl5yQ(((ColorConstants) obj).value, ((ColorConstants) obj2).value, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke_RFnl5yQ(long firstColor, long secondColor, Composer composer, int flags) {
        int dirty = flags;
        // The first colour is checked only when the caller's bits under mask 6 are empty, setting
        // 4 when it changed and 2 when it did not.
        if ((flags & 6) == 0) {
            dirty = flags | (((ComposerImpl) composer).changed(firstColor) ? 4 : 2);
        }
        // The second colour is checked the same way, using bits 32 for changed and 16 for
        // unchanged.
        if ((dirty & 48) == 0) {
            dirty |= ((ComposerImpl) composer).changed(secondColor) ? 32 : 16;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Under mask 147, a value of 146 means both colours are unchanged, bit 128 is set and bit
        // 1 is clear; only then may the body be skipped.
        if (!composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            composerImpl.skipToGroupEnd();
            return;
        }
        Iterable languageDistribution = $stats.getLanguageDistribution();
        int maxCount = $maxCount;
        SuspendFunction2 suspendFunction2 = $onLanguageClick;
        Iterator it = languageDistribution.iterator();
        while (it.hasNext()) {
            ReadingStats.LanguageCount languageCount = (ReadingStats.LanguageCount) it.next();
            int count = languageCount.getCount();
            ClickHandler clickHandler = null;
            // A null callback yields no click handler; the two branches open groups with different
            // keys, so toggling the callback never mixes up their remembered slots.
            if (suspendFunction2 == null) {
                composerImpl.startReplaceableGroup(1992979577);
                composerImpl.endReplaceableGroup(false);
            } else {
                composerImpl.startReplaceableGroup(1992979578);
                // The remembered handler is replaced only when the callback or this language entry
                // changed, or when no value is stored yet; otherwise the same handler is kept.
                boolean changed = composerImpl.changed(suspendFunction2) | composerImpl.changed(languageCount);
                Object rememberedValue = composerImpl.rememberedValue();
                if (changed || rememberedValue == ComposerEmpty.INSTANCE) {
                    // The third argument is 1 here, whereas the formats card passes 0.
                    rememberedValue = new ReadingStatsCardKt$StatsCard$2$1(suspendFunction2, languageCount, 1);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                clickHandler = (ClickHandler) rememberedValue;
                composerImpl.endReplaceableGroup(false);
            }
            ComposableLambdaImpl label = ComposableLambdas.composableLambda(1878863272, new StatsBiFunction(1, languageCount), composerImpl);
            // Moves the colors' change flags to the row's parameter positions.
            int shifted = dirty << 9;
            // After the shift by 9, the first colour's flags 2 and 4 become 1024 and 2048 within
            // 0x1c00, and the second colour's flags 16 and 32 become 8192 and 16384 within 0xe000.
            ReadingStatsCardKt._access$HorizontalBarRow_vRFhKjU(count, maxCount, 0.42f, firstColor, secondColor, clickHandler, label, composerImpl, shifted & 0x1c00 | 0x180180 | shifted & 0xe000, 0);
        }
    }
}
