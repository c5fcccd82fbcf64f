/*
 * Continuation for Factory.readTextChunks. It has slots for an api, host and token, a FileChunk, a
 * text builder, five int counters, the last result and a state word.
 */
package app.core;

import j7.c_2;

public final class StreamContinuation extends c_2 {
    public SessionApi api;
    public String host;
    public String token;
    public FileChunk info;
    public StringBuilder builder;
    public int length;
    public int start;
    public int count;
    public int depth;
    public int position;
    public Object result;
    public int state;
    public final Factory owner;

    public StreamContinuation(Factory owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object q(Object result) throws AppException {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Saves the result and sets the sign bit of state. It then re-enters readTextChunks with
        // null arguments and itself, and that call may throw AppException.
        return this.owner.readTextChunks(null, null, null, this);
    }

}
