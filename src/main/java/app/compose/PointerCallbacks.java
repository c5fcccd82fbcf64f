/*
 * Turns drag gestures into updates on a b3_2 manager. c starts a drag and e applies each movement,
 * while a and b both clear the q and r values, and d and onCancel do nothing. The manager's n
 * field holds the drag start and p holds the accumulated delta, so c must run before any e calls
 * for the offsets to be measured from the right start.
 */
package app.compose;

import app.compose.b3_2;
import app.compose.h1_2;
import p1.d1_2;
import p1.j0_2;
import p1.o0_2;
import p1.y_2;
import kotlin.jvm.internal.Intrinsics;

public final class PointerCallbacks implements o0_2 {
    public final b3_2 manager;

    public PointerCallbacks(b3_2 manager) {
        this.manager = manager;
    }

    @Override // p1.o0_2
    public final void a() {
        b3_2 manager = this.manager;
        manager.q.setValue(null);
        manager.r.setValue(null);
    }

    @Override // p1.o0_2
    public final void b() {
        b3_2 manager = this.manager;
        manager.q.setValue(null);
        manager.r.setValue(null);
    }

    @Override // p1.o0_2
    public final void c(long start) {
        b3_2 manager = this.manager;
        // If d or its layout result is null, nothing is updated, so p is not reset and n keeps its
        // previous start.
        long position = h1_2.a(manager.k(true));
        j0_2 state = manager.d;
        if (state != null) {
            d1_2 layoutResult = state.d();
            if (layoutResult != null) {
                long beginPosition = layoutResult.e(position);
                manager.n = beginPosition;
                y2.a_2 offset = new y2.a_2(beginPosition);
                manager.r.setValue(offset);
                // Resetting p to zero keeps deltas from an earlier drag from carrying over into
                // this one.
                manager.p = 0L;
                y_2 handle = y_2.Cursor;
                manager.q.setValue(handle);
                manager.s(false);
            }
        }
    }

    @Override // p1.o0_2
    public final void d() {
    }

    @Override // p1.o0_2
    public final void e(long delta) {
        b3_2 manager = this.manager;
        // The delta is added before the null checks, so p keeps growing even while no layout
        // result is available.
        manager.p = y2.a_2.e(manager.p, delta);

        j0_2 state = manager.d;
        if (state != null) {
            d1_2 layoutResult = state.d();
            if (layoutResult != null) {
                long position = y2.a_2.e(manager.n, manager.p);
                y2.a_2 offset = new y2.a_2(position);
                manager.r.setValue(offset);

                y2.a_2 dragPosition = manager.i();
                Intrinsics.checkNotNull(dragPosition);
                // The index comes from the layout result at the current drag position and is
                // mapped through manager.b, then used as both ends of the range.
                int index = manager.b.a(layoutResult.b(dragPosition.a_3, true));
                long range = b4.e0_2.b(index, index);
                // Work happens only when the range differs from m().b, so further moves that stay
                // on the same index change nothing.
                if (!b4.m0_2.b(range, manager.m().b)) {
                    j0_2 currentState = manager.d;
                    // The haptic call runs when d is null or its q value is true; the selection
                    // update below runs either way.
                    if (currentState == null || ((Boolean) currentState.q.getValue()).booleanValue()) {
                        g3.a_2 haptics = manager.j;
                        if (haptics != null) {
                            haptics.a(9);
                        }
                    }
                    manager.c.h(b3_2.e(manager.m().a, range));
                    manager.v = new b4.m0_2(range);
                }
            }
        }
    }

    @Override // p1.o0_2
    public final void onCancel() {
    }
}
