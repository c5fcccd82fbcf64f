/*
 * UI text backed by an Android string resource id plus format arguments, resolved through
 * UiText.resolve with Context.getString. Equality uses both the id and the argument list, compared
 * element by element.
 */
package app.upload;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ResText implements UiText {
    public final List args;
    public final int resId;

    public ResText(final int resId, final List args) {
        this.resId = resId;
        this.args = args;
    }

    /** The resource with its format arguments given one by one (none for a plain string). */
    public ResText(final int resId, final Object... args) {
        // Arrays.asList wraps the array as a fixed-size list, so args cannot grow or shrink
        // afterwards.
        this(resId, java.util.Arrays.asList(args));
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResText)) {
            return false;
        }
        final ResText resText = (ResText)o;
        return this.resId == resText.resId && Intrinsics.areEqual(this.args, resText.args);
    }

    @Override
    public final int hashCode() {
        final int hashCode = Integer.hashCode(this.resId);
        return this.args.hashCode() + hashCode * 31;
    }

    @Override
    public final String toString() {
        return "Res(id=" + this.resId + ", args=" + this.args + ")";
    }
}
