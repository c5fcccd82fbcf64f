package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A pick on a sheet: stores {@code value} in {@code state} unless {@code busy} is set. {@code kind}
 * is the case of the lambda group this body came from (10: the new-agent sheet's placement).
 */
public final class PickAction implements Function0 {
    public final Object value;
    public final MutableState busy;
    public final MutableState state;
    public final int kind;

    public PickAction(Object value, MutableState busy, MutableState state, int kind) {
        this.value = value;
        this.busy = busy;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (!((Boolean) this.busy.getValue()).booleanValue()) {
            this.state.setValue(this.value);
        }
        return Unit.INSTANCE;
    }
}
