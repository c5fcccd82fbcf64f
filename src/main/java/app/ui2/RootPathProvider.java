package app.ui2;

import kotlin.jvm.functions.Function0;

public final class RootPathProvider implements Function0 {
    public final int kind;
    public final boolean enabled;

    public RootPathProvider(int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        boolean v = this.enabled;
        switch (this.kind) {
            case 0: {
                // When enabled, the text is "/" with the cursor placed after it at 1. Otherwise
                // the text is empty.
                return g2.b_2.q(v ? new g4.w_2("/", b4.e0_2.b(1, 1), 4)
                        : new g4.w_2("", 0L, 6));
            }
            case 1: {
                return g2.b_2.q(v);
            }
            // Kind 1 and any other kind give the same result.
            default: {
                return g2.b_2.q(v);
            }
        }
    }
}
