// Stand-in for androidx.camera.lifecycle.LifecycleCameraRepository (camera-lifecycle, an AAR): the
// cameras bound to lifecycle owners, one per owner.
package androidx.camera.lifecycle;

import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LifecycleCameraRepository {
    private final Map<LifecycleOwner, LifecycleCamera> cameras = new LinkedHashMap<>();

    synchronized void bind(LifecycleOwner owner, UseCase... useCases) {
        LifecycleCamera camera = cameras.get(owner);
        if (camera == null) {
            camera = new LifecycleCamera(owner);
            cameras.put(owner, camera);
        }
        camera.bind(useCases);
    }

    /** Unbinds every use case from every camera; the cameras close. */
    public synchronized void unbindAll() {
        for (LifecycleCamera camera : cameras.values()) camera.unbindAll();
    }
}
