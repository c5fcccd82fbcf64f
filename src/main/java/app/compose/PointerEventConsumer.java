/*
 * Adapts pointer input into calls on an o0_2 observer. Variant 0 passes a change's delta to e and
 * then calls the change's a(), and any other variant passes an offset's a_3 to c.
 */
package app.compose;

import kotlin.Unit;
import k3.t_2;
import k3.u_2;
import p1.o0_2;
import kotlin.jvm.functions.Function1;

public final class PointerEventConsumer implements Function1 {
    public final int variant;
    public final o0_2 observer;

    public PointerEventConsumer(o0_2 observer, int i) {
        this.variant = i;
        this.observer = observer;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                u_2 change = (u_2) obj;
                // The delta is read before change.a() is called on the same change.
                long delta = t_2.f(change, false);
                observer.e(delta);
                change.a();
                break;
            default:
                o0_2 dragObserver = this.observer;
                long position = ((y2.a_2) obj).a_3;

                dragObserver.c(position);
                break;
        }

        return Unit.INSTANCE;
    }
}
