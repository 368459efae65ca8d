/*
 * Shows a dialog for editing a shelf layout and keeps the edits in four l42 holders created during
 * composition: the layout, the allow-create flag, the index of the row being dragged and that
 * row's drag offset. ShelfLayoutDialog creates the holders and passes onDismiss, content built
 * from onConfirm and the holders, and the body to hi0.a. The body lists the entries in the
 * layout's order as ShelfRow items, then shows an allow-create switch and one chip per
 * ShelfAlignment. Row callbacks write back into the holders as rows are toggled and dragged, and
 * confirmLayout hands the current layout and flag to onConfirm.
 */
package com.fenlavio.rocinante.ui.components;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.fenlavio.rocinante.R;
import com.fenlavio.rocinante.utils.ShelfAlignment;
import com.fenlavio.rocinante.utils.ShelfLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.a43;
import unnamed.a70;
import unnamed.a82;
import unnamed.ae1;
import unnamed.af1;
import unnamed.ak1;
import unnamed.am1;
import unnamed.as3;
import unnamed.ay2;
import unnamed.b24;
import unnamed.c70;
import unnamed.c83;
import unnamed.cf3;
import unnamed.d71;
import unnamed.de;
import unnamed.e8;
import unnamed.ef2;
import unnamed.f30;
import unnamed.ff1;
import unnamed.fr0;
import unnamed.g62;
import unnamed.gl0;
import unnamed.gn;
import unnamed.gq;
import unnamed.gt;
import unnamed.h;
import unnamed.h30;
import unnamed.h70;
import unnamed.hh1;
import unnamed.hi0;
import unnamed.hl3;
import unnamed.if3;
import unnamed.ir3;
import unnamed.k43;
import unnamed.kb;
import unnamed.kr3;
import unnamed.kt2;
import unnamed.kw2;
import unnamed.l20;
import unnamed.l42;
import unnamed.lk2;
import unnamed.lo1;
import unnamed.lt;
import unnamed.m43;
import unnamed.mk;
import unnamed.n12;
import unnamed.n41;
import unnamed.np;
import unnamed.nq;
import unnamed.o61;
import unnamed.or3;
import unnamed.pf3;
import unnamed.q12;
import unnamed.qk;
import unnamed.qk3;
import unnamed.rc1;
import unnamed.rf1;
import unnamed.s20;
import unnamed.s81;
import unnamed.sk;
import unnamed.td0;
import unnamed.to;
import unnamed.u70;
import unnamed.v60;
import unnamed.v70;
import unnamed.w00;
import unnamed.w20;
import unnamed.w60;
import unnamed.wg;
import unnamed.wp2;
import unnamed.xe1;
import unnamed.xg1;
import unnamed.y20;
import unnamed.z1;
import unnamed.z3;
import unnamed.z60;
import unnamed.z61;
import unnamed.z8;
import unnamed.zj1;
import unnamed.zv0;
import unnamed.zx2;

public final class ShelfLayoutDialogKt {

    /**
     * Height of every ShelfRow. After conversion to rowHeightPx, it is also the drag distance that
     * moves an entry by one place in dragRow.
     */
    private static final float RowHeight;

    static {
        RowHeight = 56.0F;
    }

    /**
     * changed carries two bits per parameter, initialLayout through onConfirm, at masks 6, 0x30,
     * 0x180, 0xc00 and 0x6000. When a pair is zero, the argument is checked here: the result is
     * 4·8^k if the check returns true and 2·8^k if false, where k is the parameter's position. The
     * bit value 4 of defaults marks initialAllowCreate as omitted, and the flag then becomes true.
     */
    public static final void ShelfLayoutDialog(ShelfLayout initialLayout, List<ShelfEntry> entries, boolean initialAllowCreate,
            o61 onDismiss, d71 onConfirm, a70 composer, int changed, int defaults) {
        h70 composerImpl = (h70) composer;
        // Opens a group under this fixed key; w() near the end returns the kt2 that receives the
        // replay object built from the original arguments.
        composerImpl.i0(-109307708);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.i(initialLayout) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.i(entries) ? 32 : 16;
        }
        // An omitted flag sets both of its bits (0x180). The later test (dirtyAll & 0x380) == 256
        // then fails, so the allow-create holder is built only when its slot is empty.
        int allowCreateDefault = defaults & 4;
        if (allowCreateDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(initialAllowCreate) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.i(onDismiss) ? 2048 : 1024;
        }
        // Same check for onConfirm, folded into dirtyAll: 16384 when the check returns true, 8192
        // when false.
        int dirtyAll = (changed & 0x6000) == 0 ? dirty | (composerImpl.i(onConfirm) ? 16384 : 8192) : dirty;
        // 0x2493 keeps bit 0 and the 2·8^k bit of each pair. When bit 0 is clear and every pair
        // holds its false marker, the masked value is 2|16|128|1024|8192 = 9362, and the else
        // branch calls a0 instead of building the dialog. A single check returning true sets 4·8^k
        // instead, clears 2·8^k and breaks the equality.
        if (composerImpl.X(dirtyAll & 1, (dirtyAll & 0x2493) != 9362)) {
            if (allowCreateDefault != 0) {
                // This is assigned before zv0 is built below, so a replay after an omitted flag
                // receives true.
                initialAllowCreate = true;
            }
            // If g returns true for either input, the layout holder is rebuilt from initialLayout,
            // dropping the edits made in the dialog so far; otherwise the stored holder is reused.
            boolean layoutInputsChanged = composerImpl.g(initialLayout) | composerImpl.g(entries);
            Object layoutSlot = composerImpl.S();
            or3 empty = z60.a;
            if (layoutInputsChanged || layoutSlot == empty) {
                // Collects each entry's identifier in list order for withKnown; an empty entries
                // list passes an empty list.
                ArrayList<String> identifiers = new ArrayList<>(l20.R(entries, 10));
                Iterator<ShelfEntry> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    identifiers.add(iterator.next().getIdentifier());
                }
                // hh1.y wraps the value in the l42 holder that the lambda$ helpers read and write.
                // q0 stores it, and later passes reuse the slot returned by S() until an input
                // check returns true.
                layoutSlot = hh1.y(initialLayout.withKnown(identifiers));
                composerImpl.q0(layoutSlot);
            }
            l42 layoutState = (l42) layoutSlot;
            // (dirtyAll & 0x380) equals 256 only when the h check on initialAllowCreate returned
            // true. A false result (128) or an omitted flag (384) keeps the stored holder, so the
            // switch value set in the dialog survives later passes.
            int allowCreateChanged = (dirtyAll & 0x380) == 256 ? 1 : 0;
            Object allowCreateSlot = composerImpl.S();
            if (allowCreateChanged != 0 || allowCreateSlot == empty) {
                allowCreateSlot = hh1.y(initialAllowCreate);
                composerImpl.q0(allowCreateSlot);
            }
            l42 allowCreateState = (l42) allowCreateSlot;
            Object dragIndexSlot = composerImpl.S();
            // Built only when the slot is empty, so changes to the inputs do not reset drag state;
            // null means no row is being dragged.
            if (dragIndexSlot == empty) {
                dragIndexSlot = hh1.y(null);
                composerImpl.q0(dragIndexSlot);
            }
            l42 dragIndexState = (l42) dragIndexSlot;
            Object dragOffsetSlot = composerImpl.S();
            // The drag offset starts at 0.0F and, like the index, is created once; startDrag and
            // endDrag set it back to zero.
            if (dragOffsetSlot == empty) {
                dragOffsetSlot = hh1.y(0.0F);
                composerImpl.q0(dragOffsetSlot);
            }
            l42 dragOffsetState = (l42) dragOffsetSlot;
            // RowHeight is passed through y of the value read with v70.h. dragRow divides
            // accumulated drag deltas by this number, so both must be in the same units.
            float rowHeightPx = ((gl0) composerImpl.k(v70.h)).y(RowHeight);
            // The arguments are onDismiss, content built from onConfirm and the two holders,
            // content built from layoutState and onDismiss, a title from ComposableSingletons, and
            // the body. dirtyAll >> 9 & 0xe moves onDismiss's pair into the first parameter's
            // slot: a true check gives 2048 >> 9 = 4, a false one 1024 >> 9 = 2.
            hi0.a(onDismiss, lt.J(-333182196, new z1(onConfirm, layoutState, allowCreateState, 11), composerImpl), null,
                    lt.J(11645966, new gq(layoutState, onDismiss, 7), composerImpl), null,
                    ComposableSingletons$ShelfLayoutDialogKt.INSTANCE.getLambda$356474128$app(),
                    lt.J(528888209,
                    (d71) (bodyComposer, bodyChanged) -> dialogBody(layoutState, entries, rowHeightPx, dragIndexState,
                    dragOffsetState, allowCreateState, (a70) bodyComposer, (Integer) bodyChanged), composerImpl),
                    null, 0L, 0L, 0L, 0L, null, composerImpl, dirtyAll >> 9 & 0xe | 0x1b0c30, 16276);
        } else {
            composerImpl.a0();
        }
        kt2 endRestartGroup = composerImpl.w();
        if (endRestartGroup != null) {
            // zv0 receives the arguments together with the original changed and defaults, not
            // dirtyAll.
            endRestartGroup.d = new zv0(initialLayout, entries, initialAllowCreate, onDismiss, onConfirm, changed, defaults);
        }
    }

    /**
     * Unboxes the offset; the holder is created with 0.0F and is written here only with float
     * values.
     */
    private static final float ShelfLayoutDialog$lambda$11(l42 dragOffsetState) {
        return ((Number) dragOffsetState.getValue()).floatValue();
    }

    private static final void ShelfLayoutDialog$lambda$12(l42 dragOffsetState, float value) {
        dragOffsetState.setValue(value);
    }

    /**
     * (changed & 3) != 2 lets the content compose unless the caller marked it unchanged; when X
     * returns false, the else branch calls a0. The single ak1.m call takes the stored callback and
     * a label from ComposableSingletons.
     */
    private static final as3 ShelfLayoutDialog$lambda$16(d71 onConfirm, l42 layoutState, l42 allowCreateState, a70 composer,
            int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int force = changed & 1;
        h70 composerImpl = (h70) composer;
        if (composerImpl.X(force, shouldCompose)) {
            // The callback is rebuilt when g returns true for onConfirm or for either holder, so
            // it captures the current ones.
            boolean invalid = composerImpl.g(onConfirm) | composerImpl.g(layoutState) | composerImpl.g(allowCreateState);
            Object confirmSlot = composerImpl.S();
            if (invalid || confirmSlot == z60.a) {
                confirmSlot = new gn(onConfirm, layoutState, allowCreateState, 18);
                composerImpl.q0(confirmSlot);
            }
            ak1.m((o61) confirmSlot, null, false, null, null, null,
                    ComposableSingletons$ShelfLayoutDialogKt.INSTANCE.getLambda$1667752201$app(), composerImpl, 805306368, 510);
        } else {
            composerImpl.a0();
        }
        return as3.a;
    }

    /**
     * Reads both holders at call time, so onConfirm receives the latest layout and flag rather
     * than values captured when the callback was built.
     */
    private static final as3 ShelfLayoutDialog$lambda$16$lambda$15$lambda$14(d71 onConfirm, l42 layoutState,
            l42 allowCreateState) {
        onConfirm.invoke(ShelfLayoutDialog$lambda$2(layoutState), ShelfLayoutDialog$lambda$5(allowCreateState));
        return as3.a;
    }

    /**
     * Casts the holder value; the values stored here come from withKnown, toggled, moved,
     * withAlignment and getDEFAULT.
     */
    private static final ShelfLayout ShelfLayoutDialog$lambda$2(l42 layoutState) {
        return (ShelfLayout) layoutState.getValue();
    }

    /**
     * Lays out two ak1.m calls in a row measured by zx2.a. The first gets the callback built from
     * layoutState; the second gets onDismiss unchanged.
     */
    private static final as3 ShelfLayoutDialog$lambda$20(l42 layoutState, o61 onDismiss, a70 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int force = changed & 1;
        h70 composerImpl = (h70) composer;
        if (composerImpl.X(force, shouldCompose)) {
            ay2 rowMeasure = zx2.a(sk.a, z3.r, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            lk2 localMap = composerImpl.m();
            q12 materialized = z8.L(composerImpl, n12.a);
            w60.c.getClass();
            u70 factory = v60.b;
            // From k0 to r(true) the code follows one sequence. If composerImpl.S is set,
            // l(factory) is called; otherwise t0() is called. The five xg1 calls that follow then
            // use the v60 keys later named setMeasurePolicy, setLocalMap, setHashCode,
            // applyHashCode and setModifier.
            composerImpl.k0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.t0();
            }
            xg1.L(composerImpl, v60.f, rowMeasure);
            xg1.L(composerImpl, v60.e, localMap);
            xg1.C(composerImpl, hashCode, v60.g);
            xg1.K(composerImpl, v60.h);
            xg1.L(composerImpl, v60.d, materialized);
            // Only layoutState is captured, so only a true g check on it rebuilds this callback.
            boolean invalid = composerImpl.g(layoutState);
            Object resetSlot = composerImpl.S();
            if (invalid || resetSlot == z60.a) {
                resetSlot = new wp2(layoutState, 12);
                composerImpl.q0(resetSlot);
            }
            o61 onReset = (o61) resetSlot;
            ComposableSingletons$ShelfLayoutDialogKt singletons = ComposableSingletons$ShelfLayoutDialogKt.INSTANCE;
            ak1.m(onReset, null, false, null, null, null, singletons.getLambda$_1181894481$app(), composerImpl, 805306368, 510);
            ak1.m(onDismiss, null, false, null, null, null, singletons.getLambda$_581065818$app(), composerImpl, 805306368, 510);
            composerImpl.r(true);
        } else {
            composerImpl.a0();
        }
        return as3.a;
    }

    /**
     * Replaces the whole edited layout with getDEFAULT(), so toggles, moves and alignment choices
     * revert together; the allow-create flag and the drag holders keep their values.
     */
    private static final as3 ShelfLayoutDialog$lambda$20$lambda$19$lambda$18$lambda$17(l42 layoutState) {
        ShelfLayoutDialog$lambda$3(layoutState, ShelfLayout.Companion.getDEFAULT());
        return as3.a;
    }

    private static final void ShelfLayoutDialog$lambda$3(l42 layoutState, ShelfLayout layout) {
        layoutState.setValue(layout);
    }

    /**
     * Builds the body from the help text, the ordered rows, an allow-create switch with its label,
     * a title and one chip per alignment. These are stacked by the f30.a column measure, with
     * 440.0F passed to c83.h.
     */
    private static final as3 ShelfLayoutDialog$lambda$45(l42 layoutState, List entries, float rowHeightPx, l42 dragIndexState,
            l42 dragOffsetState, l42 allowCreateState, a70 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int force = changed & 1;
        h70 composerImpl = (h70) composer;
        if (composerImpl.X(force, shouldCompose)) {
            n12 modifier = n12.a;
            q12 columnModifier = am1.T(c83.h(modifier, 0.0F, 440.0F, 1), am1.S(composerImpl), true);
            h30 columnMeasure = f30.a(sk.c, z3.u, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            lk2 localMap = composerImpl.m();
            q12 materialized = z8.L(composerImpl, columnModifier);
            w60.c.getClass();
            u70 factory = v60.b;
            composerImpl.k0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.t0();
            }
            xg1.L(composerImpl, v60.f, columnMeasure);
            xg1.L(composerImpl, v60.e, localMap);
            xg1.C(composerImpl, hashCode, v60.g);
            xg1.K(composerImpl, v60.h);
            xg1.L(composerImpl, v60.d, materialized);
            // The help text is tinted with the s colour of the y20.a local and styled with l of
            // the kr3.a local.
            String help = rc1.z(composerImpl, R.string.shelf_layout_help);
            hl3 helpStyle = ((ir3) composerImpl.k(kr3.a)).l;
            qk3.b(help, null, ((w20) composerImpl.k(y20.a)).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, helpStyle,
                    composerImpl, 0, 0, 131066);
            ae1.e(composerImpl, c83.f(modifier, 8.0F));
            // Builds the displayed list by walking the layout's order and, for each identifier,
            // taking the first entry that ak1.n matches. Each pass therefore costs order size
            // times entry count comparisons.
            Iterable order = ShelfLayoutDialog$lambda$2(layoutState).getOrder();
            ArrayList ordered = new ArrayList<>();
            Iterator iterator = order.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                Object match = null;
                if (!hasNext) {
                    break;
                }
                String identifier = (String) iterator.next();
                Iterator entryIterator = entries.iterator();
                while (entryIterator.hasNext()) {
                    Object candidate = entryIterator.next();
                    if (ak1.n(((ShelfEntry) candidate).getIdentifier(), identifier)) {
                        match = candidate;
                        break;
                    }
                }
                ShelfEntry entry = (ShelfEntry) match;
                // Identifiers without an entry are skipped, and entries missing from the order get
                // no row; an identifier listed twice would give its entry two rows.
                if (entry != null) {
                    ordered.add(entry);
                }
            }
            composerImpl.g0(-889982690);
            int size = ordered.size();
            int index = 0;
            int position = 0;
            or3 empty;
            while (true) {
                empty = z60.a;
                if (position >= size) {
                    break;
                }
                Object item = ordered.get(position);
                position++;
                int nextIndex = index + 1;
                if (index < 0) {
                    gt.K();
                    throw null;
                }
                ShelfEntry entry = (ShelfEntry) item;
                // e0 receives the entry identifier as well as a fixed key, so the group is keyed
                // by identifier rather than position; r(false) at the end of the iteration pairs
                // with it.
                composerImpl.e0(457170032, entry.getIdentifier());
                Integer dragIndex = ShelfLayoutDialog$lambda$8(dragIndexState);
                boolean dragging;
                // A row counts as dragged only when the drag index equals its position in ordered;
                // null or -1 matches no row. For example, after startDrag stores 1, the second row
                // of ordered is the dragged one.
                if (dragIndex == null || dragIndex.intValue() != index) {
                    dragging = false;
                } else {
                    dragging = true;
                }
                boolean visible = ShelfLayoutDialog$lambda$2(layoutState).isVisible(entry.getIdentifier());
                boolean canHide = ShelfLayoutDialog$lambda$2(layoutState).canHide(entry.getIdentifier());
                // Only the dragged row is shifted; every other row gets 0.0F.
                float offset = dragging ? ShelfLayoutDialog$lambda$11(dragOffsetState) : 0.0F;
                boolean toggleChanged = composerImpl.g(layoutState) | composerImpl.g(entry);
                Object toggleSlot = composerImpl.S();
                if (toggleChanged || toggleSlot == empty) {
                    toggleSlot = new g62(15, entry, layoutState);
                    composerImpl.q0(toggleSlot);
                }
                o61 onToggle = (o61) toggleSlot;
                // The drag-start callback captures this pass's ordered list. startDrag searches
                // that same list, so the index it stores lines up with the positions compared
                // above.
                boolean dragStartChanged = composerImpl.i(ordered) | composerImpl.g(entry);
                Object dragStartSlot = composerImpl.S();
                if (dragStartChanged || dragStartSlot == empty) {
                    c70 dragStart = new c70(ordered, entry, dragIndexState, dragOffsetState, 10);
                    composerImpl.q0(dragStart);
                    dragStartSlot = dragStart;
                }
                o61 onDragStart = (o61) dragStartSlot;
                // rowHeightPx is part of the check because dragRow divides by it. entries is
                // captured instead of ordered because dragRow rebuilds the order on each call.
                boolean dragChanged = composerImpl.g(layoutState) | composerImpl.i(entries) | composerImpl.g(entry)
                        | composerImpl.d(rowHeightPx);
                Object dragSlot = composerImpl.S();
                if (dragChanged || dragSlot == empty) {
                    dragSlot = (z61) delta -> dragRow(rowHeightPx, layoutState, entries, entry, dragOffsetState,
                            dragIndexState, (Float) delta);
                    composerImpl.q0(dragSlot);
                }
                z61 onDrag = (z61) dragSlot;
                Object dragEndSlot = composerImpl.S();
                // Captures only the two drag holders, which are created once, so this callback is
                // built only when its slot is empty.
                if (dragEndSlot == empty) {
                    dragEndSlot = new nq(27, dragIndexState, dragOffsetState);
                    composerImpl.q0(dragEndSlot);
                }
                // 100663296 is 0x6000000, both bits of ShelfRow's onDragEnd pair. ShelfRow
                // therefore skips its own check on that argument and runs the other eight.
                ShelfRow(entry, visible, canHide, dragging, offset, onToggle, onDragStart, onDrag, (o61) dragEndSlot,
                        composerImpl, 100663296);
                composerImpl.r(false);
                index = nextIndex;
            }
            ef2.u(composerImpl, false, modifier, 8.0F, composerImpl);
            z8.c(null, 0.0F, 0L, composerImpl, 0, 7);
            ae1.e(composerImpl, c83.f(modifier, 12.0F));
            np centerVertically = z3.s;
            // Bottom row, measured with z3.s and flag 48: the allow-create switch followed by its
            // label.
            ay2 rowMeasure = zx2.a(sk.a, centerVertically, composerImpl, 48);
            int rowHashCode = Long.hashCode(composerImpl.T);
            lk2 rowLocalMap = composerImpl.m();
            q12 rowMaterialized = z8.L(composerImpl, modifier);
            w60.c.getClass();
            u70 rowFactory = v60.b;
            composerImpl.k0();
            if (composerImpl.S) {
                composerImpl.l(rowFactory);
            } else {
                composerImpl.t0();
            }
            de setMeasurePolicy = v60.f;
            xg1.L(composerImpl, setMeasurePolicy, rowMeasure);
            de setLocalMap = v60.e;
            xg1.L(composerImpl, setLocalMap, rowLocalMap);
            Integer rowHashKey = rowHashCode;
            de setHashCode = v60.g;
            xg1.C(composerImpl, rowHashKey, setHashCode);
            e8 applyHashCode = v60.h;
            xg1.K(composerImpl, applyHashCode);
            de setModifier = v60.d;
            xg1.L(composerImpl, setModifier, rowMaterialized);
            // The switch shows the holder's value. Its td0 callback captures only that holder and
            // is rebuilt when g on it returns true.
            boolean allowCreate = ShelfLayoutDialog$lambda$5(allowCreateState);
            boolean allowCreateChanged = composerImpl.g(allowCreateState);
            Object checkedSlot = composerImpl.S();
            if (allowCreateChanged || checkedSlot == empty) {
                checkedSlot = new td0(allowCreateState, 28);
                composerImpl.q0(checkedSlot);
            }
            zj1.b(allowCreate, (z61) checkedSlot, null, false, null, composerImpl, 0, 60);
            String allowCreateLabel = rc1.z(composerImpl, R.string.shelf_allow_create);
            fr0 typography = kr3.a;
            qk3.b(allowCreateLabel, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    ((ir3) composerImpl.k(typography)).k, composerImpl, 0, 0, 131070);
            ef2.u(composerImpl, true, modifier, 12.0F, composerImpl);
            String alignTitle = rc1.z(composerImpl, R.string.shelf_layout_align);
            hl3 alignTitleStyle = ((ir3) composerImpl.k(typography)).k;
            qk3.b(alignTitle, null, 0L, 0L, null, n41.m, 0L, null, 0L, 0, false, 0, 0, null, alignTitleStyle, composerImpl,
                    1572864, 0, 131006);
            ae1.e(composerImpl, c83.f(modifier, 8.0F));
            ay2 chipRowMeasure = zx2.a(new qk(8.0F, true, new mk(0)), z3.r, composerImpl, 6);
            int chipRowHashCode = Long.hashCode(composerImpl.T);
            lk2 chipRowLocalMap = composerImpl.m();
            q12 chipRowMaterialized = z8.L(composerImpl, modifier);
            composerImpl.k0();
            if (composerImpl.S) {
                composerImpl.l(rowFactory);
            } else {
                composerImpl.t0();
            }
            xg1.L(composerImpl, setMeasurePolicy, chipRowMeasure);
            xg1.L(composerImpl, setLocalMap, chipRowLocalMap);
            ef2.r(chipRowHashCode, composerImpl, setHashCode, composerImpl, applyHashCode);
            xg1.L(composerImpl, setModifier, chipRowMaterialized);
            composerImpl.g0(-272179634);
            // One chip per ShelfAlignment constant, in declaration order; == on enum constants
            // compares identity, which is their equality.
            for (ShelfAlignment alignment : (Iterable<ShelfAlignment>) ShelfAlignment.getEntries()) {
                boolean selected = ShelfLayoutDialog$lambda$2(layoutState).getAlignment() == alignment;
                // The select callback is rebuilt when g on the layout holder or e on the
                // alignment's ordinal returns true.
                boolean selectChanged = composerImpl.g(layoutState) | composerImpl.e(alignment.ordinal());
                Object selectSlot = composerImpl.S();
                if (selectChanged || selectSlot == empty) {
                    selectSlot = new g62(16, alignment, layoutState);
                    composerImpl.q0(selectSlot);
                }
                w00.e(selected, (o61) selectSlot, lt.J(2132178087, new kb(28, alignment), composerImpl), null, false, null,
                        null, null, null, null, composerImpl, 384, 4088);
            }
            // This r(false) pairs with g0(-272179634); the two r(true) calls that follow end the
            // chip row and the outer column, each opened by k0.
            composerImpl.r(false);
            composerImpl.r(true);
            composerImpl.r(true);
        } else {
            composerImpl.a0();
        }
        return as3.a;
    }

    /**
     * Reads the layout at call time and stores toggled(identifier), so two quick toggles apply one
     * after the other instead of both to the same earlier layout.
     */
    private static final as3 ShelfLayoutDialog$lambda$45$lambda$44$lambda$35$lambda$24$lambda$23(ShelfEntry entry,
            l42 layoutState) {
        ShelfLayoutDialog$lambda$3(layoutState, ShelfLayoutDialog$lambda$2(layoutState).toggled(entry.getIdentifier()));
        return as3.a;
    }

    private static final as3 ShelfLayoutDialog$lambda$45$lambda$44$lambda$35$lambda$27$lambda$26(List ordered,
            ShelfEntry entry, l42 dragIndexState, l42 dragOffsetState) {
        // Linear search by identifier through the list built during composition. The first match
        // gives the index; no match stores -1, which matches no row in the body. For example,
        // ordered [a, b, c] and entry c store 2.
        Iterator iterator = ordered.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (ak1.n(((ShelfEntry) iterator.next()).getIdentifier(), entry.getIdentifier())) {
                break;
            }
            index++;
        }
        ShelfLayoutDialog$lambda$9(dragIndexState, index);
        // Zeroing the offset here makes each drag measure from where the row stood when the drag
        // began.
        ShelfLayoutDialog$lambda$12(dragOffsetState, 0.0F);
        return as3.a;
    }

    // Moves the dragged entry once the accumulated offset passes whole row heights.
    private static final as3 ShelfLayoutDialog$lambda$45$lambda$44$lambda$35$lambda$32$lambda$31(float rowHeightPx,
            l42 layoutState, List entries, ShelfEntry entry, l42 dragOffsetState, l42 dragIndexState, float delta) {
        // Rebuilds the displayed order from the current layout, not from the list captured at
        // composition, because an earlier call in the same drag may already have moved entries.
        Iterable order = ShelfLayoutDialog$lambda$2(layoutState).getOrder();
        ArrayList ordered = new ArrayList<>();
        for (String identifier : (Iterable<String>) order) {
            Iterator iterator = entries.iterator();
            Object match;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
            } while (!ak1.n(((ShelfEntry) match).getIdentifier(), identifier));
            ShelfEntry orderedEntry = (ShelfEntry) match;
            if (orderedEntry != null) {
                ordered.add(orderedEntry);
            }
        }
        // from ends as the dragged entry's position in this fresh list, or -1 if the entry is no
        // longer listed.
        int size = ordered.size();
        int from = 0;
        int position = 0;
        while (true) {
            if (position >= size) {
                from = -1;
                break;
            }
            Object item = ordered.get(position);
            position++;
            if (ak1.n(((ShelfEntry) item).getIdentifier(), entry.getIdentifier())) {
                break;
            }
            from++;
        }
        as3 unit = as3.a;
        // An entry that is no longer listed returns before the offset is touched.
        if (from < 0) {
            return unit;
        }
        ShelfLayoutDialog$lambda$12(dragOffsetState, ShelfLayoutDialog$lambda$11(dragOffsetState) + delta);
        // The cast truncates toward zero, so a move needs a full row of travel in either
        // direction. For example, with rowHeightPx 168, an offset of 200 gives rows 1, while -100
        // gives 0 and nothing moves.
        int rows = (int) (ShelfLayoutDialog$lambda$11(dragOffsetState) / rowHeightPx);
        if (rows != 0) {
            // af1.j receives rows + from with the bounds 0 and size - 1. When target ends up equal
            // to from, no move happens and the offset keeps accumulating.
            int target = af1.j(rows + from, 0, ordered.size() - 1);
            if (target != from) {
                // ordered omits identifiers without entries, so its positions can differ from
                // those in the full order that moved works on. For example, order [x, a, b] with
                // no entry for x gives ordered [a, b], and moving a to b's place calls moved(1,
                // 2).
                int fromOrder = ShelfLayoutDialog$lambda$2(layoutState).getOrder()
                        .indexOf(((ShelfEntry) ordered.get(from)).getIdentifier());
                int targetOrder = ShelfLayoutDialog$lambda$2(layoutState).getOrder()
                        .indexOf(((ShelfEntry) ordered.get(target)).getIdentifier());
                ShelfLayoutDialog$lambda$3(layoutState, ShelfLayoutDialog$lambda$2(layoutState).moved(fromOrder, targetOrder));
                // Keeps only the part of the offset not yet spent on moves. For example, offset
                // 200, rowHeightPx 168, from 2 and target 3 leave 32.
                ShelfLayoutDialog$lambda$12(dragOffsetState, ShelfLayoutDialog$lambda$11(dragOffsetState) - (target - from) * rowHeightPx);
                // The drag index follows the entry to its new place, so the body keeps applying
                // the offset to the same entry.
                ShelfLayoutDialog$lambda$9(dragIndexState, target);
            }
        }
        return unit;
    }

    /**
     * Clears the drag index to null and zeroes the offset, so no row matches as dragged and every
     * row receives offset 0.0F.
     */
    private static final as3 ShelfLayoutDialog$lambda$45$lambda$44$lambda$35$lambda$34$lambda$33(l42 dragIndexState,
            l42 dragOffsetState) {
        ShelfLayoutDialog$lambda$9(dragIndexState, null);
        ShelfLayoutDialog$lambda$12(dragOffsetState, 0.0F);
        return as3.a;
    }

    /**
     * Stores the checked value as given; this holder is what confirmLayout reads.
     */
    private static final as3 ShelfLayoutDialog$lambda$45$lambda$44$lambda$38$lambda$37$lambda$36(l42 allowCreateState,
            boolean checked) {
        ShelfLayoutDialog$lambda$6(allowCreateState, checked);
        return as3.a;
    }

    /**
     * Replaces the layout with withAlignment(alignment), read at call time, so earlier order and
     * visibility edits stay in the layout it is applied to.
     */
    private static final as3 ShelfLayoutDialog$lambda$45$lambda$44$lambda$43$lambda$42$lambda$40$lambda$39(ShelfAlignment alignment,
            l42 layoutState) {
        ShelfLayoutDialog$lambda$3(layoutState, ShelfLayoutDialog$lambda$2(layoutState).withAlignment(alignment));
        return as3.a;
    }

    /**
     * Label for one alignment chip: the text comes from alignmentLabel and is composed unless the
     * caller marked the content unchanged.
     */
    private static final as3 ShelfLayoutDialog$lambda$45$lambda$44$lambda$43$lambda$42$lambda$41(ShelfAlignment alignment,
            a70 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int force = changed & 1;
        h70 composerImpl = (h70) composer;
        if (composerImpl.X(force, shouldCompose)) {
            qk3.b(alignmentLabel(alignment, composerImpl, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.a0();
        }
        return as3.a;
    }

    private static final as3 ShelfLayoutDialog$lambda$46(ShelfLayout initialLayout, List entries, boolean initialAllowCreate,
            o61 onDismiss, d71 onConfirm, int changed, int defaults, a70 composer, int ignored) {
        // Passes ff1.Q(changed | 1) as changed, so bit 0 is set before ff1.Q sees it; the trailing
        // int parameter is unused.
        ShelfLayoutDialog(initialLayout, entries, initialAllowCreate, onDismiss, onConfirm, composer, ff1.Q(changed | 1), defaults);
        return as3.a;
    }

    /**
     * Unboxes the flag; the holder is created with a boolean and written only by lambda$6.
     */
    private static final boolean ShelfLayoutDialog$lambda$5(l42 allowCreateState) {
        return (Boolean) allowCreateState.getValue();
    }

    private static final void ShelfLayoutDialog$lambda$6(l42 allowCreateState, boolean value) {
        allowCreateState.setValue(value);
    }

    /**
     * A boxed Integer, because null stands for no drag in progress.
     */
    private static final Integer ShelfLayoutDialog$lambda$8(l42 dragIndexState) {
        return (Integer) dragIndexState.getValue();
    }

    private static final void ShelfLayoutDialog$lambda$9(l42 dragIndexState, Integer value) {
        dragIndexState.setValue(value);
    }

    /**
     * Uses the two-bit scheme of ShelfLayoutDialog for nine parameters, entry through onDragEnd,
     * at masks 6 up to 0x6000000. entry is checked with g, the booleans with h, dragOffset with d
     * and the callbacks with i. dragOffset is 0.0F for every row except the one being dragged.
     */
    private static final void ShelfRow(ShelfEntry entry, boolean visible, boolean canHide, boolean dragging, float dragOffset,
            o61 onToggle, o61 onDragStart, z61 onDrag, o61 onDragEnd, a70 composer, int changed) {
        int dirty = changed;
        h70 composerImpl = (h70) composer;
        composerImpl.i0(-1224923067);
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(entry) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.h(visible) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.h(canHide) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.h(dragging) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.d(dragOffset) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.i(onToggle) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.i(onDragStart) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composerImpl.i(onDrag) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composerImpl.i(onDragEnd) ? 67108864 : 33554432;
        }
        // 0x2492493 keeps bit 0 and the 2·8^k bit of each of the nine pairs. Only when bit 0 is
        // clear and every pair holds its false marker does the masked value equal 38347922
        // (0x2492492), sending control to a0.
        if (composerImpl.X(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            Object[] alwaysArgs = new Object[1];
            Object[] dragArgs = new Object[1];
            // The entry name fills both descriptions and is also the row's text.
            String name = entry.getName();
            dragArgs[0] = name;
            int dragDescriptionId = R.string.profile_layout_drag_desc;
            alwaysArgs[0] = name;
            String dragDescription = rc1.y(dragDescriptionId, dragArgs, composerImpl);
            String alwaysVisibleDescription = rc1.y(R.string.shelf_layout_always, alwaysArgs, composerImpl);
            long color;
            // A dragged row takes the r colour of the y20.a local, and other rows use s20.f; each
            // branch opens and closes its own g0 group.
            if (dragging) {
                composerImpl.g0(-1640298371);
                color = ((w20) composerImpl.k(y20.a)).r;
                composerImpl.r(false);
            } else {
                composerImpl.g0(-1640229644);
                composerImpl.r(false);
                color = s20.f;
            }
            // Applies c83.f with RowHeight on top of c83.d(…, 1.0F); the same RowHeight, once
            // converted, is the step dragRow counts in.
            q12 base = c83.f(c83.d(n12.a, 1.0F), RowHeight);
            float elevation = !dragging ? 0.0F : 1.0F;
            q12 layered = base.e(new b24(elevation));
            // (dirty & 0xe000) equals 16384 only when the d check on dragOffset returned true. A
            // new a82 holding the offset is stored then, and the previous one is reused otherwise.
            int offsetChanged = (dirty & 0xe000) != 16384 ? 0 : 1;
            Object offsetSlot = composerImpl.S();
            if (offsetChanged != 0 || offsetSlot == z60.a) {
                offsetSlot = new a82(2, dragOffset);
                composerImpl.q0(offsetSlot);
            }
            // The offset holder is applied through am1.C on top of the size and b24 modifiers. The
            // row content goes to cf3.a as the lt.J lambda that calls rowContent.
            cf3.a(am1.C(layered, (z61) offsetSlot), null, color, 0L, 0.0F, 0.0F, null,
                    lt.J(-2035365664,
                    (d71) (rowComposer, rowChanged) -> rowContent(dragDescription, entry, onDragStart, onDragEnd, onDrag,
                    visible, name, canHide, onToggle, alwaysVisibleDescription, (a70) rowComposer, (Integer) rowChanged),
                    composerImpl), composerImpl, 12582912, 122);
        } else {
            composerImpl.a0();
        }
        kt2 endRestartGroup = composerImpl.w();
        if (endRestartGroup != null) {
            // The replay closure passes the original changed, not dirty, to restartShelfRow.
            endRestartGroup.d = (restartComposer, restartChanged) -> restartShelfRow(entry, visible, canHide, dragging,
                    dragOffset, onToggle, onDragStart, onDrag, onDragEnd, changed, (a70) restartComposer,
                    (Integer) restartChanged);
        }
    }

    /**
     * Casts the layer scope to kw2 and passes dragOffset to p; rows that are not being dragged
     * receive 0.0F from the body.
     */
    private static final as3 ShelfRow$lambda$48$lambda$47(float dragOffset, s81 layerScope) {
        ((kw2) layerScope).p(dragOffset);
        return as3.a;
    }

    /**
     * Row content: a drag icon that carries the pointer handler and drag description, a 16.0F
     * spacer, the name, and a switch whose callback is null when canHide is false.
     */
    private static final as3 ShelfRow$lambda$57(String dragDescription, ShelfEntry entry, o61 onDragStart, o61 onDragEnd,
            z61 onDrag, boolean visible, String name, boolean canHide, o61 onToggle, String alwaysVisibleDescription,
            a70 composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int force = changed & 1;
        h70 composerImpl = (h70) composer;
        if (composerImpl.X(force, shouldCompose)) {
            np centerVertically = z3.s;
            ay2 rowMeasure = zx2.a(sk.a, centerVertically, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.T);
            lk2 localMap = composerImpl.m();
            n12 modifier = n12.a;
            q12 materialized = z8.L(composerImpl, modifier);
            w60.c.getClass();
            u70 factory = v60.b;
            composerImpl.k0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.t0();
            }
            xg1.L(composerImpl, v60.f, rowMeasure);
            xg1.L(composerImpl, v60.e, localMap);
            xg1.C(composerImpl, hashCode, v60.g);
            xg1.K(composerImpl, v60.h);
            xg1.L(composerImpl, v60.d, materialized);
            rf1 dragIcon = zj1.E();
            fr0 colorScheme = y20.a;
            long iconTint = ((w20) composerImpl.k(colorScheme)).s;
            q12 iconSize = c83.n(modifier, 24.0F);
            // The semantics callback holding dragDescription is rebuilt when g on that text
            // returns true, for example after the entry's name changes.
            boolean descriptionChanged = composerImpl.g(dragDescription);
            Object descriptionSlot = composerImpl.S();
            or3 empty = z60.a;
            if (descriptionChanged || descriptionSlot == empty) {
                descriptionSlot = new to(dragDescription, 26);
                composerImpl.q0(descriptionSlot);
            }
            q12 iconModifier = a43.b(iconSize, false, (z61) descriptionSlot);
            String identifier = entry.getIdentifier();
            // ShelfRowDragHandler holds the three callbacks. A new one is stored when g returns
            // true for any of them, and if3.b receives it together with the entry identifier.
            boolean handlerChanged = composerImpl.g(onDragStart) | composerImpl.g(onDragEnd) | composerImpl.g(onDrag);
            Object handlerSlot = composerImpl.S();
            if (handlerChanged || handlerSlot == empty) {
                handlerSlot = new ShelfRowDragHandler(onDragStart, onDragEnd, onDrag);
                composerImpl.q0(handlerSlot);
            }
            xe1.a(dragIcon, dragDescription, if3.b(iconModifier, identifier, (PointerInputEventHandler) handlerSlot), iconTint,
                    composerImpl, 0, 0);
            ae1.e(composerImpl, c83.r(modifier, 16.0F));
            hl3 nameStyle = ((ir3) composerImpl.k(kr3.a)).j;
            long nameColor;
            // Visible entries use the q colour of the scheme and hidden ones the s colour, the
            // same s that tints the icon.
            if (visible) {
                composerImpl.g0(299009115);
                nameColor = ((w20) composerImpl.k(colorScheme)).q;
                composerImpl.r(false);
            } else {
                composerImpl.g0(299089684);
                nameColor = ((w20) composerImpl.k(colorScheme)).s;
                composerImpl.r(false);
            }
            qk3.b(name, new lo1(1.0F, true), nameColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, nameStyle,
                    composerImpl, 0, 0, 131064);
            z61 onCheckedChange;
            // When canHide is false, a null callback is passed; canHide also goes to pf3.a as its
            // fourth argument.
            if (canHide) {
                composerImpl.g0(299599448);
                boolean toggleChanged = composerImpl.g(onToggle);
                Object toggleSlot = composerImpl.S();
                if (toggleChanged || toggleSlot == empty) {
                    toggleSlot = new wg(11, onToggle);
                    composerImpl.q0(toggleSlot);
                }
                onCheckedChange = (z61) toggleSlot;
                composerImpl.r(false);
            } else {
                composerImpl.g0(299619969);
                composerImpl.r(false);
                onCheckedChange = null;
            }
            q12 switchModifier;
            // Entries that cannot hide carry the alwaysVisibleDescription semantics on the switch
            // instead, built from shelf_layout_always with the entry name.
            if (canHide) {
                composerImpl.g0(299701686);
                composerImpl.r(false);
                switchModifier = modifier;
            } else {
                composerImpl.g0(299756897);
                boolean alwaysChanged = composerImpl.g(alwaysVisibleDescription);
                Object alwaysSlot = composerImpl.S();
                if (alwaysChanged || alwaysSlot == empty) {
                    alwaysSlot = new to(alwaysVisibleDescription, 27);
                    composerImpl.q0(alwaysSlot);
                }
                switchModifier = a43.b(modifier, false, (z61) alwaysSlot);
                composerImpl.r(false);
            }
            pf3.a(visible, onCheckedChange, switchModifier, canHide, null, composerImpl, 0, 104);
            composerImpl.r(true);
        } else {
            composerImpl.a0();
        }
        return as3.a;
    }

    private static final as3 ShelfRow$lambda$57$lambda$56$lambda$50$lambda$49(String dragDescription, m43 semantics) {
        k43.c(dragDescription, semantics);
        return as3.a;
    }

    /**
     * Ignores checked and calls onToggle, so the resulting state depends on what onToggle does
     * with the current layout, not on the value the switch reports.
     */
    private static final as3 ShelfRow$lambda$57$lambda$56$lambda$53$lambda$52(o61 onToggle, boolean checked) {
        onToggle.invoke();
        return as3.a;
    }

    private static final as3 ShelfRow$lambda$57$lambda$56$lambda$55$lambda$54(String alwaysVisibleDescription, m43 semantics) {
        k43.c(alwaysVisibleDescription, semantics);
        return as3.a;
    }

    private static final as3 ShelfRow$lambda$58(ShelfEntry entry, boolean visible, boolean canHide, boolean dragging,
            float dragOffset, o61 onToggle, o61 onDragStart, z61 onDrag, o61 onDragEnd, int changed, a70 composer,
            int ignored) {
        // Replay for ShelfRow: ff1.Q(changed | 1) is passed as changed, and the trailing int is
        // unused.
        ShelfRow(entry, visible, canHide, dragging, dragOffset, onToggle, onDragStart, onDrag, onDragEnd, composer,
                ff1.Q(changed | 1));
        return as3.a;
    }

    /**
     * Target of the body lambda in ShelfLayoutDialog; rowHeightPx arrives here already converted.
     */
    public static as3 dialogBody(l42 layoutState, List entries, float rowHeightPx, l42 dragIndexState, l42 dragOffsetState,
            l42 allowCreateState, a70 composer, int changed) {
        return ShelfLayoutDialog$lambda$45(layoutState, entries, rowHeightPx, dragIndexState, dragOffsetState,
                allowCreateState, composer, changed);
    }

    /**
     * Resolves the chip text from string resources; each case wraps the lookup in its own g0
     * group, closed by r(false).
     */
    private static final String alignmentLabel(ShelfAlignment alignment, a70 composer, int changed) {
        switch (alignment) {
            case TOP:
                {
                    h70 composerImpl = (h70) composer;
                    composerImpl.g0(-569013438);
                    String label = rc1.z(composerImpl, R.string.shelf_layout_align_top);
                    composerImpl.r(false);
                    return label;
                }
            case BOTTOM:
                {
                    h70 composerImpl = (h70) composer;
                    composerImpl.g0(-569010971);
                    String label = rc1.z(composerImpl, R.string.shelf_layout_align_bottom);
                    composerImpl.r(false);
                    return label;
                }
            default:
                {
                    h70 composerImpl = (h70) composer;
                    composerImpl.g0(-569014751);
                    composerImpl.r(false);
                    // Values other than TOP and BOTTOM reach this branch: the group is closed,
                    // h.a() is called and null is returned.
                    h.a();
                    return null;
                }
        }
    }

    public static as3 rowOffsetLayer(float dragOffset, s81 layerScope) {
        return ShelfRow$lambda$48$lambda$47(dragOffset, layerScope);
    }

    public static as3 dragHandleSemantics(String dragDescription, m43 semantics) {
        return ShelfRow$lambda$57$lambda$56$lambda$50$lambda$49(dragDescription, semantics);
    }

    /**
     * Target of each row's onDrag lambda, which unboxes the Float delta on the way in.
     */
    public static as3 dragRow(float rowHeightPx, l42 layoutState, List entries, ShelfEntry entry, l42 dragOffsetState,
            l42 dragIndexState, float delta) {
        return ShelfLayoutDialog$lambda$45$lambda$44$lambda$35$lambda$32$lambda$31(rowHeightPx, layoutState, entries, entry,
                dragOffsetState, dragIndexState, delta);
    }

    public static as3 alwaysVisibleSemantics(String alwaysVisibleDescription, m43 semantics) {
        return ShelfRow$lambda$57$lambda$56$lambda$55$lambda$54(alwaysVisibleDescription, semantics);
    }

    public static as3 toggleEntry(ShelfEntry entry, l42 layoutState) {
        return ShelfLayoutDialog$lambda$45$lambda$44$lambda$35$lambda$24$lambda$23(entry, layoutState);
    }

    public static as3 alignmentChipLabel(ShelfAlignment alignment, a70 composer, int changed) {
        return ShelfLayoutDialog$lambda$45$lambda$44$lambda$43$lambda$42$lambda$41(alignment, composer, changed);
    }

    public static as3 rowContent(String dragDescription, ShelfEntry entry, o61 onDragStart, o61 onDragEnd, z61 onDrag,
            boolean visible, String name, boolean canHide, o61 onToggle, String alwaysVisibleDescription, a70 composer,
            int changed) {
        return ShelfRow$lambda$57(dragDescription, entry, onDragStart, onDragEnd, onDrag, visible, name, canHide, onToggle,
                alwaysVisibleDescription, composer, changed);
    }

    public static as3 confirmLayout(d71 onConfirm, l42 layoutState, l42 allowCreateState) {
        return ShelfLayoutDialog$lambda$16$lambda$15$lambda$14(onConfirm, layoutState, allowCreateState);
    }

    public static as3 setAllowCreate(l42 allowCreateState, boolean checked) {
        return ShelfLayoutDialog$lambda$45$lambda$44$lambda$38$lambda$37$lambda$36(allowCreateState, checked);
    }

    public static as3 toggleSwitch(o61 onToggle, boolean checked) {
        return ShelfRow$lambda$57$lambda$56$lambda$53$lambda$52(onToggle, checked);
    }

    public static as3 selectAlignment(ShelfAlignment alignment, l42 layoutState) {
        return ShelfLayoutDialog$lambda$45$lambda$44$lambda$43$lambda$42$lambda$40$lambda$39(alignment, layoutState);
    }

    /**
     * Takes the concrete ArrayList built in the body's composition pass.
     */
    public static as3 startDrag(ArrayList ordered, ShelfEntry entry, l42 dragIndexState, l42 dragOffsetState) {
        return ShelfLayoutDialog$lambda$45$lambda$44$lambda$35$lambda$27$lambda$26(ordered, entry, dragIndexState,
                dragOffsetState);
    }

    public static as3 confirmButton(d71 onConfirm, l42 layoutState, l42 allowCreateState, a70 composer, int changed) {
        return ShelfLayoutDialog$lambda$16(onConfirm, layoutState, allowCreateState, composer, changed);
    }

    public static as3 endDrag(l42 dragIndexState, l42 dragOffsetState) {
        return ShelfLayoutDialog$lambda$45$lambda$44$lambda$35$lambda$34$lambda$33(dragIndexState, dragOffsetState);
    }

    public static as3 resetLayout(l42 layoutState) {
        return ShelfLayoutDialog$lambda$20$lambda$19$lambda$18$lambda$17(layoutState);
    }

    public static as3 restartShelfRow(ShelfEntry entry, boolean visible, boolean canHide, boolean dragging, float dragOffset,
            o61 onToggle, o61 onDragStart, z61 onDrag, o61 onDragEnd, int changed, a70 composer, int ignored) {
        return ShelfRow$lambda$58(entry, visible, canHide, dragging, dragOffset, onToggle, onDragStart, onDrag, onDragEnd,
                changed, composer, ignored);
    }

    /**
     * The parameter order differs from lambda$20: onDismiss comes first here and is passed second.
     */
    public static as3 dismissButtons(o61 onDismiss, l42 layoutState, a70 composer, int changed) {
        return ShelfLayoutDialog$lambda$20(layoutState, onDismiss, composer, changed);
    }

    /**
     * Same argument order as the zv0 built in ShelfLayoutDialog, followed by a trailing int that
     * lambda$46 ignores.
     */
    public static as3 restartShelfLayoutDialog(ShelfLayout initialLayout, List entries, boolean initialAllowCreate,
            o61 onDismiss, d71 onConfirm, int changed, int defaults, a70 composer, int ignored) {
        return ShelfLayoutDialog$lambda$46(initialLayout, entries, initialAllowCreate, onDismiss, onConfirm, changed, defaults,
                composer, ignored);
    }
}
