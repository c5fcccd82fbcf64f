/*
 * Continuation for Factory.readAllChunks, with slots for an api, host, token, path, output buffer,
 * the last result and a state word.
 */
package app.core;

import j7.c_2;
import java.io.ByteArrayOutputStream;

public final class ReadSessionContinuation extends c_2 {
    public SessionApi api;
    public String host;
    public String token;
    public String path;
    public ByteArrayOutputStream buffer;
    public Object result;
    public int state;
    public final Factory owner;

    public ReadSessionContinuation(Factory owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        // Saves the resumed value and sets the sign bit of state. It then calls readAllChunks
        // again with null arguments and this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.readAllChunks(null, null, null, this);
    }
}
