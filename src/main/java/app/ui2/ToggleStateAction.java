/*
 * Click handler over two MutableStates whose behaviour is fixed by kind at construction. Kinds 0,
 * 1 and 2 each clear the first state with setBoolState(false) and flip the Boolean held in the
 * second. Any other kind sets the first state to null and the second to ScreenMode.FILES.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int kind;
    public final MutableState flag;
    public final MutableState tabState;

    public ToggleStateAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.flag = mutableState;
        this.tabState = mutableState2;
    }

    @Override
    public final Object invoke() {
        MutableState screenState;
        switch (this.kind) {
            case 0:
                // The flag is cleared before the toggle is flipped.
                AgentDialogsKt.setBoolState(this.flag, false);
                MutableState firstToggle = this.tabState;
                // This reads and writes the same state. A null value there throws when unboxed, so
                // the state must already hold a Boolean.
                firstToggle.setValue(Boolean.valueOf(!((Boolean) firstToggle.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                AgentDialogsKt.setBoolState(this.flag, false);
                MutableState secondToggle = this.tabState;
                secondToggle.setValue(Boolean.valueOf(!((Boolean) secondToggle.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 2:
                AgentDialogsKt.setBoolState(this.flag, false);
                MutableState thirdToggle = this.tabState;
                thirdToggle.setValue(Boolean.valueOf(!((Boolean) thirdToggle.getValue()).booleanValue()));
                return Unit.INSTANCE;
            // This branch writes different types into the same fields, so flag must accept null
            // and tabState must accept a ScreenMode.
            default:
                this.flag.setValue((Object) null);
                ScreenMode screenMode = ScreenMode.FILES;
                screenState = this.tabState;
                screenState.setValue(screenMode);
                return Unit.INSTANCE;
        }
    }
}
