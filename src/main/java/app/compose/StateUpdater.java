package app.compose;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A field's change handler: stores the new value in its state. {@code kind} is the case of the
 * lambda group this body came from (7: the annotation's comment; 8: the review's press-Return check; 10 and 11: the new agent's folder and name; 13 to 16: the host,
 * port, code and name fields of the manual pairing form; 17 and 18: the compose text, a
 * TextFieldValue, and its Return toggle, a Boolean); every case stores the value the same way.
 */
public final class StateUpdater implements Function1 {
    public final MutableState state;
    public final int kind;

    public StateUpdater(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        this.state.setValue(value);
        return Unit.INSTANCE;
    }
}
