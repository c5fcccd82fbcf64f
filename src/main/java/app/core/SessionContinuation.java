/*
 * Suspend-state holder for listFiles. L$0 keeps a FileListing across the suspension. q stores the
 * resumed value, sets the label's high bit, and calls listFiles again with null, null and false
 * placeholders, passing itself as the continuation.
 */
package app.core;

/** Continuation state for {@link RemoteHostApi#listFiles}. */
public final class SessionContinuation extends j7.c_2 {
    public FileListing L$0;
    public int label;
    public final RemoteHostApi this$0;
    public Object result;

    public SessionContinuation(final RemoteHostApi remoteHostApi, final j7.c_2 completion) {
        super(completion);
        this.this$0 = remoteHostApi;
    }

    @Override
    public final Object q(final Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.listFiles(null, null, false, this);
    }
}
