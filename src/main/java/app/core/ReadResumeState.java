/*
 * Continuation state for a suspended TaggedHolder.fetchChunkInfo call, keeping a long offset, the
 * resumed result and the label across suspension.
 */
package app.core;

import app.core2.TaggedHolder;
import coroutines.Continuation;

public final class ReadResumeState extends Continuation {
    public long offset;
    public Object result;
    public int label;
    public final TaggedHolder source;

    public ReadResumeState(TaggedHolder taggedHolder, Continuation continuation) {
        super(continuation);
        this.source = taggedHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes through the static fetchChunkInfo with 0 and this object, with the flagged label
        // marking the call as a resumption.
        return TaggedHolder.fetchChunkInfo(this.source, 0L, this);
    }
}
