/*
 * Runnable whose work is chosen by kind, using three captured objects whose types depend on that
 * kind. The branches cover demo pane status changes, delivering a result list or an error,
 * attaching an observer to an entry found by id, and starting a font load on an executor. They
 * also cover choosing between two runnables, completing a request, registering a callback with its
 * executor, handing a request to a surface, starting an action mode and removing a finished
 * request entry. Each run performs one branch and does not change the captured fields.
 */
package app.core;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Size;
import android.view.ActionMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor. The three extra constructors below fix kind at 2, 5 or 7.
     */
    public TaskRunner(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PaneRegistry paneRegistry = (PaneRegistry) this.first;
                String paneId = (String) this.second;
                Function1 listener = (Function1) this.third;
                // The demo output is sent only when transitionStatus reports a change from
                // "working" to "done". A null listener skips delivery, but the status change still
                // happens.
                String output = DemoData.migrationOutput;
                if (paneRegistry.transitionStatus(paneId, "working", "done", output) && listener != null) {
                    // The text is encoded as UTF-8 before it reaches the listener.
                    byte[] bytes = output.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    listener.invoke(bytes);
                }
                break;
            }
            case 1: {
                Throwable error = (Throwable) this.first;
                f0.a_2 request = (f0.a_2) this.second;
                List list = (List) this.third;
                // A non-null error takes precedence, and the list is delivered only when error is
                // null.
                if (error != null) {
                    request.b.onError(error);
                } else {
                    request.b.a(list);
                }
                break;
            }
            case 2: {
                ArrayList list = (ArrayList) this.first;
                androidx.lifecycle.c0_2 observer = (androidx.lifecycle.c0_2) this.third;
                String id = (String) this.second;
                try {
                    int size = list.size();
                    int index = 0;
                    Object match;
                    // First entry whose id equals the wanted one, or null.
                    do {
                        if (index >= size) {
                            match = null;
                            break;
                        }
                        match = list.get(index);
                        index++;
                    } while (!Intrinsics.areEqual(((f0.a0_2) match).g(), id));
                    f0.a0_2 info = (f0.a0_2) match;
                    // No match, or a match without live data, ends the branch without doing
                    // anything.
                    if (info != null) {
                        androidx.lifecycle.z_2 liveData = info.c();
                        if (liveData != null) {
                            liveData.g(observer);
                        }
                    }
                } catch (IllegalArgumentException ignored) {
                }
                break;
            }
            case 3: {
                i0.l_2 loader = (i0.l_2) this.first;
                i3.c_2 loaderCallback = (i3.c_2) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                try {
                    m5.q_2 provider = h0.i_2.q((Context) loader.P);
                    if (provider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    m5.p_2 fontLoader = (m5.p_2) provider.a;
                    synchronized (fontLoader.R) {
                        // The executor is assigned under fontLoader.R before the load starts, so
                        // the loader sees it.
                        fontLoader.T = executor;
                    }
                    provider.a.d(new m5.j_2(loaderCallback, executor));
                } catch (Throwable error) {
                    // Any failure, including the missing provider thrown above, goes to the
                    // callback, and the executor is shut down so it is not left running.
                    loaderCallback.I(error);
                    executor.shutdown();
                }
                break;
            }
            case 4: {
                n0.d_2 target = (n0.d_2) this.first;
                Runnable runnable = (Runnable) this.second;
                Runnable runnable2 = (Runnable) this.third;
                // Exactly one of the two runnables runs, chosen by target.j.
                if (target.j) {
                    runnable.run();
                } else {
                    runnable2.run();
                }
                break;
            }
            case 5: {
                n0.d_2 target = (n0.d_2) this.first;
                z.y_2 request = (z.y_2) this.second;
                Map map = Collections.EMPTY_MAP;
                s4.i_2 completer = (s4.i_2) this.third;
                try {
                    target.a.i(request);
                    // Success completes with null. Only a RuntimeException is reported through b,
                    // and any other Throwable propagates out of run.
                    completer.a(null);
                } catch (RuntimeException error) {
                    completer.b(error);
                }
                break;
            }
            case 6:
                ((b3.b_2) this.first).g((n0.j_2) this.second, (Map.Entry) this.third);
                break;
            case 7: {
                o0.e_2 target = (o0.e_2) this.first;
                z.y_2 request = (z.y_2) this.second;
                Map map = Collections.EMPTY_MAP;
                s4.i_2 completer = (s4.i_2) this.third;
                try {
                    target.a.i(request);
                    completer.a(null);
                } catch (RuntimeException error) {
                    completer.b(error);
                }
                break;
            }
            case 8: {
                o0.e_2 target = (o0.e_2) this.first;
                Runnable runnable = (Runnable) this.second;
                Runnable runnable2 = (Runnable) this.third;
                if (target.f) {
                    runnable.run();
                } else {
                    runnable2.run();
                }
                break;
            }
            case 9: {
                s.k_2 camera = (s.k_2) this.first;
                Executor executor = (Executor) this.second;
                f0.n_2 callback = (f0.n_2) this.third;
                s.h_2 registry = camera.y;
                ((HashSet) registry.b).add(callback);
                ((ArrayMap) registry.c).put(callback, executor);
                break;
            }
            case 10: {
                u0.r_2 view = (u0.r_2) this.first;
                z.o1_2 request = (z.o1_2) this.second;
                f0.w0_2 listener = (f0.w0_2) this.third;
                u0.q_2 surfaceState = view.f;
                surfaceState.a();
                // When g is set, the flag is cleared and the request is finished at once instead
                // of being stored.
                if (surfaceState.g) {
                    surfaceState.g = false;
                    request.c();
                    request.i.a(null);
                } else {
                    surfaceState.b = request;
                    surfaceState.d = listener;
                    Size size = request.b;
                    surfaceState.a = size;
                    surfaceState.f = false;
                    // If b() returns false, the holder is resized to the requested size, and the
                    // log notes that a new surface is awaited.
                    if (!surfaceState.b()) {
                        z.d_2.o("SurfaceViewImpl", "Wait for new Surface creation.");
                        surfaceState.h.e.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                    }
                }
                break;
            }
            case 11: {
                u1.f_2 host = (u1.f_2) this.first;
                u1.d_2 callback = (u1.d_2) this.second;
                u1.e_2 session = (u1.e_2) this.third;
                ActionMode startActionMode = host.a.startActionMode(new u1.m_2(callback), 1);
                Intrinsics.areEqual(host.h, startActionMode);
                // When no action mode starts, the session is closed.
                if (startActionMode == null) {
                    session.close();
                }
                break;
            }
            default: {
                e0.h_2 monitor = (e0.h_2) this.first;
                s.i_2 listener = (s.i_2) this.second;
                f6.a_2 entry = (f6.a_2) this.third;
                monitor.getClass();
                Log.d("RequestMonitor", "RequestListener " + listener + " done " + monitor);
                ((List) monitor.P).remove(entry);
                break;
            }
        }
    }

    /**
     * This constructor stores id in second and observer in third, the reverse of its parameter
     * order, which matches what branch 2 reads.
     */
    public TaskRunner(ArrayList list, androidx.lifecycle.c0_2 observer, String id) {
        this.kind = 2;
        this.first = list;
        this.third = observer;
        this.second = id;
    }

    public TaskRunner(n0.d_2 target, z.y_2 request, s4.i_2 completer) {
        this.kind = 5;
        Map map = Collections.EMPTY_MAP;
        this.first = target;
        this.second = request;
        this.third = completer;
    }

    public TaskRunner(o0.e_2 target, z.y_2 request, s4.i_2 completer) {
        this.kind = 7;
        Map map = Collections.EMPTY_MAP;
        this.first = target;
        this.second = request;
        this.third = completer;
    }
}
