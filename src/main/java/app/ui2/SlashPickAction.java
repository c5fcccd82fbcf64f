package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.core.SlashCommand;

/**
 * Case 5 of {@link TaskAction} on its own (that class also holds OkHttp's HTTP/2 reader loop): a
 * slash command picked, handed to the pick callback.
 */
public final class SlashPickAction implements Function0 {
    public final Function1 onPick;
    public final SlashCommand command;

    public SlashPickAction(Function1 onPick, SlashCommand command) {
        this.onPick = onPick;
        this.command = command;
    }

    @Override
    public final Object invoke() {
        onPick.invoke(command);
        return Unit.INSTANCE;
    }
}
