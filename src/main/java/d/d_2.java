/*
 * Runs one of two deferred actions chosen by O. Mode 0 copies the captured flag into f_2.a and
 * then calls its c callback if one is set. Mode 1 emits Unit on the state's shared flow, but only
 * when the flag is true.
 */
package d;

import app.callbacks.w_2;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class d_2 implements Function0 {
    public final int O;
    public final Object Q;
    public final boolean P;

    public d_2(f_2 callback, boolean enabled) {
        O = 0;
        Q = callback;
        P = enabled;
    }

    @Override
    public final Object invoke() {
        switch (O) {
            case 0:
                {
                    w_2 callback = (f_2) Q;
                    // The flag is stored before the callback runs, so the callback sees the new
                    // value.
                    callback.a = P;
                    FunctionReferenceImpl enabledChanged = callback.c;
                    if (enabledChanged != null) {
                        ((Function0) enabledChanged).invoke();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    y1.c_2 state = (y1.c_2) Q;
                    boolean shouldSend = P;
                    Unit unit = Unit.INSTANCE;
                    if (shouldSend) {
                        // tryEmit never suspends. It returns false when the flow cannot take the
                        // value, and then the signal is simply lost.
                        MutableSharedFlow channel = state.i();
                        if (channel != null) {
                            ((SharedFlowImpl) channel).tryEmit(unit);
                        }
                    }
                    return unit;
                }
        }
    }

    public d_2(boolean shouldSend, y1.c_2 state) {
        O = 1;
        P = shouldSend;
        Q = state;
    }
}
