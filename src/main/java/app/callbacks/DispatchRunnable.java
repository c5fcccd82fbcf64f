/*
 * Performs one of thirty deferred actions chosen by taskId, casting target and argument to the
 * types that action expects, so the work happens on whichever thread later calls run(). The
 * actions cover lifecycle observer bookkeeping, terminal focus, camera use-case and
 * capture-listener tracking, GL surface setup for single- and dual-texture renderers, camera list
 * refresh and typeface delivery. A taskId paired with inputs of the wrong types fails with a
 * ClassCastException inside run().
 */
package app.callbacks;

import app.compose.BoundFunction;

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageWriter;
import android.util.ArrayMap;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import app.selbevik.herdrmobile.MainActivity;

import animation.RenderThreadState;

import com.termux.view.TerminalView;

import app.ui2.TerminalPaneController;

import app.cameraimpl.CameraStateDispatcher;
import app.cameraimpl.CameraStateEvent;
import app.cameraimpl.CameraStateHolder;
import app.cameraimpl.Disposable;
import app.cameraimpl.LifecycleObserverRegistry;
import app.cameraimpl.ObserverOwner;
import app.cameraimpl.ObserverWrapper;
import app.cameraimpl.SessionCloser;
import app.cameraimpl.StateChangeCallback;
import app.cameraimpl.UseCaseCallback;
import app.cameraimpl.UseCaseEntry;
import app.cameraimpl.UseCaseGroup;
import app.cameraimpl.UseCaseState;

import f0.v0_2;

import app.presence.CameraPresenceSource;

import app.fonts.TypefaceCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.camera2.Listener;
import app.camera2.Registry;
import app.camera2.Session;
import app.camera2.SessionUpdateTask;
import app.camera2.TaskRunnable;
import app.camera2.Tracker;
import app.camera2.UseCaseTracker;

import z.o1_2;

import app.agent.AgentReadyListener;
import app.async.FutureFactory;
import app.collections.CollectionsHelper;
import app.compat.CameraAccessFailure;
import app.compat.CameraManagerWrapper;
import app.concurrent.ResultCompleter;
import app.core.CameraEntry;
import app.core.CloseEvent;
import app.core.PresenceError;
import app.dual.DualTextureState;
import app.dual.Renderer;
import app.dual.RendererCallback;
import app.dual.WriterHolder;
import app.executors.HandlerExecutor;
import app.filter.FilterSpec;
import app.futures.ControllerRef;
import app.futures.FutureUtils;
import app.gl.GlPreconditions;
import app.holders.Holder;
import app.iteration.SourceEntry;
import app.iteration.SourceMap;
import app.jobs.Job;
import app.listeners.InfoListener;
import app.listeners.PresenceFilter;
import app.mediator.SourceMediator;
import app.outputs.OutputCloseHandler;
import app.preview.PreviewController;
import app.preview.StateConsumer;
import app.preview.SurfaceController;
import app.processing.Pipeline;
import app.processing.Stream;
import app.processing.SurfaceResultHandler;
import app.scheduler.Scheduler;
import app.translation.SparseArrayTarget;
import app.util.EventConsumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

// Runs one of several deferred actions; taskId selects the action, target and argument are its inputs.
public final class DispatchRunnable implements Runnable {

    /**
     * Values 0 to 28 each have their own case; any other value falls to the default branch, which
     * delivers a typeface.
     */
    public final int taskId;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                LaunchState launch = (LaunchState) this.argument;
                // Nothing launches here: an Action tagged 0, holding the launch state and the
                // activity, is added to the activity's lifecycle list.
                activity.lifecycle.add(new Action(0, launch, activity));
                return;
            }
            case 1:
                ((Scheduler) this.target).schedule((Job) this.argument);
                return;
            case 2: {
                TerminalPaneController pane = (TerminalPaneController) this.target;
                View view = (TerminalView) this.argument;
                // Focus is requested only when the pane is not paused and the app state's current
                // value equals this pane's name.
                if (!pane.paused && Intrinsics.areEqual(pane.appState.currentState(), pane.paneName)) {
                    view.requestFocus();
                }
                return;
            }
            case 3:
                ((AgentReadyListener) this.target).onReady((String) this.argument);
                return;
            case 4: {
                ObserverOwner owner = (ObserverOwner) this.target;
                androidx.lifecycle.c0_2 observer = (androidx.lifecycle.c0_2) this.argument;
                owner.getLifecycle().getRegistry().removeObserver(observer);
                return;
            }
            case 5: {
                UseCaseGroup group = (UseCaseGroup) this.target;
                UseCaseCallback callback = (UseCaseCallback) this.argument;
                group.getRegistry().addCallback(callback);
                return;
            }
            case 6: {
                LifecycleObserverRegistry registry = (LifecycleObserverRegistry) this.target;
                ObserverOwner owner = (ObserverOwner) this.argument;
                // The removal and the emptiness check sit under one lock so they form a single
                // step; when the last owner leaves, source is given null and both source and owner
                // are cleared.
                synchronized (registry.lock) {
                    registry.observers.remove(owner);
                    if (registry.observers.isEmpty()) {
                        // getClass() throws NullPointerException if source is already null, before
                        // add(null) is reached.
                        registry.source.getClass();
                        registry.source.add(null);
                        registry.source = null;
                        registry.owner = null;
                    }
                }
                return;
            }
            case 7: {
                v0_2 surface = (v0_2) this.target;
                String trace = (String) this.argument;
                try {
                    // get() must return without throwing before the counter update runs; if it
                    // throws, the catch logs the trace string passed in as the argument and
                    // rethrows.
                    surface.e.get();
                    surface.e(v0_2.n.decrementAndGet(), v0_2.m.get(), "Surface terminated");
                    return;
                } catch (Exception e) {
                    z.d_2.s("DeferrableSurface",
                            "Unexpected surface termination for " + surface + "\nStack Trace:\n" + trace);
                    // The closed flag and use count are read inside the synchronized block, so the
                    // message reports the pair as seen under that lock.
                    synchronized (surface.a) {
                        Object[] os = new Object[3];
                        Boolean closed = surface.c;
                        int useCount = surface.b;
                        os[0] = surface;
                        os[1] = closed;
                        os[2] = useCount;
                        String message = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                os);
                        // The original exception becomes the cause; this case never returns
                        // normally after a failure.
                        throw new IllegalArgumentException(message, e);
                    }
                }
            }
            case 8: {
                Holder holder = (Holder) this.target;
                StateConsumer consumer = (StateConsumer) this.argument;
                // The holder's target is read through c(); a null result means the consumer is not
                // called at all.
                UseCaseState state = (UseCaseState) ((androidx.lifecycle.b0_2) holder.target).c();
                if (state != null) {
                    consumer.accept(state.value);
                }
                return;
            }
            case 9: {
                Map.Entry entry = (Map.Entry) this.target;
                UseCaseState state = (UseCaseState) this.argument;
                StateChangeCallback key = (StateChangeCallback) entry.getKey();
                // getClass() acts as a null check on state before its value is read.
                state.getClass();
                key.onChanged(state.value);
                return;
            }
            case 10: {
                SourceMediator registry = (SourceMediator) this.target;
                androidx.lifecycle.z_2 source = (androidx.lifecycle.z_2) this.argument;
                // A new bound function and wrapper are built on every call, before the source is
                // checked or looked up.
                BoundFunction bound = new BoundFunction(25, registry);
                ObserverWrapper wrapper = new ObserverWrapper(1, bound);
                // The null check comes before any map access, so a null source never gets an
                // entry.
                if (source == null) {
                    throw new NullPointerException("source cannot be null");
                }
                androidx.lifecycle.a0_2 mediator = new androidx.lifecycle.a0_2(source, wrapper);
                SourceMap map = registry.map;
                SourceEntry entry = map.get(source);
                Object previous;
                if (entry != null) {
                    previous = entry.value;
                } else {
                    // A missing source is appended at the tail of the doubly linked list; with A
                    // alone in the map, adding B sets A.next to B, B.previous to A, last to B and
                    // size to 2, while for an empty map first and last both point at the new
                    // entry.
                    SourceEntry newEntry = new SourceEntry(source, mediator);
                    map.size++;
                    SourceEntry last = map.last;
                    if (last == null) {
                        map.first = newEntry;
                        map.last = newEntry;
                    } else {
                        last.next = newEntry;
                        newEntry.previous = last;
                        map.last = newEntry;
                    }
                    previous = null;
                }
                androidx.lifecycle.a0_2 existing = (androidx.lifecycle.a0_2) previous;
                // When the source was already present, its stored value's b is compared by
                // identity with this call's wrapper, and a mismatch throws.
                if (existing != null && existing.b != wrapper) {
                    throw new IllegalArgumentException("This source was already added with the different observer");
                }
                // d is called with the mediator only for a source added by this call, and only
                // while active is above zero.
                if (existing == null && registry.active > 0) {
                    source.d(mediator);
                }
                return;
            }
            case 11: {
                TaskRunnable task = (TaskRunnable) this.target;
                CountDownLatch latch = (CountDownLatch) this.argument;
                // countDown runs in finally, so a thread waiting on the latch is released even
                // when the task throws; the exception still propagates.
                try {
                    task.run();
                } finally {
                    latch.countDown();
                }
                return;
            }
            case 12: {
                Pipeline pipeline = (Pipeline) this.target;
                Stream stream = (Stream) this.argument;
                // The stream is opened with an OutputCloseHandler tagged 1 for this pipeline; the
                // returned surface is registered with the render state and kept per stream in
                // surfaces.
                Surface surface = stream.open(pipeline.handler, new OutputCloseHandler(1, pipeline, stream));
                pipeline.state.registerOutputSurface(surface);
                pipeline.surfaces.put(stream, surface);
                return;
            }
            case 13: {
                Pipeline pipeline = (Pipeline) this.target;
                o1_2 output = (o1_2) this.argument;
                pipeline.count++;
                RenderThreadState state = pipeline.state;
                // Both checks must pass before a SurfaceTexture is created: GL must be initialized
                // and this must run on the GL thread, because the texture is attached to textureId
                // in the current GL context.
                GlPreconditions.checkInitialized((AtomicBoolean) state.initialized, true);
                GlPreconditions.checkGlThread((Thread) state.glThread);
                int textureId = state.textureId;
                SurfaceTexture texture = new SurfaceTexture(textureId);
                Size size = output.b;
                // The buffer size comes from the output's b, so a 1920x1080 size gives producer
                // buffers of 1920 by 1080.
                texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(texture);
                HandlerExecutor handler = pipeline.handler;
                // The info listener is attached before the surface is handed over, and the
                // SurfaceResultHandler receives the texture and surface made here.
                output.b(handler, new InfoListener(2, pipeline, output));
                output.a(surface, handler, new SurfaceResultHandler(pipeline, output, texture, surface));
                // Frame-available callbacks go to the pipeline on listenerHandler.
                texture.setOnFrameAvailableListener(pipeline, pipeline.listenerHandler);
                return;
            }
            case 14: {
                Stream stream = (Stream) this.target;
                ((EventConsumer) ((AtomicReference) this.argument).get()).accept(new CloseEvent(stream));
                return;
            }
            case 15: {
                Renderer renderer = (Renderer) this.target;
                o1_2 output = (o1_2) this.argument;
                renderer.count++;
                DualTextureState state = renderer.state;
                boolean front = output.e;
                Size size = output.b;
                GlPreconditions.checkInitialized((AtomicBoolean) state.initialized, true);
                GlPreconditions.checkGlThread((Thread) state.glThread);
                // The output's e flag picks the texture: true uses primaryTextureId and stores the
                // result as frontTexture, false uses secondaryTextureId and stores it as
                // backTexture.
                int textureId = front ? state.primaryTextureId : state.secondaryTextureId;
                SurfaceTexture texture = new SurfaceTexture(textureId);
                texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(texture);
                output.a(surface, renderer.handler, new RendererCallback(renderer, texture, surface));
                if (front) {
                    renderer.frontTexture = texture;
                } else {
                    renderer.backTexture = texture;
                    // Only the back texture gets a frame-available listener, so new frames on the
                    // front texture do not call the renderer.
                    texture.setOnFrameAvailableListener(renderer, renderer.listenerHandler);
                }
                return;
            }
            case 16: {
                Renderer renderer = (Renderer) this.target;
                Stream stream = (Stream) this.argument;
                // Same steps as case 12, but the close handler is tagged 2 and bound to the
                // renderer.
                Surface surface = stream.open(renderer.handler, new OutputCloseHandler(2, renderer, stream));
                renderer.state.registerOutputSurface(surface);
                renderer.surfaces.put(stream, surface);
                return;
            }
            case 17: {
                Session session = (Session) this.target;
                CameraStateHolder holder = (CameraStateHolder) this.argument;
                // The holder is dropped from both the listener set and the callback map.
                Registry registry = session.registry;
                ((HashSet) registry.listeners).remove(holder);
                ((ArrayMap) registry.callbacks).remove(holder);
                return;
            }
            case 18: {
                Session session = (Session) this.target;
                ResultCompleter consumer = (ResultCompleter) this.argument;
                // The time is read before the task is built and passed into SessionUpdateTask; the
                // resulting future and the completer go to FutureUtils.propagate.
                long time = session.now();
                FutureUtils.propagate(FutureFactory.create(new SessionUpdateTask(session, time)), consumer);
                return;
            }
            case 19: {
                Tracker tracker = (Tracker) this.target;
                TotalCaptureResult result = (TotalCaptureResult) this.argument;
                // Matching listeners are collected first and removed afterwards, because removing
                // from the HashSet inside its for-each loop would throw
                // ConcurrentModificationException.
                HashSet set = new HashSet<>();
                HashSet listeners = (HashSet) tracker.listeners;
                for (Listener listener : (HashSet<Listener>) listeners) {
                    if (listener.matches(result)) {
                        set.add(listener);
                    }
                }
                if (!set.isEmpty()) {
                    listeners.removeAll(set);
                }
                return;
            }
            case 20: {
                Surface surface = (Surface) this.target;
                SurfaceTexture texture = (SurfaceTexture) this.argument;
                surface.release();
                texture.release();
                return;
            }
            case 21: {
                UseCaseTracker tracker = (UseCaseTracker) this.target;
                String useCase = (String) this.argument;
                tracker.debugLog("Use case " + useCase + " INACTIVE", null);
                LinkedHashMap map = (LinkedHashMap) tracker.registry.entries;
                if (map.containsKey(useCase)) {
                    UseCaseEntry entry = (UseCaseEntry) map.get(useCase);
                    // The entry is marked inactive but removed only when it is also not attached;
                    // updateSessionConfig runs whether or not the use case was in the map.
                    entry.active = false;
                    if (!entry.attached) {
                        map.remove(useCase);
                    }
                }
                tracker.updateSessionConfig();
                return;
            }
            case 22:
                ((CameraStateDispatcher) this.target).dispatch((CameraStateEvent) this.argument);
                return;
            case 23: {
                CameraPresenceSource source = (CameraPresenceSource) this.target;
                ResultCompleter consumer = (ResultCompleter) this.argument;
                try {
                    // Each camera id becomes its own CameraEntry with a one-element id list, so
                    // ids "0" and "1" give two entries; on success the source is updated with the
                    // list and no error, then the completer receives the list.
                    String[] ids = ((CameraManagerWrapper) source.cameraManager).getCameraIdList();
                    Intrinsics.checkNotNullExpressionValue(ids, "getCameraIdList(...)");
                    int length = ids.length;
                    ArrayList list = new ArrayList<>(length);
                    int idCount = ids.length;
                    for (int i = 0; i < idCount; i++) {
                        String[] single = new String[1];
                        Intrinsics.checkNotNull(single[0] = ids[i]);
                        ArrayList idList = CollectionsKt.arrayListOf(single);
                        list.add(new CameraEntry(idList, null));
                    }
                    Log.d("Camera2PresenceSrc",
                            "[FetchData] Refreshed camera list: " + CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null));
                    source.update(list, null);
                    consumer.complete(list);
                } catch (CameraAccessFailure e) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", e);
                    PresenceError failure = new PresenceError(e);
                    source.update(null, failure);
                    consumer.fail(failure);
                }
                return;
            }
            case 24: {
                SessionCloser closer = (SessionCloser) this.target;
                WriterHolder holder = (WriterHolder) this.argument;
                // The closer runs first, then the open flag is cleared, then the writer is closed
                // if one exists.
                closer.close();
                ((AtomicBoolean) holder.open).set(false);
                ImageWriter writer = (ImageWriter) holder.writer;
                if (writer != null) {
                    writer.close();
                }
                return;
            }
            case 25: {
                FilterSpec spec = (FilterSpec) this.target;
                CameraPresenceSource source = (CameraPresenceSource) this.argument;
                Set set = new HashSet<>();
                if (spec != null) {
                    set.addAll(spec.values);
                }
                ((PresenceFilter) source.filter).getClass();
                return;
            }
            case 26: {
                ControllerRef holder = (ControllerRef) this.target;
                o1_2 output = (o1_2) this.argument;
                ((PreviewController) holder.controller).surfaceProvider.onSurfaceRequested(output);
                return;
            }
            case 27: {
                SurfaceController controller = (SurfaceController) this.target;
                o1_2 output = (o1_2) this.argument;
                o1_2 current = controller.currentRequest;
                // The current request and its size are cleared only when the output is the same
                // object as the stored request; the registration is disposed and cleared either
                // way.
                if (current != null && current == output) {
                    controller.currentRequest = null;
                    controller.requestSize = null;
                }
                Disposable disposable = controller.registration;
                if (disposable != null) {
                    disposable.dispose();
                    controller.registration = null;
                }
                return;
            }
            case 28:
                // The sparse array's contents are applied to the target by CollectionsHelper.
                CollectionsHelper.applySparseArray((SparseArrayTarget) this.target, (LongSparseArray) this.argument);
                return;
            default:
                ((TypefaceCallback) this.target).onTypefaceReady((Typeface) this.argument);
                return;
        }
    }
}
