/*
 * Size predicate, usable as a one-argument function returning a Boolean, that asks SizeLimits for
 * a verdict using the stored kind and the forced and strict flags.
 */
package app.upload;

import app.core.ConfirmRelay;
import app.core.LimitOk;
import app.core.LimitResult;
import app.core.SizeLimits;
import kotlin.jvm.functions.Function1;

public final class LimitCheck implements Function1 {
    public final boolean forced;
    public final int kind;
    /**
     * Upper bound consulted only when the verdict is ConfirmRelay, in the same units as the size
     * passed to invoke.
     */
    public final long limit;
    public final boolean strict;

    public LimitCheck(final int kind, final long limit, final boolean forced, final boolean strict) {
        this.kind = kind;
        this.forced = forced;
        this.strict = strict;
        this.limit = limit;
    }

    // Accepts a size when it is within limits, or needs a relay and stays under this check's limit.
    @Override
    public final Object invoke(final Object o) {
        // The argument must be a boxed Long; any other type fails the cast.
        final long longValue = (long)o;
        final LimitResult sizeLimit = SizeLimits.checkSizeLimit(this.kind, longValue, this.forced, this.strict);
        // Example: with limit 10000, a size of 8000 that yields ConfirmRelay passes, 12000 with
        // ConfirmRelay fails, and a LimitOk verdict passes whatever the limit.
        return sizeLimit.equals(LimitOk.INSTANCE) || (sizeLimit instanceof ConfirmRelay && longValue <= this.limit);
    }
}
