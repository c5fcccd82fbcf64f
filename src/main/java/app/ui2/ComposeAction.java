/*
 * Recreates a composable call on recomposition. Each instance captures up to three objects and a
 * boolean, and invoke() casts them according to variant. It then passes them, with the composer
 * received as the first argument, to one of six composables in AgentDialogsKt or TerminalScreens.
 * The general constructor takes the variant explicitly, while the three shorter constructors fix
 * it to 0, 3 or 1 and place their arguments into the shared fields where that branch casts them.
 * invoke() ignores its second argument and always returns Unit.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.upload.UiText;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Recomposition callback that re-invokes one of several composables with its captured arguments.
 */
public final class ComposeAction implements Function2 {
    /**
     * Selects the target in invoke(): 0 InitialAvatar, 1 SelectableOption, 2 showFetchedPage, 3
     * choiceButton, 4 ToggleRow, anything else keyboardBar. The casts of subject, payload and
     * extra depend on it, so a variant that does not match the stored objects ends in a
     * ClassCastException.
     */
    public final int variant;
    /**
     * A String for variants 0 to 4 and a PaneTerminal for every other variant.
     */
    public final Object subject;
    public final boolean flag;
    public final Object payload;
    public final Object extra;

    /**
     * Only this constructor can produce variants 2, 4 and the keyboard-bar default; the caller
     * must place subject, payload and extra so they match the casts of that branch.
     */
    public ComposeAction(Object subject, boolean flag, Object payload, Object extra, int changed, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.flag = flag;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (variant) {
            case 0:
                {
                    String text = (String) subject;
                    UiText avatar = (UiText) payload;
                    Modifier modifier = (Modifier) extra;
                    Composer composer = (Composer) arg1;
                    // Each branch passes its own fixed constant through updateChangedFlags and
                    // forwards the result as the composable's changed argument, instead of using
                    // the stored changed value.
                    int updated = RecomposeScopeImplKt.updateChangedFlags(1);
                    AgentDialogsKt.InitialAvatar(text, avatar, flag, modifier, composer, updated);
                    break;
                }
            case 1:
                {
                    String text = (String) subject;
                    Function0 onClick = (Function0) payload;
                    Function3 vector = (Function3) extra;
                    Composer composer = (Composer) arg1;
                    int updated = RecomposeScopeImplKt.updateChangedFlags(3073);
                    AgentDialogsKt.SelectableOption(flag, text, onClick, vector, composer, updated);
                    break;
                }
            case 2:
                {
                    String text = (String) subject;
                    Function2 content = (Function2) payload;
                    Modifier modifier = (Modifier) extra;
                    Composer composer = (Composer) arg1;
                    int updated = RecomposeScopeImplKt.updateChangedFlags(3073);
                    AgentDialogsKt.showFetchedPage(text, flag, content, modifier, composer, updated);
                    break;
                }
            case 3:
                {
                    String text = (String) subject;
                    Modifier modifier = (Modifier) extra;
                    Function0 onClick = (Function0) payload;
                    Composer composer = (Composer) arg1;
                    int updated = RecomposeScopeImplKt.updateChangedFlags(1);
                    AgentDialogsKt.choiceButton(text, flag, modifier, onClick, composer, updated);
                    break;
                }
            case 4:
                {
                    String text = (String) subject;
                    String description = (String) payload;
                    Function1 onChange = (Function1) extra;
                    Composer composer = (Composer) arg1;
                    int updated = RecomposeScopeImplKt.updateChangedFlags(385);
                    AgentDialogsKt.ToggleRow(text, flag, description, onChange, composer, updated);
                    break;
                }
            // Every variant outside 0..4 renders the keyboard bar, with subject cast to
            // the terminal (PaneTerminal).
            default:
                {
                    PaneTerminal keyboard = (PaneTerminal) subject;
                    Function0 firstAction = (Function0) payload;
                    Function0 secondAction = (Function0) extra;
                    Composer composer = (Composer) arg1;
                    int updated = RecomposeScopeImplKt.updateChangedFlags(1);
                    TerminalScreens.keyboardBar(keyboard, flag, firstAction, secondAction, composer, updated);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Variant 0: the avatar goes into payload and the modifier into extra, matching the casts in
     * case 0.
     */
    public ComposeAction(String text, UiText avatar, boolean flag, Modifier modifier, int changed) {
        variant = 0;
        subject = text;
        payload = avatar;
        this.flag = flag;
        extra = modifier;
    }

    /**
     * Variant 3: the click callback goes into payload and the modifier into extra, mirroring case
     * 3.
     */
    public ComposeAction(String text, boolean flag, Modifier modifier, Function0 onClick, int changed) {
        variant = 3;
        subject = text;
        this.flag = flag;
        extra = modifier;
        payload = onClick;
    }

    /**
     * Variant 1: the click callback goes into payload and the Function3 into extra, as case 1
     * reads them.
     */
    public ComposeAction(boolean flag, String text, Function0 onClick, Function3 vector, int changed) {
        variant = 1;
        this.flag = flag;
        subject = text;
        payload = onClick;
        extra = vector;
    }
}
