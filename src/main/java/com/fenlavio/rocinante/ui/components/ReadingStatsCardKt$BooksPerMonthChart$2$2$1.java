/*
 * Turns a tap on the books-per-month bar chart into a month selection. invoke installs a tap
 * detector on the pointer scope, and each tap goes through handleTap to selectMonth. selectMonth
 * maps the tap's x coordinate to a bar and, if that month has books, calls the click callback with
 * the year and month. The data list, callback and year are captured at construction and read on
 * every tap.
 */
package com.fenlavio.rocinante.ui.components;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.fenlavio.rocinante.utils.ReadingStats;

import java.util.List;

import unnamed.ComposableLambda;
import unnamed.Continuation;
import unnamed.CoroutineSingletons;
import unnamed.MathUtils;
import unnamed.PointerEvent;
import unnamed.PointerGestures;
import unnamed.PointerInputScope;
import unnamed.PointerInputScopeImpl;
import unnamed.Unit;

final class ReadingStatsCardKt$BooksPerMonthChart$2$2$1 implements PointerInputEventHandler {
    final List<ReadingStats.MonthCount> $data;
    final ComposableLambda $onMonthClick;
    final int $year;

    public ReadingStatsCardKt$BooksPerMonthChart$2$2$1(List<ReadingStats.MonthCount> list, ComposableLambda composableLambda, int year) {
        $data = list;
        $onMonthClick = composableLambda;
        $year = year;
    }

    public static Unit handleTap(PointerInputScope pointerInputScope, List list, ComposableLambda composableLambda, int year, PointerEvent pointerEvent) {
        return selectMonth(pointerInputScope, list, composableLambda, year, pointerEvent);
    }

    private static final Unit selectMonth(PointerInputScope pointerInputScope, List list, ComposableLambda composableLambda, int year, PointerEvent pointerEvent) {
        // Width and tap x are packed into the upper 32 bits; the x coordinate picks the bar under it.
        int width = (int) (((PointerInputScopeImpl) pointerInputScope).size >> 32);
        // Each bar gets an equal share of the width; for example, width 600 and 12 months give 50
        // per bar.
        float size = ((float) width) / ((float) list.size());
        float slot = Float.intBitsToFloat((int) (pointerEvent.position >> 32)) / size;
        // Truncating and then clamping keeps the index in range: x = 130 gives 2.6, which is bar
        // index 2, and taps past either edge land on the first or last bar.
        ReadingStats.MonthCount monthCount = (ReadingStats.MonthCount) list.get(MathUtils.clamp((int) slot, 0, list.size() - 1));
        // Bars whose month has no books ignore taps.
        if (monthCount.getCount() > 0) {
            composableLambda.invoke(year, monthCount.getMonth());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation<? super Unit> continuation) {
        List list = $data;
        ComposableLambda composableLambda = $onMonthClick;
        int year = $year;
        Object detectTapGestures = PointerGestures.detectTapGestures(pointerInputScope, null, tap -> handleTap(pointerInputScope, list, composableLambda, year, (PointerEvent) tap), continuation, 7);
        // The suspension marker is passed through so the caller can resume later; otherwise the
        // detector has finished and Unit is returned.
        return detectTapGestures == CoroutineSingletons.COROUTINE_SUSPENDED ? detectTapGestures : Unit.INSTANCE;
    }
}
