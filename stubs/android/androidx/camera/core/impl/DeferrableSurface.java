// Stand-in for androidx.camera.core.impl.DeferrableSurface (camera-core, an AAR): a surface that a
// capture session uses; close() gives it up. Only app.core.DispatchTask kind 3 (a CameraX runnable
// that R8 put there) names it.
package androidx.camera.core.impl;

public abstract class DeferrableSurface {
    private final Object mLock = new Object();
    private boolean mClosed;

    /** Closes the surface; closing it again does nothing. */
    public void close() {
        synchronized (mLock) {
            mClosed = true;
        }
    }

    public boolean isClosed() {
        synchronized (mLock) {
            return mClosed;
        }
    }
}
