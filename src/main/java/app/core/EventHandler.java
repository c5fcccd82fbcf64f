/*
 * Function1 whose behaviour is chosen by kind, using two captured objects, first and second, whose
 * types depend on that kind. Kinds 0 and 13 react to a Throwable by scheduling or undoing work.
 * Kinds 1, 14 and 15 take a wrapped KeyEvent and return whether it was handled. Kinds 2 to 12 turn
 * a list index into the item at that index for a callback. The default kind builds a q2.b_2 under
 * a fresh id.
 */
package app.core;

import android.view.InputDevice;
import android.view.KeyEvent;

import app.ui2.LambdaSwitch;
import app.ui2.ScreenContent;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class EventHandler implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * kind picks the branch in invoke. first and second must have the types that branch casts them
     * to, or invoke throws ClassCastException.
     */
    public EventHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Throwable error = (Throwable) obj;
                RelayClient client = (RelayClient) this.first;
                // The error argument is not read. The follow-up work runs on the client's own
                // executor and receives the captured IntRef and the client.
                client.executor.execute(new i0.h_2(3, (Ref.IntRef) this.second, client));
                return Unit.INSTANCE;
            }
            case 1: {
                KeyEvent event = ((i3.b_2) obj).a;
                g2.a1_2 state = (g2.a1_2) this.second;
                // This branch returns FALSE in every case, so the key event is reported as
                // unhandled. state is set to FALSE only when first's check returns false.
                if (!((d2.m4_2) this.first).b()) {
                    state.setValue(Boolean.FALSE);
                }
                return Boolean.FALSE;
            }
            case 2: {
                // In kinds 2 to 12 the argument is an index into second, and that item goes to
                // first. For example, an index of 3 passes second.get(3). An index outside the
                // list throws IndexOutOfBoundsException.
                int index = ((Number) obj).intValue();
                return ((DispatchFunction) this.first).invoke(((List) this.second).get(index));
            }
            case 3: {
                int index = ((Number) obj).intValue();
                return ((DispatchFunction) this.first).invoke(((List) this.second).get(index));
            }
            case 4: {
                int index = ((Number) obj).intValue();
                // This kind is the only one that passes the index itself along with the item.
                return ((ScreenContent) this.first).key(index, ((List) this.second).get(index));
            }
            case 5: {
                int index = ((Number) obj).intValue();
                return ((DispatchFunction) this.first).invoke(((List) this.second).get(index));
            }
            case 6: {
                int index = ((Number) obj).intValue();
                return ((LambdaSwitch) this.first).invoke(((List) this.second).get(index));
            }
            case 7: {
                int index = ((Number) obj).intValue();
                // Here second is cast to ArrayList rather than List.
                return ((LambdaSwitch) this.first).invoke(((ArrayList) this.second).get(index));
            }
            case 8: {
                int index = ((Number) obj).intValue();
                return ((LambdaSwitch) this.first).invoke(((List) this.second).get(index));
            }
            case 9: {
                int index = ((Number) obj).intValue();
                return ((LambdaSwitch) this.first).invoke(((List) this.second).get(index));
            }
            case 10: {
                int index = ((Number) obj).intValue();
                return ((LambdaSwitch) this.first).invoke(((List) this.second).get(index));
            }
            case 11: {
                int index = ((Number) obj).intValue();
                return ((LambdaSwitch) this.first).invoke(((List) this.second).get(index));
            }
            case 12: {
                int index = ((Number) obj).intValue();
                return ((LambdaSwitch) this.first).invoke(((List) this.second).get(index));
            }
            case 13: {
                Throwable error = (Throwable) obj;
                QrCodeBuilder builder = (QrCodeBuilder) this.first;
                Object lock = builder.lock;
                CancellableContinuationImpl waiter = (CancellableContinuationImpl) this.second;
                // The removal holds builder.lock, the same object the builder keeps for its
                // waiters list. Removing a waiter that is no longer present leaves the list
                // unchanged.
                synchronized (lock) {
                    ((ArrayList) builder.waiters).remove(waiter);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                KeyEvent event = ((i3.b_2) obj).a;
                boolean handled;
                // Back key (4) while a selection is shown clears it on key up.
                if (((p1.j0_2) this.first).a() == p1.z_2.Selection && event.getKeyCode() == 4) {
                    int type = i3.c_2.x(event);
                    handled = true;
                    // handled stays true only when i3.c_2.x returns 1. Any other value returns
                    // false so the event can pass on.
                    if (type == 1) {
                        ((a2.b3_2) this.second).g(null);
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 15: {
                KeyEvent event = ((i3.b_2) obj).a;
                x2.i_2 focusManager = (x2.i_2) this.first;
                InputDevice device = event.getDevice();
                boolean handled = false;
                // Physical D-pad key down, not coming from a keyboard: move focus or show the keyboard.
                if (device != null && (device.supportsSource(513)
                        && (!device.isVirtual() && (i3.c_2.x(event) == 2 && event.getSource() != 257)))) {
                    // The checks run in order and stop at the first match. For the first four,
                    // handled is the focus manager's result. For the fifth, handled is true even
                    // when no keyboard is attached.
                    if (p1.g0_2.i(19, event)) {
                        handled = ((x2.k_2) focusManager).f(5);
                    } else if (p1.g0_2.i(20, event)) {
                        handled = ((x2.k_2) focusManager).f(6);
                    } else if (p1.g0_2.i(21, event)) {
                        handled = ((x2.k_2) focusManager).f(3);
                    } else if (p1.g0_2.i(22, event)) {
                        handled = ((x2.k_2) focusManager).f(4);
                    } else if (p1.g0_2.i(23, event)) {
                        r3.g2_2 keyboard = ((p1.j0_2) this.second).c;
                        if (keyboard != null) {
                            ((r3.n1_2) keyboard).b();
                        }
                        handled = true;
                    }
                }
                // A null device, a virtual device, or an event that fails the source test falls
                // through with false.
                return handled;
            }
            default: {
                q2.k_2 node = (q2.k_2) obj;
                long id;
                // The counter is read and bumped under q2.m_2.c, so concurrent calls get distinct
                // ids. If e is 7, this call takes 7 and leaves 8.
                synchronized (q2.m_2.c) {
                    id = q2.m_2.e;
                    q2.m_2.e = 1 + id;
                }
                Function1 firstCallback = (Function1) this.first;
                Function1 secondCallback = (Function1) this.second;
                return new q2.b_2(id, node, firstCallback, secondCallback);
            }
        }
    }
}
