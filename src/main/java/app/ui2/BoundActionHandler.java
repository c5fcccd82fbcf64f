/*
 * Adapts three different call sites to one Function2, and the constructor that was used fixes the
 * variant that decides how invoke casts its two arguments. Variants 0 and 2 are composable
 * content: they pass the flag and the bound value on to ScreenUiKt.SplitDivider or
 * BoundaryFinder.find, together with freshly computed changed flags. Variant 1 is a pointer-drag
 * handler that consumes the event and reports one axis of the drag offset as a double. Every path
 * returns Unit.INSTANCE.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.ui2.LoadImageContinuation;
import app.util.BoundaryFinder;

/**
 * A two-argument callback with one bound value and one flag, selected by variant.
 */
public final class BoundActionHandler implements Function2 {
    public final int variant;
    public final boolean flag;
    public final Object bound;

    /**
     * The int argument is ignored and the variant is always 0, so invoke hands the callback to
     * SplitDivider.
     */
    public BoundActionHandler(int i, Function1 callback, boolean flag) {
        this.variant = 0;
        this.flag = flag;
        this.bound = callback;
    }

    /**
     * The trailing int is ignored and the variant is fixed at 2, so invoke routes to
     * BoundaryFinder.find.
     */
    public BoundActionHandler(LoadImageContinuation loadImageContinuation, boolean flag, int i) {
        this.variant = 2;
        this.bound = loadImageContinuation;
        this.flag = flag;
    }

    public BoundActionHandler(Function1 callback, boolean flag) {
        this.variant = 1;
        this.bound = callback;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Function1 dividerCallback = (Function1) this.bound;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming Integer is only unboxed. The child receives flags computed from the
                // constant 1 by updateChangedFlags, not the caller's flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ScreenUiKt.SplitDivider(this.flag, dividerCallback, composer, updateChangedFlags);
                break;
            case 1:
                Function1 dragCallback = (Function1) this.bound;
                PointerInputChange change = (PointerInputChange) obj;
                Offset offset = (Offset) obj2;
                // A null change throws here, before anything is consumed or reported to the
                // callback.
                Intrinsics.checkNotNullParameter(change, "change");
                // change.consume() runs before the callback. For example, packed 0x3F80000040000000
                // yields 1.0 when flag is set and 2.0 when it is not.
                change.consume();
                // The flag picks the packed high (x) or low (y) coordinate.
                dragCallback.invoke((double) Float.intBitsToFloat((int) (this.flag ? offset.getPackedValue() >> 32 : offset.getPackedValue() & 4294967295L)));
                break;
            default:
                LoadImageContinuation loadImageContinuation = (LoadImageContinuation) this.bound;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                BoundaryFinder.find(loadImageContinuation, this.flag, composer2, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
