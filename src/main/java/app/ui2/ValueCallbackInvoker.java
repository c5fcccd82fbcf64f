/*
 * Runs a stored one-argument callback with a stored Annotation: variant 0 passes the whole
 * annotation, and any other variant passes only its start Integer.
 */
package app.ui2;

import app.core.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackInvoker implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final Annotation value;

    public ValueCallbackInvoker(Function1 agentReadyListener, Annotation annotation, int i) {
        this.variant = i;
        this.callback = agentReadyListener;
        this.value = annotation;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            default:
                Function1 agentReadyListener = this.callback;
                Annotation annotation = this.value;
                // A null annotation throws here; start is passed boxed and unchecked, so a null
                // start reaches the callback as null.
                Integer start = annotation.start;
                agentReadyListener.invoke(start);
                return Unit.INSTANCE;
        }
    }
}
