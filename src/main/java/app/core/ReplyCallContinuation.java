/*
 * Suspended state for HostClient.readPane. q saves the result, sets the sign bit of label, and
 * calls readPane again with itself as the continuation.
 */
package app.core;

public final class ReplyCallContinuation extends j7.c_2 {
    public Object result;
    public int label;
    public final HostClient client;

    public ReplyCallContinuation(HostClient client, j7.c_2 completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        return this.client.readPane(null, 0, null, this);
    }
}
