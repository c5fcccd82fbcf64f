/*
 * Holds the suspended state of DemoSessionBackend.createSession. q records the result, sets the
 * sign bit of label, then calls createSession again with itself as the continuation.
 */
package app.core;

public final class ReadContinuation extends j7.c_2 {
    public SessionConfig config;
    public Object result;
    public int label;
    public final DemoSessionBackend backend;

    public ReadContinuation(DemoSessionBackend backend, j7.c_2 completion) {
        super(completion);
        this.backend = backend;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        return this.backend.createSession(null, this);
    }
}
