/*
 * Holds the target value, timing fields, current animation and a frame callback bound to this
 * instance; stop() clears the animation and unregisters that callback from the Choreographer.
 */
package app.ui2;

import android.view.Choreographer;

public final class FrameAnimator {
    public FlingStep animation;
    public double frameTime;
    public final FrameRateAnimator frameCallback;
    public long startTime;
    public final float targetValue;

    public FrameAnimator(float target) {
        this.targetValue = target;
        this.frameCallback = new FrameRateAnimator(this);
    }

    public final void stop() {
        if (this.animation == null) {
            return;
        }
        this.animation = null;
        Choreographer.getInstance().removeFrameCallback(this.frameCallback);
    }
}
