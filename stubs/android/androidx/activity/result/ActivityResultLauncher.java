// Stand-in for androidx.activity.result.ActivityResultLauncher (activity, an AAR): starts the
// contract that it was registered with.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    /** Starts the contract with [input]; the result reaches the registered callback. */
    public abstract void launch(I input);

    /** Unregisters the callback; the launcher can't launch afterwards. */
    public abstract void unregister();
}
