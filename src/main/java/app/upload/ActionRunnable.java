/*
 * Adapts a Kotlin no-argument callback to Runnable, tagged with an integer kind chosen by the
 * caller. run invokes the callback once, on whatever thread executes the runnable, and the kind
 * only selects a switch branch.
 */
package app.upload;

import app.selbevik.herdrmobile.HmobApp;
import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {
    /**
     * Values 0 through 5 have their own branches; any other value, including a negative one, falls
     * to the default branch.
     */
    public final int kind;
    public final Function0 callback;

    public ActionRunnable(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Every kind ends in the same callback.invoke() call. Kind 0 also reads HmobApp.instance first.
        int kind = this.kind;
        Function0 callback = this.callback;
        switch (kind) {
            case 0: {
                HmobApp app = HmobApp.instance;
                callback.invoke();
                return;
            }
            case 1: {
                callback.invoke();
                return;
            }
            case 2: {
                callback.invoke();
                return;
            }
            case 3: {
                callback.invoke();
                return;
            }
            case 4: {
                callback.invoke();
                return;
            }
            case 5: {
                callback.invoke();
                return;
            }
            default: {
                callback.invoke();
                return;
            }
        }
    }
}
