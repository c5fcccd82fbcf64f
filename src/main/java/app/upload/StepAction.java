/*
 * One-argument callback whose behavior is chosen by kind, with two objects and an integer index
 * captured at construction. Kind 0 turns a progress Double into a launch of
 * ScaleUpdateContinuation on the main immediate dispatcher. Kind 1 and the default branch compute
 * an offset and place an item through the argument. Kind 2 prunes slot-table entries whose stored
 * index no longer matches. Each branch returns Unit.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import g2.u1_2;

import p1.d1_2;
import p1.f1_2;

public final class StepAction implements Function1 {
    public final int kind;
    public final Object first;
    public final int index;
    public final Object second;

    /**
     * Both constructors take kind last; they differ only in whether the index comes before or
     * after the second object.
     */
    public StepAction(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.first = obj;
        this.index = i;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object arg) {
        int type = this.kind;
        int position = this.index;
        Unit result = Unit.INSTANCE;
        Object lock = this.second;
        Object map = this.first;
        switch (type) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) map;
                UploadController controller = (UploadController) lock;
                double progress = (Double) arg;
                CoroutineDispatcher io = Dispatchers.getDefault();
                // The captured index goes along as the id, so ScaleUpdateContinuation drops
                // progress from an attempt the controller has moved past.
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new ScaleUpdateContinuation(controller, this.index, progress, null));
                return result;
            }
            case 1: {
                d1.c1_2 node = (d1.c1_2) map;
                o3.x0_2 placeable = (o3.x0_2) lock;
                o3.w0_2 param = (o3.w0_2) arg;
                // The value is clamped at zero, capped at the index and then negated. With g() at
                // 30 and index 20 the shift is -20; with g() at -5 it is 0.
                int distU = node.c0.a.g();
                if (distU < 0) {
                    distU = 0;
                }
                int distV = -(distU <= position ? distU : position);
                // The flag picks the axis: when set, the shift goes to y; otherwise it goes to x.
                boolean vert = node.d0;
                int deltaX = vert ? 0 : distV;
                int deltaY = !vert ? 0 : distV;
                // O is true only for the duration of the k call and is cleared right after.
                param.O = true;
                o3.w0_2.k(param, placeable, deltaX, deltaY);
                param.O = false;
                return result;
            }
            case 2: {
                u1_2 update = (u1_2) map;
                y0.c0_2 reads = (y0.c0_2) lock;
                g2.u_2 entry = (g2.u_2) arg;
                // Pruning runs only when update's e equals this index, update's f equals this
                // table, and the argument is a g2.y_2; otherwise nothing changes.
                if (update.e == position && Intrinsics.areEqual(reads, update.f) && entry instanceof g2.y_2) {
                    long[] meta = reads.a;
                    // len is the index of the last group; a meta array of 3 words gives groups 0
                    // and 1.
                    int len = meta.length - 2;
                    if (len >= 0) {
                        // Scans the occupied slots of each 8-slot metadata group
                        int bigI = 0;
                        while (true) {
                            long v = meta[bigI];
                            // A group for which this test equals the constant is skipped without
                            // looking at any of its slots.
                            if ((~v << 7 & v & 0x8080808080808080L) != -9187201950435737472L) {
                                // bits is 8 for each group before the last and 7 for the last.
                                // When bigI is below len, the shifted sign bit is 0; when bigI
                                // equals len, it is 1.
                                int bits = 8 - (~(bigI - len) >>> 31);
                                for (int smallI = 0; smallI < bits; smallI++) {
                                    // The low byte of v describes slot smallI, and a value below
                                    // 128 marks a slot in use. v shifts right by 8 bits per slot.
                                    if ((0xffL & v) < 128L) {
                                        int idx = (bigI << 3) + smallI;
                                        Object key = reads.b[idx];
                                        // A slot is dropped when its stored index differs from the
                                        // current one: stored 4 with index 5 is removed, while
                                        // stored 5 stays.
                                        boolean needsRemove = reads.c[idx] != position;
                                        if (needsRemove) {
                                            g2.y_2 owner = (g2.y_2) entry;
                                            y0.h0_2 keyed = owner.U;
                                            // Before removal, the key is passed to L with the
                                            // owner's U. A key that is a g2.f0_2 also goes to M
                                            // when U no longer contains it, and to the nested k
                                            // call when nested is non-null.
                                            g0.d_2.L(keyed, key, update);
                                            if (key instanceof g2.f0_2) {
                                                g2.f0_2 typed = (g2.f0_2) key;
                                                if (!keyed.c(typed)) {
                                                    g0.d_2.M(owner.X, typed);
                                                }
                                                y0.h0_2 nested = update.g;
                                                if (nested != null) {
                                                    nested.k(key);
                                                }
                                            }
                                        }
                                        if (needsRemove) {
                                            // Removal comes after the calls above, so those calls
                                            // still see the slot's key.
                                            reads.g(idx);
                                        }
                                    }
                                    v >>= 8;
                                }
                                // Only the last group has fewer than 8 bits, so this ends the scan
                                // after that group.
                                if (bits != 8) {
                                    return result;
                                }
                            }
                            if (bigI == len) {
                                return result;
                            }
                            bigI++;
                        }
                    }
                }
                return result;
            }
            default: {
                f1_2 container = (f1_2) map;
                o3.x0_2 placeable2 = (o3.x0_2) lock;
                o3.w0_2 param2 = (o3.w0_2) arg;
                int offset = container.b;
                p1.b1_2 tracker = container.a;
                g4.d0_2 params = container.c;
                d1_2 holder = (d1_2) container.d.a();
                // h receives the argument, the container's offset and params, the held value's a
                // (or null when a() returns null), false, and the placeable's O.
                y2.b_2 hit = p1.g0_2.h(param2, offset, params, holder != null ? holder.a : null, false, placeable2.O);
                tracker.a(f1.v0_2.Vertical, hit, position, placeable2.P);
                // The item is placed at x 0 and at y equal to minus tracker.a.g(), rounded; a
                // value of 12.6 gives y -13.
                o3.w0_2.j(param2, placeable2, 0, Math.round(-tracker.a.g()));
                return result;
            }
        }
    }

    public StepAction(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.index = i;
    }
}
