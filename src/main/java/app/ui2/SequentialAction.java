/*
 * Every invoke runs first and then second. Both variants do the same thing, so the variant only
 * tells instances apart. If first throws, second does not run.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Two callbacks that run one after the other. */
public final class SequentialAction implements Function0 {
    public final int variant;
    public final Function0 first;
    public final Function0 second;

    public SequentialAction(Function0 first, Function0 second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    /** Invokes the ordered callback pair. */
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.first.invoke();
                this.second.invoke();
                break;
            default:
                this.first.invoke();
                this.second.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
