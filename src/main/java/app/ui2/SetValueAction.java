package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Writes value into state unless AgentDialogsKt.readFlag(isDisabled) is true. Both kinds do the
 * same thing.
 */
public final class SetValueAction implements Function0 {

    public final int kind;
    public final String value;
    public final g2.a1_2 isDisabled;
    public final g2.a1_2 state;

    public SetValueAction(String str, g2.a1_2 ld, g2.a1_2 ld2, int i) {
        this.kind = i;
        this.value = str;
        this.isDisabled = ld;
        this.state = ld2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (!AgentDialogsKt.readFlag(this.isDisabled)) {
                    this.state.setValue(this.value);
                    break;
                }
                break;
            default:
                if (!AgentDialogsKt.readFlag(this.isDisabled)) {
                    this.state.setValue(this.value);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
