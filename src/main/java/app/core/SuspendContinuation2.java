/*
 * Continuation object for HostClient.createAgent: q stores the result, sets the top bit of label
 * and calls createAgent again with null and itself.
 */
package app.core;

public final class SuspendContinuation2 extends j7.c_2 {
    public Object result;
    public int label;
    public final HostClient client;

    public SuspendContinuation2(HostClient client, j7.c_2 completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.client.createAgent(null, this);
    }
}
