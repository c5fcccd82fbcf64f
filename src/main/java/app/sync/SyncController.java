/*
 * Tracks a busy state and runs refresh work inside a coroutine scope. busyState holds two boolean
 * values: isBusy is true when either is set, while clearBusy resets only c. refresh builds its
 * work from this controller and the given mode.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SyncController {
    public CancellableContinuationImpl scope;
    public final d1.w0_2 source;
    public final b1.m0_2 busyState;

    public SyncController(d1.w0_2 source) {
        this.source = source;
        this.busyState = new b1.m0_2(Boolean.FALSE);
    }

    public final void clearBusy() {
        Boolean value = Boolean.FALSE;
        this.busyState.c.setValue(value);
    }

    public final boolean isBusy() {
        b1.m0_2 state = this.busyState;
        return ((Boolean) state.b.getValue()).booleanValue() || ((Boolean) state.c.getValue()).booleanValue();
    }

    public final Object refresh(d1.r0_2 mode, Continuation continuation) {
        a2.u1_2 action = new a2.u1_2(this, null, 2);
        l4_2 block = new l4_2(this, action, mode, null, 0);
        d1.w0_2 source = this.source;
        Object result = CoroutineScopeKt.coroutineScope(new d1.u0_2(mode, source, block, null), continuation);
        // The suspension marker is returned unchanged so the caller's coroutine suspends;
        // otherwise refresh completes with Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
