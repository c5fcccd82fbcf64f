/*
 * Click action that writes value into state unless AgentDialogsKt.readFlag(isDisabled) is true;
 * both kinds take the same path, so kind does not change the result.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetValueAction implements Function0 {

    /**
     * Only read by the switch in invoke, whose two branches are identical.
     */
    public final int kind;
    public final String value;
    public final MutableState isDisabled;
    public final MutableState state;

    public SetValueAction(String str, MutableState ld, MutableState ld2, int i) {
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
