package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.core.TaskEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 of {@link DeferredTaskLambda} on its own (its kind 1 is the restart of foundation's
 * CursorHandle, which the library keeps internal): the restart of TerminalScreens.taskRow.
 */
public final class TaskRowRestart implements Function2 {
    public final Object first;
    public final Object second;
    public final long delayMillis;

    public TaskRowRestart(TaskEntry taskEntry, long j, Function0 callback, int i) {
        this.first = taskEntry;
        this.delayMillis = j;
        this.second = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
                TaskEntry taskEntry = (TaskEntry) this.first;
                Function0 callback = (Function0) this.second;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // This always passes 1, unlike the lambdas that OR 1 into stored changed bits.
                int x = RecomposeScopeImplKt.updateChangedFlags(1);
                long j = this.delayMillis;
                TerminalScreens.taskRow(taskEntry, j, callback, composer, x);
        return Unit.INSTANCE;
    }
}
