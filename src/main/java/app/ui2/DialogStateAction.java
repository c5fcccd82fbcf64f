package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Frame of StateAction, the lost lambda group (the tree's StateAction, the terminal's, is another
 * class): DialogButtonContent's default kind creates kind 28 over the dialog's text state as its
 * button's click. Nothing shows what kind 28 does, and nothing creates that default kind.
 */
public final class DialogStateAction implements Function0 {
    public final int kind;
    public final MutableState textState;

    public DialogStateAction(MutableState textState, int kind) {
        this.kind = kind;
        this.textState = textState;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
