/*
 * Creates fresh snapshot state for each call, seeded from the captured enabled flag. Kind 0 builds
 * a text field value, "/" with 1 and 1 when enabled or "" with 0 and 0 otherwise. Every other kind
 * wraps the flag itself.
 */
package app.ui2;

import androidx.compose.runtime.SnapshotStateKt;
import app.compose.TextAdapters;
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
                // structuralEqualityPolicy treats a write equal by equals to the current value as
                // no change.
                return SnapshotStateKt.mutableStateOf(v ? TextAdapters.textFieldValue("/", 1, 1)
                        : TextAdapters.textFieldValue("", 0, 0), SnapshotStateKt.structuralEqualityPolicy());
            }
            case 1: {
                return SnapshotStateKt.mutableStateOf(v, SnapshotStateKt.structuralEqualityPolicy());
            }
            default: {
                return SnapshotStateKt.mutableStateOf(v, SnapshotStateKt.structuralEqualityPolicy());
            }
        }
    }
}
