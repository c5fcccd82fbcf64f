/*
 * Pairs a non-null key, which is checked on construction, with a ManagedSession value that is not
 * checked and may be null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class KeyBinding {
    public final String key;
    public final ManagedSession value;

    public KeyBinding(String key, ManagedSession managedSession) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.value = managedSession;
    }
}
