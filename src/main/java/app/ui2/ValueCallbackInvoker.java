package app.ui2;

import app.core.Annotation;
import app.functions.AgentReadyListener;
import app.functions.Callback;

import kotlin.Unit;

/**
 * Defers a callback on an annotation. Variant 0 passes the whole annotation, and every other
 * variant passes only its start, which may be null.
 */
public final class ValueCallbackInvoker implements Callback {
    public final int variant;
    public final AgentReadyListener callback;
    public final Annotation value;

    public ValueCallbackInvoker(AgentReadyListener agentReadyListener, Annotation annotation, int i) {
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
                AgentReadyListener agentReadyListener = this.callback;
                Annotation annotation = this.value;
                // start is boxed, so a null value reaches the callback unchanged.
                Integer start = annotation.start;
                agentReadyListener.invoke(start);
                return Unit.INSTANCE;
        }
    }
}
