/*
 * Base for insets animation listeners: subclasses must supply onStart and onProgress, while
 * onPrepare and onEnd default to doing nothing.
 */
package app.insets;

import app.core2.TaggedHolder;

import java.util.List;

public abstract class WindowInsetsAnimationCallback {
    public final int typeMask;
    /**
     * Mutable and not set here; whoever holds the callback assigns it.
     */
    public WindowInsetsCompat lastInsets;

    public WindowInsetsAnimationCallback(int typeMask) {
        this.typeMask = typeMask;
    }

    public void onPrepare(InsetsAnimation animation) {
    }

    public abstract TaggedHolder onStart(InsetsAnimation animation, TaggedHolder bounds);

    public abstract WindowInsetsCompat onProgress(WindowInsetsCompat insets, List runningAnimations);

    public void onEnd() {
    }
}
