/*
 * Zero-argument adapters that call the bound Function1 with a constant chosen by variant. The
 * values are null for 0 and 1, the Long 0 for 2, a new Review for 3, a one-element key list of
 * "enter" or "esc" for 4 and 5, and the Integer 1 for 6 and -1 for any other variant. Each
 * callback must accept the value type of its variant.
 */
package app.ui2;

import app.core.Review;
import kotlin.collections.CollectionsKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Passes a fixed value, selected by variant, to a bound one-argument callback.
 */
public final class KeyValueEmitter implements Function0 {
    public final int variant;
    public final Function1 target;

    public KeyValueEmitter(Function1 target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.target.invoke(null);
                break;
            case 1:
                this.target.invoke(null);
                break;
            case 2:
                Long l = 0L;
                this.target.invoke(l);
                break;
            case 3:
                // A new Review is built on every call, so separate invocations never pass the same
                // instance.
                Review arg = new Review();
                this.target.invoke(arg);
                break;
            case 4:
                List smashKey = CollectionsKt.listOf("enter");
                this.target.invoke(smashKey);
                break;
            case 5:
                List smashKey2 = CollectionsKt.listOf("esc");
                this.target.invoke(smashKey2);
                break;
            case 6:
                Integer tabIdx = 1;
                this.target.invoke(tabIdx);
                break;
            default:
                Integer tabIdx2 = -1;
                this.target.invoke(tabIdx2);
                break;
        }
        return Unit.INSTANCE;
    }
}
