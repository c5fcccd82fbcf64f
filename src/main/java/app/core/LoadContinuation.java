/*
 * Holds the suspended state of TaggedHolder.download. q saves the delivered result, sets the sign
 * bit of label, and then calls download again, passing itself as the continuation.
 */
package app.core;

import app.core2.TaggedHolder;

public final class LoadContinuation extends j7.c_2 {
    public q7.e_2 callback;
    public TaggedHolder target;
    public int step;
    public Object result;
    public int label;
    public final TaggedHolder holder;

    public LoadContinuation(TaggedHolder holder, j7.c_2 completion) {
        super(completion);
        this.holder = holder;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.label = Integer.MIN_VALUE | this.label;
        return this.holder.download(null, this);
    }
}
