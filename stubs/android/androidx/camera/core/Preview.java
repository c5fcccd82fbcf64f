// Stand-in for androidx.camera.core.Preview (camera-core, an AAR): the use case that shows the
// camera picture; the bound camera asks its SurfaceProvider for a surface.
package androidx.camera.core;

import android.os.Handler;
import android.os.Looper;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.PreviewConfig;
import java.util.concurrent.Executor;

public final class Preview extends UseCase {
    /** The main thread, where the surface provider is called unless another executor is set. */
    public static final Executor DEFAULT_SURFACE_PROVIDER_EXECUTOR =
            command -> new Handler(Looper.getMainLooper()).post(command);

    public Executor mSurfaceProviderExecutor = DEFAULT_SURFACE_PROVIDER_EXECUTOR;
    private SurfaceProvider mSurfaceProvider;

    public Preview(PreviewConfig config) {
        super(config);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        mSurfaceProvider = surfaceProvider;
        if (surfaceProvider == null) {
            notifyInactive();
        } else {
            notifyActive();
        }
    }

    public SurfaceProvider getSurfaceProvider() {
        return mSurfaceProvider;
    }

    /** Asks the surface provider (on its executor) for a surface of [resolution]; the bound camera calls it. */
    public SurfaceRequest requestSurface(android.util.Size resolution) {
        SurfaceProvider provider = mSurfaceProvider;
        if (provider == null) return null;
        SurfaceRequest request = new SurfaceRequest(resolution);
        mSurfaceProviderExecutor.execute(() -> provider.onSurfaceRequested(request));
        return request;
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        private final MutableOptionsBundle mMutableConfig = MutableOptionsBundle.create();

        public MutableOptionsBundle getMutableConfig() {
            return mMutableConfig;
        }
    }
}
