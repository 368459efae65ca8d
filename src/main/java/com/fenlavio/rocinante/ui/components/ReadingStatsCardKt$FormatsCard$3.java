/*
 * Draws one horizontal bar row per format in the stats' format distribution, each measured against
 * a shared maximum count and coloured with the two colours passed in. invoke unboxes the colours
 * and forwards to invoke_RFnl5yQ, which records whether each colour changed and skips the whole
 * body when nothing changed and skipping is allowed. Otherwise it builds each row's click handler
 * and label. renderFormatRow draws a row's label text, and handleFormatClick reports a tapped
 * format to the click callback.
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
import unnamed.SuspendFunction2;
import unnamed.Text;
import unnamed.TextStyle2;
import unnamed.TextStyleHolder;
import unnamed.Unit;

final class ReadingStatsCardKt$FormatsCard$3 implements FlowCollector {
    final ReadingStats $stats;
    /**
     * Count that every row's bar length is measured against; it is passed unchanged to each row.
     */
    final int $maxCount;
    final SuspendFunction2 $onFormatClick;

    public ReadingStatsCardKt$FormatsCard$3(ReadingStats readingStats, int maxCount, SuspendFunction2 suspendFunction2) {
        $stats = readingStats;
        $maxCount = maxCount;
        $onFormatClick = suspendFunction2;
    }

    public static Unit handleFormatClick(SuspendFunction2 suspendFunction2, ReadingStats.FormatCount formatCount) {
        return invoke_RFnl5yQ$lambda$4$lambda$2$lambda$1$lambda$0(suspendFunction2, formatCount);
    }

    public static Unit renderFormatRow(ReadingStats.FormatCount formatCount, Composer composer, int flags) {
        return invoke_RFnl5yQ$lambda$4$lambda$3(formatCount, composer, flags);
    }

    private static final Unit invoke_RFnl5yQ$lambda$4$lambda$2$lambda$1$lambda$0(SuspendFunction2 suspendFunction2, ReadingStats.FormatCount formatCount) {
        // Only the format value is reported, not its count.
        suspendFunction2.invoke(formatCount.getFormat());
        return Unit.INSTANCE;
    }

    private static final Unit invoke_RFnl5yQ$lambda$4$lambda$3(ReadingStats.FormatCount formatCount, Composer composer, int flags) {
        // Low flag bits equal to 2 mean the inputs are unchanged, so the group may be skipped; any
        // other value forces drawing.
        boolean notSkippable = (flags & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(flags & 1, notSkippable)) {
            // The text comes from formatLabel, while the colour and style are read from the
            // ambient content colour and text style.
            String formatLabel = ReadingStatsCardKt.formatLabel(formatCount.getFormat(), composerImpl, 0);
            TextStyle2 bodyMedium = ((TextStyleHolder) composerImpl.consume(LocalTextStyle.KEY)).bodyMedium;
            Text.text(formatLabel, null, ((ContentColorHolder) composerImpl.consume(LocalContentColor.KEY)).onSurface, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, bodyMedium, composerImpl, 0, 24960, 110586);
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
        // The composer is only asked about the first colour when the caller left its bits (mask 6)
        // unset: 4 marks it changed and 2 unchanged.
        if ((flags & 6) == 0) {
            dirty = flags | (((ComposerImpl) composer).changed(firstColor) ? 4 : 2);
        }
        // The second colour gets the same treatment in bits 16 and 32.
        if ((dirty & 48) == 0) {
            dirty |= ((ComposerImpl) composer).changed(secondColor) ? 32 : 16;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Mask 147 covers bits 1, 2, 16 and 128; a result of 146 means both colours are unchanged,
        // bit 128 is set and bit 1 is clear, which is the only case where the body may be skipped.
        if (!composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            composerImpl.skipToGroupEnd();
            return;
        }
        Iterable formatDistribution = $stats.getFormatDistribution();
        int maxCount = $maxCount;
        SuspendFunction2 suspendFunction2 = $onFormatClick;
        Iterator it = formatDistribution.iterator();
        while (it.hasNext()) {
            ReadingStats.FormatCount formatCount = (ReadingStats.FormatCount) it.next();
            int count = formatCount.getCount();
            ClickHandler clickHandler = null;
            // Without a callback the row gets no click handler; each branch still opens its own
            // group with a distinct key, so the remembered slots of the two branches stay apart
            // when the callback appears or disappears.
            if (suspendFunction2 == null) {
                composerImpl.startReplaceableGroup(-437383494);
                composerImpl.endReplaceableGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-437383493);
                // The handler is rebuilt only when the callback or this format entry changed, or
                // when nothing has been remembered yet; otherwise the stored handler is reused
                // across recompositions.
                boolean changed = composerImpl.changed(suspendFunction2) | composerImpl.changed(formatCount);
                Object rememberedValue = composerImpl.rememberedValue();
                if (changed || rememberedValue == ComposerEmpty.INSTANCE) {
                    // The third argument is 0 here and 1 in the languages card.
                    rememberedValue = new ReadingStatsCardKt$StatsCard$2$1(suspendFunction2, formatCount, 0);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                clickHandler = (ClickHandler) rememberedValue;
                composerImpl.endReplaceableGroup(false);
            }
            ComposableLambdaImpl label = ComposableLambdas.composableLambda(204037896, new StatsBiFunction(0, formatCount), composerImpl);
            // Moves the colors' change flags to the row's parameter positions.
            int shifted = dirty << 9;
            // Shifting by 9 moves the first colour's 2 and 4 to 1024 and 2048 inside mask 0x1c00,
            // and the second colour's 16 and 32 to 8192 and 16384 inside mask 0xe000.
            ReadingStatsCardKt._access$HorizontalBarRow_vRFhKjU(count, maxCount, 0.42f, firstColor, secondColor, clickHandler, label, composerImpl, shifted & 0x1c00 | 0x180180 | shifted & 0xe000, 0);
        }
    }
}
