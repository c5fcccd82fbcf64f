/*
 * Suspended state for HostClient.readTranscript. q saves the result, sets the sign bit of label,
 * and calls readTranscript again with itself as the continuation.
 */
package app.core;

public final class RenameContinuation extends j7.c_2 {
    public Object result;
    public int label;
    public final HostClient client;

    public RenameContinuation(HostClient client, j7.c_2 completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        return this.client.readTranscript(null, 0, null, this);
    }
}
