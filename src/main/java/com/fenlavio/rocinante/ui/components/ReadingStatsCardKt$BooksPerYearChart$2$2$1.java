/*
 * Turns a tap on the books-per-year bar chart into a year selection. invoke starts a tap detector
 * on the pointer scope, and every tap runs handleTap and then selectYear. selectYear finds the bar
 * under the tap's x coordinate and, if that year has books, passes the year to the click callback.
 * The data list and callback are captured at construction and used for each tap.
 */
package com.fenlavio.rocinante.ui.components;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.fenlavio.rocinante.utils.ReadingStats;

import java.util.List;

import unnamed.Continuation;
import unnamed.CoroutineSingletons;
import unnamed.MathUtils;
import unnamed.PointerEvent;
import unnamed.PointerGestures;
import unnamed.PointerInputScope;
import unnamed.PointerInputScopeImpl;
import unnamed.SuspendFunction2;
import unnamed.Unit;

final class ReadingStatsCardKt$BooksPerYearChart$2$2$1 implements PointerInputEventHandler {
    final List<ReadingStats.YearCount> $data;
    final SuspendFunction2 $onYearClick;

    public ReadingStatsCardKt$BooksPerYearChart$2$2$1(List<ReadingStats.YearCount> list, SuspendFunction2 suspendFunction2) {
        $data = list;
        $onYearClick = suspendFunction2;
    }

    public static Unit handleTap(PointerInputScope pointerInputScope, List list, SuspendFunction2 suspendFunction2, PointerEvent pointerEvent) {
        return selectYear(pointerInputScope, list, suspendFunction2, pointerEvent);
    }

    private static final Unit selectYear(PointerInputScope pointerInputScope, List list, SuspendFunction2 suspendFunction2, PointerEvent pointerEvent) {
        // Width and tap x are packed into the upper 32 bits; the x coordinate picks the bar under it.
        int width = (int) (((PointerInputScopeImpl) pointerInputScope).size >> 32);
        // Bars share the width equally; for example, width 500 and 10 years give 50 per bar.
        float size = ((float) width) / ((float) list.size());
        float slot = Float.intBitsToFloat((int) (pointerEvent.position >> 32)) / size;
        // x = 260 gives 5.2, which truncates to index 5; taps left of 0 or right of the last bar
        // are clamped to the first or last year.
        ReadingStats.YearCount yearCount = (ReadingStats.YearCount) list.get(MathUtils.clamp((int) slot, 0, list.size() - 1));
        // Years with a count of zero do not trigger the callback.
        if (yearCount.getCount() > 0) {
            suspendFunction2.invoke(yearCount.getYear());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation<? super Unit> continuation) {
        List list = $data;
        SuspendFunction2 suspendFunction2 = $onYearClick;
        Object detectTapGestures = PointerGestures.detectTapGestures(pointerInputScope, null, tap -> handleTap(pointerInputScope, list, suspendFunction2, (PointerEvent) tap), continuation, 7);
        // Returns the suspension marker unchanged while detection is still running, and Unit once
        // it has finished.
        return detectTapGestures == CoroutineSingletons.COROUTINE_SUSPENDED ? detectTapGestures : Unit.INSTANCE;
    }
}
