/*
 * Packs many no-argument state actions into one class. The variant picked at construction decides
 * whether invoke writes a fixed Boolean or ScreenMode, flips a Boolean, forwards to
 * TerminalScreens.setFlag, or reads the state and returns a value built from it. The state must
 * hold the type its variant expects, or the casts fail at run time.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import app.core.Payload;
import app.wrappers.ActionResult;
import app.wrappers.ActionWrapper;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class StateSetter implements Function0 {
    public final int variant;
    public final MutableState state;

    /**
     * Neither argument is checked; a variant outside 0 to 28 simply falls into the default branch.
     */
    public StateSetter(MutableState mutableLiveData, int i) {
        this.variant = i;
        this.state = mutableLiveData;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 9 write fixed Booleans, and 10 to 19 and 21 write fixed ScreenMode values;
        // none of these read the current value.
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(ScreenMode.SLASH);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(ScreenMode.NEW_AGENT);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(ScreenMode.NONE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(ScreenMode.NONE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(ScreenMode.NEW_AGENT);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(ScreenMode.INBOX);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(ScreenMode.NONE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(ScreenMode.NONE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(ScreenMode.TREE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(ScreenMode.NEW_AGENT);
                return Unit.INSTANCE;
            case 20:
                // Reads, then writes the same state, e.g. true becomes false; a null or
                // non-Boolean value throws when cast or unboxed.
                MutableState mutableLiveData = this.state;
                mutableLiveData.setValue(Boolean.valueOf(!((Boolean) mutableLiveData.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(ScreenMode.COMPOSE);
                return Unit.INSTANCE;
            case 22:
                MutableState mutableLiveData2 = this.state;
                mutableLiveData2.setValue(Boolean.valueOf(!((Boolean) mutableLiveData2.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 23:
                // Variants 23 and 24 leave the write to TerminalScreens.setFlag, with true and
                // false respectively.
                TerminalScreens.setFlag(this.state, true);
                return Unit.INSTANCE;
            case 24:
                TerminalScreens.setFlag(this.state, false);
                return Unit.INSTANCE;
            case 25:
                // Wraps the listener currently held in state. The stored value must be an
                // Function1.
                return new ActionWrapper((Function1) this.state.getValue());
            case 26:
                // Calls the stored Function0 at once and casts what it returns to ActionResult.
                return (ActionResult) ((Function0) this.state.getValue()).invoke();
            case 27:
                // Unboxing a null stored value throws NullPointerException, so this variant only
                // ever returns a non-null Boolean.
                Object value = this.state.getValue();
                Boolean bool = (Boolean) value;
                bool.booleanValue();
                return value;
            case 28:
                // Variant 28 and the default branch both return the stored Payload and throw
                // IllegalStateException when it is null.
                Object value2 = this.state.getValue();
                Payload payload = (Payload) value2;
                if (payload == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                return value2;
            default:
                Object value3 = this.state.getValue();
                Payload payload2 = (Payload) value3;
                if (payload2 == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                return value3;
        }
    }
}
