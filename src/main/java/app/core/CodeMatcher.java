/*
 * A one-argument predicate over Payload values. It returns true when the payload's index is
 * non-null and equals the code given at construction.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class CodeMatcher implements Function1 {
    public final int expectedCode;
    public final int mode;

    public CodeMatcher(int i, int i2) {
        this.mode = i2;
        this.expectedCode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches of the switch run the same test, so mode does not change the result. A
        // null index always yields false, and a Payload argument that is null fails the parameter
        // check.
        switch (this.mode) {
            case 0:
                Payload payload = (Payload) obj;
                Intrinsics.checkNotNullParameter(payload, "it");
                Integer num = payload.index;
                return num != null && num.intValue() == this.expectedCode;
            default:
                Payload payload2 = (Payload) obj;
                Intrinsics.checkNotNullParameter(payload2, "it");
                Integer num2 = payload2.index;
                return num2 != null && num2.intValue() == this.expectedCode;
        }
    }
}
