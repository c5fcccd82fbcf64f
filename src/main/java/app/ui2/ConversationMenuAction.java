package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 18 of the lambda group a2.d2_2 (not in the tree) on its own: the pane menu's conversation
 * item collapses the menu, then opens the conversation.
 */
public final class ConversationMenuAction implements Function0 {
    public final Function0 onConversation;
    public final MutableState expanded;

    public ConversationMenuAction(Function0 onConversation, MutableState expanded) {
        this.onConversation = onConversation;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke() {
        ScreenUiKt.setBooleanState(this.expanded, false);
        this.onConversation.invoke();
        return Unit.INSTANCE;
    }
}
