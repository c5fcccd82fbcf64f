/*
 * Common type for display text that resolve turns into a String. ResText is looked up through
 * Context.getString with its arguments spread as varargs, RawText returns its text as is, and any
 * other implementation throws NoWhenBranchMatchedException.
 */
package app.upload;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.util.Arrays;

public interface UiText {
    default String resolve(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this instanceof ResText) {
            final ResText resText = (ResText)this;
            // toArray with an empty array yields a new array sized to the list, which copyOf
            // copies again before the varargs call.
            final Object[] array = new Object[0];
            final Object[] array2 = resText.args.toArray(array);
            final String string = context.getString(resText.resId, Arrays.copyOf(array2, array2.length));
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        if (this instanceof RawText) {
            return ((RawText)this).text;
        }
        throw new NoWhenBranchMatchedException();
    }
}
