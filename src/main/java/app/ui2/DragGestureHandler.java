/*
 * Pointer-input handler that turns drag gestures into calls of one callback. invoke wraps the
 * callback in two DragCallbacks (indexes 0 and 1), with index 0 also placed into a further
 * wrapper, and in a DragDeltaHandler that also gets dragEnabled. It passes these, with a filter
 * and a LongRef, to a suspending gesture call on the given scope.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final Function1 action;
    public final boolean dragEnabled;

    public DragGestureHandler(Function1 action, boolean dragEnabled) {
        this.action = action;
        this.dragEnabled = dragEnabled;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(k3.y_2 scope, Continuation continuation) {
        Function1 callback = this.action;
        DragCallbacks dragStart = new DragCallbacks(callback, 0);
        DragCallbacks dragEnd = new DragCallbacks(callback, 1);
        DragDeltaHandler dragDelta = new DragDeltaHandler(callback, this.dragEnabled);
        GestureLambda gestureLambda = new GestureLambda(12);
        float threshold = f1.y_2.a_3;
        c8.g_2 wrappedLambda = new c8.g_2(9, gestureLambda);
        a2.f2_2 cancelHandler = new a2.f2_2(dragStart, 7);
        PointerFilter filter = new PointerFilter(15);
        Ref.LongRef ref = new Ref.LongRef();
        Object result = a.a_2.i(scope, new f1.v_2(filter, ref, null, wrappedLambda, dragDelta, dragEnd, cancelHandler, null), continuation);
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Normalizes the result of the suspending call: COROUTINE_SUSPENDED is handed back
        // unchanged so the coroutine can resume later, and any other value becomes Unit.
        if (result != suspended) {
            result = unit;
        }
        if (result != suspended) {
            result = unit;
        }
        return result == suspended ? result : unit;
    }
}
