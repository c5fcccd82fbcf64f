/*
 * Pointer input handler that runs p1.g0_2.k on the pointer scope with the stored p1.o0_2. Both
 * kinds follow the same path.
 */
package a2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class r0_2 implements PointerInputEventHandler {
    public final int a;
    public final p1.o0_2 b;

    public r0_2(p1.o0_2 selectionState, int kind) {
        this.a = kind;
        this.b = selectionState;
    }

    @Override
    public final Object invoke(k3.y_2 pointerScope, Continuation continuation) {
        switch (this.a) {
            case 0:
                Object result = p1.g0_2.k(pointerScope, this.b, continuation);
                // If k suspends, the COROUTINE_SUSPENDED marker is passed back so the caller
                // waits; any other result is reported as Unit.
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            default:
                Object result2 = p1.g0_2.k(pointerScope, this.b, continuation);
                return result2 != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result2;
        }
    }
}
