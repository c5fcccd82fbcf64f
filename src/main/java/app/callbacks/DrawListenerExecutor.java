/*
 * Runs a submitted task on the next draw of the activity's window instead of at once, then takes
 * itself off the view tree once the view state reports ready or ten seconds have passed. execute()
 * stores the task and forces a redraw, onDraw() runs it, and run() removes the draw listener.
 * registerDrawListener must have been called for the invalidate path to be used.
 */
package app.callbacks;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import app.selbevik.herdrmobile.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

public final class DrawListenerExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public final MainActivity activity;
    // After this uptime the draw listener is removed even if nothing was run.
    public final long deadlineMillis;
    public boolean registered;
    public Runnable pendingRunnable;

    public DrawListenerExecutor(MainActivity activity) {
        this.activity = activity;
        // Built at uptime 5000 ms, the listener gives up at 15000 ms.
        this.deadlineMillis = SystemClock.uptimeMillis() + 10000;
    }

    public void registerDrawListener(View view) {
        if (!registered) {
            registered = true;
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public void execute(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        // Only one task is held, so a second call before the next draw replaces the first.
        pendingRunnable = runnable;
        View decorView = activity.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        if (registered) {
            // invalidate is only valid on the main thread, so other threads use postInvalidate.
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
            } else {
                decorView.postInvalidate();
            }
        } else {
            decorView.postOnAnimation(new androidx.lifecycle.e0_2(2, this));
        }
    }

    @Override
    public void onDraw() {
        Runnable pending = pendingRunnable;
        if (pending != null) {
            pending.run();
            pendingRunnable = null;
            MainViewState state = (MainViewState) activity.viewState.getValue();
            boolean ready;
            synchronized (state.lock) {
                ready = state.ready;
            }
            if (ready) {
                registered = false;
                // Removal is posted instead of done here because a draw listener cannot be removed
                // from inside onDraw.
                activity.getWindow().getDecorView().post(this);
                return;
            }
        } else if (SystemClock.uptimeMillis() > deadlineMillis) {
            registered = false;
            activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public void run() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
