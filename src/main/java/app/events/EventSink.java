package app.events;

import android.os.Handler;
import android.os.Looper;

/** Delivers work from the network and timer threads to the main thread, in order. */
public final class EventSink {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        main.post(task);
    }
}
