/*
 * Continuation object for HostClient.listFiles. q stores the result it receives, sets the top bit
 * of label and calls listFiles again with null, null, false and itself. The factory field is not
 * touched here.
 */
package app.core;

public final class RelayContinuation extends j7.c_2 {
    public RequestFactory factory;
    public Object result;
    public int label;
    public final HostClient client;

    public RelayContinuation(HostClient client, j7.c_2 completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.client.listFiles(null, null, false, this);
    }
}
