/*
 * Measures the child once per call and, on the first call, on any call where r() is false, or
 * after D0 clears hasMeasured, passes the child's packed size and the constraints to
 * measureLambda. It then retargets sizeAnimation with the pair it gets back. The size it reports
 * is always the child's O and P, and placement goes through a PlacementBlock.
 */
package app.ui;

import app.layout.PlacementBlock;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.sync.Mutex;

public final class AnimatedSizeNode extends s2.q_2 implements q3.x_2 {

    public Function2 measureLambda;
    public f1.v0_2 scopeState;
    public SizeAnimation sizeAnimation;
    public boolean hasMeasured;

    @Override
    public final o3.o0_2 d(o3.p0_2 measure, o3.m0_2 measurable, long constraints) {
        o3.x0_2 measurePlaceable = measurable.e(constraints);
        if (!measure.r() || !this.hasMeasured) {
            int width = measurePlaceable.O;
            // width in the high 32 bits, height in the low 32 bits
            long packedSize = (measurePlaceable.P & 4294967295L) | (((long) width) << 32);
            Pair result = (Pair) this.measureLambda.invoke(new n4.l_2(packedSize), new n4.a_2(constraints));
            SizeAnimation sizeAnimation = this.sizeAnimation;
            SizeTargets targets = (SizeTargets) result.getFirst();
            Object target = result.getSecond();
            // Retargeting runs only when the targets differ, so an equal result leaves the current
            // animation as it is.
            if (!Intrinsics.areEqual(sizeAnimation.getTarget(), targets)) {
                sizeAnimation.targetState.setValue(targets);
                Mutex mutex = sizeAnimation.lock.lock;
                // The lock is only tried, never waited on, and unlock(null) in the finally block runs
                // only when tryLock(null) returned true.
                boolean locked = mutex.tryLock(null);
                if (locked) {
                    try {
                        FloatAnimation floatAnimation = sizeAnimation.anim;
                        float position = sizeAnimation.getTarget().getValue(target);
                        // A NaN position leaves both the float value and the pending next target
                        // unchanged, but start(target) still runs.
                        if (!Float.isNaN(position)) {
                            FloatAnimation.setValue(floatAnimation, position);
                            sizeAnimation.setNext(null);
                        }
                        sizeAnimation.start(target);
                    } finally {
                        mutex.unlock(null);
                    }
                }
                // the lock was busy: remember the target for later
                if (!locked) {
                    sizeAnimation.setNext(target);
                }
            }
        }
        // Once a call with r() true sets this, it stays true until D0 clears it. After that, later
        // calls with r() true skip the retarget block.
        this.hasMeasured = measure.r() || this.hasMeasured;
        int layoutWidth = measurePlaceable.O;
        int layoutHeight = measurePlaceable.P;
        PlacementBlock placementBlock = new PlacementBlock(measure, this, measurePlaceable, 7);
        return measure.o0(layoutWidth, layoutHeight, MapsKt.emptyMap(), placementBlock);
    }

    @Override
    public final void D0() {
        this.hasMeasured = false;
    }
}
