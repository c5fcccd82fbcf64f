/*
 * Implements several callback interfaces at once: O chooses the behaviour, and P holds the one
 * object each branch casts and delegates to. a and apply forward directly, b takes an image from
 * the reader f1_2, and c removes an observer from a shared static list. i stores the completer it
 * receives on the target and returns a label. The default branch of i creates another c_2 in mode
 * 2, whose i later receives the completer for the repository's deinit future.
 */
package d;

import app.ui2.PreviewSurfaceProvider;

import kotlin.collections.CollectionsKt;

import f0.c0_2;
import f0.e1_2;
import f0.f1_2;
import f0.j0_2;

import f1.u0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Executor;

import k1.p_2;

import n0.k_2;

import q2.m_2;

import s.q1_2;

import s4.l_2;

import u0.t_2;

import z.b1_2;
import z.d0_2;
import z.i1_2;
import z.u_2;
import z.y0_2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class c_2 implements e1_2, s4.j_2, i0.a_2, d0_2 {
    public final int O;
    public final Object P;

    public c_2(int mode, Object target) {
        O = mode;
        P = target;
    }

    @Override
    public void a(i1_2 request) {
        ((PreviewSurfaceProvider) P).a(request);
    }

    @Override
    public f6.a_2 apply(Object input) {
        return (f6.a_2) ((p_2) P).h(input);
    }

    @Override
    public void b(f1_2 reader) {
        try {
            int mode = O;
            Object target = P;
            switch (mode) {
                case 1:
                    {
                        ((b3.b_2) target).getClass();
                        try {
                            AutoCloseable image = reader.e();
                            if (image != null) {
                                h0.i_2.k();
                                // Mode 1 logs any image the reader yields and closes it, so the
                                // image is not left open. An IllegalStateException from the reader
                                // is ignored.
                                z.d_2.N("CaptureNode",
                                        "Discarding ImageProxy which was inadvertently acquired: " + image);
                                image.close();
                            }
                        } catch (IllegalStateException e) {
                            // no image could be acquired, nothing to discard
                        }
                        return;
                    }
                case 9:
                    {
                        q1_2 zslControl = (q1_2) target;
                        zslControl.getClass();
                        // Mode 9 passes the latest image to zslControl.c. A failure to acquire one
                        // is only logged.
                        try {
                            y0_2 image = reader.e();
                            if (image != null) {
                                zslControl.c.m(image);
                            }
                        } catch (IllegalStateException e) {
                            z.d_2.s("ZslControlImpl",
                                    "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                        }
                        return;
                    }
                default:
                    {
                        b1_2 node = (b1_2) target;
                        // The counter Q is raised under the lock node.O before g handles the
                        // reader.
                        synchronized (node.O) {
                            node.Q++;
                        }
                        node.g(reader);
                        return;
                    }
            }
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, is rethrown unchanged through rethrow$, which throws
            // it via an unchecked generic cast rather than wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    public void c() {
        Function2 observer = (Function2) P;
        synchronized (m_2.c) {
            Object observers = m_2.h;
            Intrinsics.checkNotNullParameter(observers, "<this>");
            // The shared list is replaced by a filtered copy under the lock m_2.c rather than
            // edited in place. For [A, B, A] and observer A, the new list is [B, A].
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) observers, 10));
            Iterator iterator = ((Iterable) observers).iterator();
            // drop only the first matching observer
            int removed = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int keep = 1;
                if (removed == 0 && Intrinsics.areEqual(item, observer)) {
                    removed = 1;
                    keep = 0;
                }
                if (keep != 0) {
                    list.add(item);
                }
            }
            m_2.h = list;
        }
    }

    @Override
    public Object i(s4.i_2 completer) {
        // Each branch stores the completer on its target and returns a descriptive label. Modes
        // without their own case run the shutdown in the default branch.
        int mode = O;
        Object target = P;
        switch (mode) {
            case 2:
                {
                    j0_2 repository = (j0_2) target;
                    synchronized (repository.a) {
                        repository.e = completer;
                    }
                    return "CameraRepository-deinit";
                }
            case 3:
                {
                    n0.i_2 future = (n0.i_2) target;
                    future.p = completer;
                    return "SettableFuture hashCode: " + future.hashCode();
                }
            case 4:
                ((k_2) target).Z = completer;
                return "SurfaceOutputImpl close future complete";
            case 6:
                {
                    s.k_2 session = (s.k_2) target;
                    // Modes 6 and 8 hand the completer to a task on the target's executor instead
                    // of storing it directly.
                    session.c.execute(new c.i_2(18, session, completer));
                    return "updateSessionConfigAsync";
                }
            case 8:
                {
                    u0_2 observable = (u0_2) target;
                    ((Executor) observable.U).execute(new c.i_2(23, observable, completer));
                    return "FetchData for CameraAvailability";
                }
            case 11:
                ((t_2) target).k.set(completer);
                return "textureViewImpl_waitForNextFrame";
            case 12:
                {
                    s.i_2 listener = (s.i_2) target;
                    listener.c = completer;
                    return "RequestCompleteListener[" + listener + "]";
                }
            default:
                {
                    u_2 cameraX = (u_2) target;
                    cameraX.n.e();
                    j0_2 repository = cameraX.a;
                    Object lock;
                    lock = repository.a;
                    f6.a_2 deinitFuture;
                    synchronized (lock) {
                        // With no cameras left, the existing deinit future is reused, or i0.k_2.Q
                        // when none was created.
                        if (repository.b.isEmpty()) {
                            deinitFuture = repository.d;
                            if (deinitFuture == null) {
                                deinitFuture = i0.k_2.Q;
                            }
                        } else {
                            // Otherwise one deinit future is created and kept in repository.d, so
                            // later calls share it, while mode 2 stores its completer in
                            // repository.e. The cameras are copied into repository.c, a listener
                            // is added to each camera's a() result, and the map is cleared.
                            l_2 pending = repository.d;
                            if (pending == null) {
                                pending = a9.l_2.u(new c_2(2, repository));
                                repository.d = pending;
                            }
                            repository.c.addAll(repository.b.values());
                            for (c0_2 camera : (Collection<c0_2>) repository.b.values()) {
                                camera.a().a(new c.i_2(6, repository, camera), i3.c_2.q());
                            }
                            repository.b.clear();
                            deinitFuture = pending;
                        }
                    }
                    // When the deinit future finishes, z.c_2 in mode 1 runs on the executor
                    // cameraX.d with cameraX and this call's completer.
                    deinitFuture.a(new z.c_2(1, cameraX, completer), cameraX.d);
                    return "CameraX shutdownInternal";
                }
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
