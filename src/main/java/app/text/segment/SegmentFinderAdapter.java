/*
 * Adapts a TaggedHolder to Android's SegmentFinder by forwarding each boundary query unchanged.
 * Start-boundary queries go to the word-start methods and end-boundary queries go to the word-end
 * methods. The adapter keeps no state besides the delegate.
 */
package app.text.segment;

import android.text.SegmentFinder;

import app.core2.TaggedHolder;

public final class SegmentFinderAdapter extends SegmentFinder {
    public final TaggedHolder delegate;

    public SegmentFinderAdapter(TaggedHolder delegate2) {
        this.delegate = delegate2;
    }

    /**
     * The delegate's result is returned as it is. Any "no boundary" value must therefore already
     * be what SegmentFinder expects.
     */
    public final int previousStartBoundary(int offset) {
        return this.delegate.previousWordStart(offset);
    }

    public final int previousEndBoundary(int offset) {
        return this.delegate.previousWordEnd(offset);
    }

    public final int nextStartBoundary(int offset) {
        return this.delegate.nextWordStart(offset);
    }

    public final int nextEndBoundary(int offset) {
        return this.delegate.nextWordEnd(offset);
    }
}
