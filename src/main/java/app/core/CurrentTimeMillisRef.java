/*
 * Function reference to System.currentTimeMillis that is exposed as a zero-argument Kotlin
 * Function0, so callers can take the clock as a function and receive the time boxed as a Long.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CurrentTimeMillisRef extends FunctionReferenceImpl implements Function0 {
    public static final CurrentTimeMillisRef CURRENT_TIME_MILLIS;

    static {
        // Arity 0 and the JVM descriptor "currentTimeMillis()J" (no arguments, returning long)
        // describe the referenced method.
        CurrentTimeMillisRef currentTimeMillisRef = new CurrentTimeMillisRef(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
        CURRENT_TIME_MILLIS = currentTimeMillisRef;
    }

    public CurrentTimeMillisRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
