/*
 * Drives a fling on Choreographer frames: each frame shrinks the shared FrameAnimator's velocity,
 * passes the resulting step to its FlingStep, and then either reposts itself or stops the
 * animator.
 */
package app.ui2;

import android.view.Choreographer;

import app.core.EmptyText;
import kotlin.ranges.RangesKt;

// Decays the animator's velocity each frame until it drops below the stop threshold.
public final class FrameRateAnimator implements Choreographer.FrameCallback {
   public final FrameAnimator outer;

   public FrameRateAnimator(FrameAnimator animator) {
      this.outer = animator;
   }

   @Override
   public final void doFrame(long t) {
      double elapsed;
      FlingStep function = this.outer.animation;
      if (function == null) return;
      if (this.outer.startTime == 0L) {
         // The first frame has no earlier timestamp, so 1/60 s is assumed; later gaps are
         // converted from nanoseconds and clamped to 1/120–0.1 s.
         elapsed = 0.016666666666666666;
      } else {
         elapsed = (double)(t - this.outer.startTime) / 1.0E9;
         elapsed = RangesKt.coerceIn(elapsed, 0.008333333333333333, 0.1);
      }

      this.outer.startTime = t;
      FrameAnimator animator = this.outer;
      Object obj = EmptyText.EMPTY_TEXT;
      double tarVal = animator.frameTime;
      // Velocity decays by 0.12 per second: a 1/60 s frame multiplies it by about 0.965.
      tarVal = tarVal * Math.pow(0.12, elapsed);
      animator.frameTime = tarVal;
      tarVal = Math.abs(tarVal);
      // The step passed to onFrame is velocity times elapsed seconds.
      if (!(tarVal < this.outer.targetValue * 60.0D)) {
         if (((Boolean)function.onFrame((float)(this.outer.frameTime * elapsed))).booleanValue()) {
            Choreographer.getInstance().postFrameCallback(this);
            return;
         }
      }

      this.outer.stop();
   }
}
