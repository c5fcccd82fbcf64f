// Stand-in for androidx.camera.lifecycle.LifecycleCamera (camera-lifecycle, an AAR): the camera
// bound to one lifecycle owner. It is open while the owner is started: then it asks a bound
// Preview for a surface and gives each active ImageAnalysis about ten frames a second from its
// sensor (ImageFileSensor). A frame goes to an analysis only when it closed the one before (so the
// analyzer always gets the latest picture).
package androidx.camera.lifecycle;

import android.util.Size;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class LifecycleCamera implements LifecycleEventObserver {
    private static final long FRAME_INTERVAL_MS = 100;

    final LifecycleOwner owner;
    private final List<UseCase> useCases = new CopyOnWriteArrayList<>();
    private final Map<ImageAnalysis, ImageProxy> inFlight = new ConcurrentHashMap<>();
    private ScheduledExecutorService sensor;
    private volatile boolean surfaceRequested;

    LifecycleCamera(LifecycleOwner owner) {
        this.owner = owner;
        owner.getLifecycle().addObserver(this);
    }

    void bind(UseCase... add) {
        for (UseCase useCase : add) {
            if (!useCases.contains(useCase)) {
                useCases.add(useCase);
                useCase.setStateListener(this::onUseCaseState);
            }
        }
        onUseCaseState();
    }

    void unbindAll() {
        for (UseCase useCase : useCases) useCase.setStateListener(null);
        useCases.clear();
        close();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            unbindAll();
            source.getLifecycle().removeObserver(this);
        } else {
            onUseCaseState();
        }
    }

    /** Opens the camera while the owner is started and a use case is bound; closes it otherwise. */
    private synchronized void onUseCaseState() {
        boolean started = owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (started && !useCases.isEmpty()) {
            if (sensor == null) {
                sensor = Executors.newSingleThreadScheduledExecutor(runnable -> {
                    Thread thread = new Thread(runnable, "camera-sensor");
                    thread.setDaemon(true);
                    return thread;
                });
                sensor.scheduleWithFixedDelay(this::capture, 0, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
            }
        } else {
            close();
        }
    }

    private synchronized void close() {
        if (sensor != null) {
            sensor.shutdownNow();
            sensor = null;
        }
        surfaceRequested = false;
    }

    private void capture() {
        ImageFileSensor.Picture picture = ImageFileSensor.current();
        for (UseCase useCase : useCases) {
            if (useCase instanceof Preview && !surfaceRequested) {
                surfaceRequested = true;
                Size size = picture != null ? new Size(picture.width, picture.height) : new Size(640, 480);
                ((Preview) useCase).requestSurface(size);
            }
            if (picture == null || !(useCase instanceof ImageAnalysis) || useCase.mState != UseCase.STATE_ACTIVE) continue;
            ImageAnalysis analysis = (ImageAnalysis) useCase;
            if (inFlight.containsKey(analysis)) continue;
            ImageProxy frame = picture.frame(() -> inFlight.remove(analysis));
            inFlight.put(analysis, frame);
            analysis.mImageAnalysisAbstractAnalyzer.analyzeImage(frame);
        }
    }
}
