/*
 * Replays one of two composable calls with the values captured at construction. Kind 0 calls
 * TerminalScreens.taskRow with a task entry, the long and a callback, and kind 1 calls p1.c_2.a
 * with a source, a modifier and the long. Both take the composer from the first argument, ignore
 * the int argument's value, and pass g2.b_2.x(1) as the last argument.
 */
package app.ui2;

import app.core.TaskEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredTaskLambda implements Function2 {
    /**
     * Records which constructor ran: 0 for a task row and 1 for a source/modifier pair. invoke casts
     * first and second back according to this value.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final long delayMillis;

    /**
     * The trailing int is accepted but not stored, and kind is fixed at 1 whatever it holds.
     */
    public DeferredTaskLambda(a2.t_2 source, s2.r_2 modifier, long j, int i) {
        this.kind = 1;
        this.first = source;
        this.second = modifier;
        this.delayMillis = j;
    }

    /**
     * Here kind is fixed at 0 and the trailing int is also ignored. The callback goes into second.
     */
    public DeferredTaskLambda(TaskEntry taskEntry, long j, Function0 callback, int i) {
        this.kind = 0;
        this.first = taskEntry;
        this.delayMillis = j;
        this.second = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                TaskEntry taskEntry = (TaskEntry) this.first;
                Function0 callback = (Function0) this.second;
                g2.s_2 composer = (g2.s_2) obj;
                ((Number) obj2).intValue();
                int x = g2.b_2.x(1);
                long j = this.delayMillis;
                TerminalScreens.taskRow(taskEntry, j, callback, composer, x);
                break;
            // Any kind other than 0 lands here, which with these two constructors can only be kind
            // 1.
            default:
                a2.t_2 source = (a2.t_2) this.first;
                s2.r_2 modifier2 = (s2.r_2) this.second;
                g2.s_2 composer2 = (g2.s_2) obj;
                ((Number) obj2).intValue();
                p1.c_2.a(source, modifier2, this.delayMillis, composer2, g2.b_2.x(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
