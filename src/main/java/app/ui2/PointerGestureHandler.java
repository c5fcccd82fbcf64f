/*
 * Pointer input handler that builds four callbacks sharing one SessionStore and passes them
 * together to a.a_2.i with the pointer scope and continuation. The first callback also captures
 * the key and the state holder. When that call suspends, the suspension marker is returned so the
 * coroutine can resume later; otherwise it returns Unit.
 */
package app.ui2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.compose.KeyedStateLambdas;
import app.compose.SingleLambdas;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final SessionStore $gestureState;
    public final String $key;
    public final g2.a1_2 stateHolder;

    public PointerGestureHandler(SessionStore sessionStore, String str, g2.a1_2 stateHolder) {
        this.$gestureState = sessionStore;
        this.$key = str;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(k3.y_2 pointerInputScope, Continuation continuation) {
        SessionStore sessionStore;
        // Only this callback receives the key and the holder; the two swap actions and the last
        // callback get just the store.
        KeyedStateLambdas dragAction = new KeyedStateLambdas(sessionStore = this.$gestureState, this.$key, this.stateHolder, 11);
        PaneSwapAction firstSwapAction = new PaneSwapAction(sessionStore, 0);
        PaneSwapAction secondSwapAction = new PaneSwapAction(sessionStore, 1);
        SingleLambdas sessionAction = new SingleLambdas(8, sessionStore);
        float f = f1.y_2.a_3;
        Object result = a.a_2.i(pointerInputScope, new f1.w_2(dragAction, firstSwapAction, secondSwapAction, sessionAction, null), continuation);
        Unit unit = Unit.INSTANCE;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Any finished result is replaced by Unit, so only the suspension marker or Unit ever
        // leaves this method.
        if (result != suspended) {
            result = unit;
        }
        return result == suspended ? result : unit;
    }
}
