/*
 * Holds the suspended state of TaggedHolder.fetchRange. q stores the delivered result in value,
 * sets the sign bit of label, and calls fetchRange again with itself as the continuation.
 */
package app.core;

import app.core2.TaggedHolder;

public final class ToolContinuation extends j7.c_2 {
    public a2.x0_2 source;
    public FetchRequest request;
    public w8.i_2 gate;
    public s8.t_2 stream;
    public Object value;
    public int label;
    public final TaggedHolder holder;

    public ToolContinuation(TaggedHolder holder, j7.c_2 completion) {
        super(completion);
        this.holder = holder;
    }

    @Override
    public final Object q(Object result) {
        this.value = result;
        this.label = Integer.MIN_VALUE | this.label;
        return this.holder.fetchRange(null, this);
    }
}
