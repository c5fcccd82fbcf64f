package app.ui2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import app.core.SlashCommand;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Case 2 of {@link ListItemContent} on its own (that class's agent row calls lost members): one
 * slash command of the compose sheet's suggestions, its row and a divider; a tap hands it to the
 * pick callback ({@link SlashPickAction}, TaskAction case 5).
 */
public final class SlashRowContent implements Function4 {
    public final Object items;
    public final Object handler;

    public SlashRowContent(List items, Function1 handler) {
        this.items = items;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changedArg) {
        LazyItemScope itemScope = (LazyItemScope) scope;
        int position = ((Number) index).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // In this branch handler must be a Function1 callback, not an AgentController.
        Function1 callback = (Function1) handler;
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(position) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            SlashCommand command = (SlashCommand) ((List) items).get(position);
            composer.startReplaceGroup(-91794552);
            // The callback goes through composer.changed, while the other branches pass
            // their handler to composer.changedInstance.
            boolean inputsChanged = composer.changed(callback) | composer.changedInstance(command);
            Object onClick = composer.rememberedValue();
            if (inputsChanged || onClick == Composer.Companion.getEmpty()) {
                onClick = new SlashPickAction(callback, command);
                composer.updateRememberedValue(onClick);
            }
            AgentDialogsKt.SlashCommandRow(command, (Function0) onClick, composer, 0);
            AgentDialogsKt.BlankPanel(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
