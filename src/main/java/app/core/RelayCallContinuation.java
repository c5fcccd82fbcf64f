package app.core;

/** Continuation state for {@link RemoteHostApi#relayCall}. */
public final class RelayCallContinuation extends j7.c_2 {
    /**
     * The high bit set in q marks the frame as resumed when relayCall re-enters; result holds the
     * value delivered on resumption.
     */
    public int label;
    public final RemoteHostApi this$0;
    public Object result;

    public RelayCallContinuation(final RemoteHostApi remoteHostApi, final j7.c_2 completion) {
        super(completion);
        this.this$0 = remoteHostApi;
    }

    @Override
    public final Object q(final Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.relayCall(this);
    }
}
