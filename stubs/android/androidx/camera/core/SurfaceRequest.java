// Stand-in for androidx.camera.core.SurfaceRequest (camera-core, an AAR): a bound Preview's request
// for a surface to show the camera picture at a resolution.
package androidx.camera.core;

import android.util.Size;

public final class SurfaceRequest {
    private final Size mResolution;
    private volatile boolean mCancelled;

    public SurfaceRequest(Size resolution) {
        mResolution = resolution;
    }

    public Size getResolution() {
        return mResolution;
    }

    /** Called when the camera no longer needs the surface (the preview was unbound). */
    public void willNotProvideSurface() {
        mCancelled = true;
    }

    public boolean isCancelled() {
        return mCancelled;
    }
}
