/*
 * Pointer input handler for a shelf row's drag icon. invoke passes the scope, function objects
 * built from onDragStart, onDragEnd (twice) and onDrag, and the continuation to gp0.d. It returns
 * COROUTINE_SUSPENDED when that call suspends and Unit otherwise. The static helpers adapt the
 * callbacks: the start helper ignores its position, the end and cancel helpers both call
 * onDragEnd, and the drag helper forwards one float of the packed delta.
 */
package com.fenlavio.rocinante.ui.components;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import unnamed.as3;
import unnamed.dc2;
import unnamed.gp0;
import unnamed.mc0;
import unnamed.o61;
import unnamed.pm2;
import unnamed.tm2;
import unnamed.wa0;
import unnamed.z61;

final class ShelfRowDragHandler implements PointerInputEventHandler {
    final o61 onDragStart;
    final o61 onDragEnd;
    final z61 onDrag;

    public ShelfRowDragHandler(o61 onDragStart, o61 onDragEnd, z61 onDrag) {
        this.onDragStart = onDragStart;
        this.onDragEnd = onDragEnd;
        this.onDrag = onDrag;
    }

    public static as3 dragCancelled(o61 onDragEnd) {
        return invoke$lambda$2(onDragEnd);
    }

    public static as3 dragged(z61 onDrag, pm2 change, dc2 delta) {
        return invoke$lambda$3(onDrag, change, delta);
    }

    public static as3 dragEnded(o61 onDragEnd) {
        return invoke$lambda$1(onDragEnd);
    }

    public static as3 dragStarted(o61 onDragStart, dc2 position) {
        return invoke$lambda$0(onDragStart, position);
    }

    private static final as3 invoke$lambda$0(o61 onDragStart, dc2 position) {
        onDragStart.invoke();
        return as3.a;
    }

    private static final as3 invoke$lambda$1(o61 onDragEnd) {
        onDragEnd.invoke();
        return as3.a;
    }

    private static final as3 invoke$lambda$2(o61 onDragEnd) {
        onDragEnd.invoke();
        return as3.a;
    }

    private static final as3 invoke$lambda$3(z61 onDrag, pm2 change, dc2 delta) {
        // change.a() runs before onDrag. delta.a & 0xffffffffL keeps the low 32 bits, which
        // Float.intBitsToFloat reads as a float; for example, low bits 0x42C80000 give 100.0.
        change.a();
        // Only the vertical component of the packed offset is reported.
        onDrag.invoke(Float.intBitsToFloat((int) (delta.a & 0xffffffffL)));
        return as3.a;
    }

    @Override
    public final Object invoke(tm2 scope, wa0<? super as3> continuation) {
        Object result = gp0.d(scope, new RowSelectorFunction(1, onDragStart), new SwitchThunk(2, onDragEnd),
                new SwitchThunk(3, onDragEnd), new SwitchBiFunction(onDrag, 1), continuation);
        if (result == mc0.COROUTINE_SUSPENDED) {
            return result;
        }
        return as3.a;
    }
}
