package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int kind;
    public final g2.a1_2 flag;
    public final g2.a1_2 tabState;

    public ToggleStateAction(g2.a1_2 mutableState, g2.a1_2 mutableState2, int i) {
        this.kind = i;
        this.flag = mutableState;
        this.tabState = mutableState2;
    }

    /**
     * Kinds 0–2 do the same thing: clear flag, then invert tabState, which must hold a non-null
     * Boolean. Any other kind sets flag to null and tabState to ScreenMode.FILES.
     */
    @Override
    public final Object invoke() {
        g2.a1_2 screenState;
        switch (this.kind) {
            case 0:
                AgentDialogsKt.setBoolState(this.flag, false);
                g2.a1_2 firstToggle = this.tabState;
                firstToggle.setValue(Boolean.valueOf(!((Boolean) firstToggle.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                AgentDialogsKt.setBoolState(this.flag, false);
                g2.a1_2 secondToggle = this.tabState;
                secondToggle.setValue(Boolean.valueOf(!((Boolean) secondToggle.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 2:
                AgentDialogsKt.setBoolState(this.flag, false);
                g2.a1_2 thirdToggle = this.tabState;
                thirdToggle.setValue(Boolean.valueOf(!((Boolean) thirdToggle.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                this.flag.setValue((Object) null);
                ScreenMode screenMode = ScreenMode.FILES;
                screenState = this.tabState;
                screenState.setValue(screenMode);
                return Unit.INSTANCE;
        }
    }
}
