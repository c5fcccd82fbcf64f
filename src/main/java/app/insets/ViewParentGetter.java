/*
 * Wraps ViewParent.getParent as a Kotlin one-argument function reference; the shared PARENT_GETTER
 * instance is built once in the static block.
 */
package app.insets;

import android.view.ViewParent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ViewParentGetter extends FunctionReferenceImpl implements Function1 {
    public static final ViewParentGetter PARENT_GETTER;

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a ViewParent fails the cast with ClassCastException, and the
        // result is null at the top of the view hierarchy.
        return ((ViewParent) obj).getParent();
    }

    static {
        PARENT_GETTER = new ViewParentGetter(1, ViewParent.class, "getParent", "getParent()Landroid/view/ViewParent;", 0);
    }

    public ViewParentGetter(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
