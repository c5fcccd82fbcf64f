/*
 * Holds the suspended state of a HostClient.readFile call. q stores the delivered result, sets the
 * sign bit of label, then calls readFile again, passing itself as the continuation.
 */
package app.core;

public final class CloseContinuation extends j7.c_2 {
    public ErrorKindCompanion companion;
    public Object result;
    public int label;
    public final HostClient client;

    public CloseContinuation(HostClient client, j7.c_2 completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        return this.client.readFile(null, null, 0, false, null, this);
    }
}
