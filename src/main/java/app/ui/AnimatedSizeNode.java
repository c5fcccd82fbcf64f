package app.ui;

import app.layout.PlacementBlock;

/**
 * The node always reports the child's own measured size. Size animation only receives new targets
 * from here and never alters the returned width or height.
 */
public final class AnimatedSizeNode extends s2.q_2 implements q3.x_2 {

    public q7.e_2 measureLambda;
    public f1.v0_2 scopeState;
    public SizeAnimation sizeAnimation;
    public boolean hasMeasured;

    @Override
    public final o3.o0_2 d(o3.p0_2 measure, o3.m0_2 measurable, long constraints) {
        o3.x0_2 measurePlaceable = measurable.e(constraints);
        // Targets are recomputed on every pass where measure.r() is false. When it is true, they
        // are recomputed only until hasMeasured is set.
        if (!measure.r() || !this.hasMeasured) {
            int width = measurePlaceable.O;
            // width in the high 32 bits, height in the low 32 bits
            long packedSize = (measurePlaceable.P & 4294967295L) | (((long) width) << 32);
            d7.h_2 result = (d7.h_2) this.measureLambda.f(new n4.l_2(packedSize), new n4.a_2(constraints));
            SizeAnimation sizeAnimation = this.sizeAnimation;
            SizeTargets targets = (SizeTargets) result.O;
            Object target = result.P;
            if (!r7.j_2.a(sizeAnimation.getTarget(), targets)) {
                sizeAnimation.targetState.setValue(targets);
                k8.c_2 mutex = sizeAnimation.lock.lock;
                // The lock is only tried, never waited on, and f(null) in the finally block runs
                // only when e() returned true.
                boolean locked = mutex.e();
                if (locked) {
                    try {
                        FloatAnimation floatAnimation = sizeAnimation.anim;
                        float position = sizeAnimation.getTarget().getValue(target);
                        // A NaN position skips the jump and leaves any pending target in place,
                        // while start still runs.
                        if (!Float.isNaN(position)) {
                            FloatAnimation.setValue(floatAnimation, position);
                            sizeAnimation.setNext(null);
                        }
                        sizeAnimation.start(target);
                    } finally {
                        mutex.f(null);
                    }
                }
                // the lock was busy: remember the target for later
                if (!locked) {
                    sizeAnimation.setNext(target);
                }
            }
        }
        // Once true, hasMeasured stays true until D0 clears it.
        this.hasMeasured = measure.r() || this.hasMeasured;
        int layoutWidth = measurePlaceable.O;
        int layoutHeight = measurePlaceable.P;
        PlacementBlock placementBlock = new PlacementBlock(measure, this, measurePlaceable, 7);
        return measure.o0(layoutWidth, layoutHeight, e7.v_2.O, placementBlock);
    }

    @Override
    public final void D0() {
        // Clearing the flag makes the next measure recompute targets even when measure.r() is
        // true.
        this.hasMeasured = false;
    }
}
