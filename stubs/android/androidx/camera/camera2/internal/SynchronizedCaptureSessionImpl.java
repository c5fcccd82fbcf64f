// Stand-in for androidx.camera.camera2.internal.SynchronizedCaptureSessionImpl (camera-camera2, an
// AAR): a camera capture session and the surfaces it holds. Only app.core.DispatchTask kind 3 (the
// CameraDevice-error runnable that R8 put there, with the session's onCameraDeviceError inlined)
// names it, so it has just the members that code reads.
package androidx.camera.camera2.internal;

import android.util.Log;
import androidx.camera.core.impl.DeferrableSurface;
import java.util.List;

public class SynchronizedCaptureSessionImpl {
    private static final String TAG = "SyncCaptureSessionImpl";

    public final Object mLock = new Object();
    /** The surfaces the open session holds; null before it opens. */
    public List<DeferrableSurface> mDeferrableSurfaces;
    private boolean mOpen;

    public SynchronizedCaptureSessionImpl(List<DeferrableSurface> surfaces) {
        mDeferrableSurfaces = surfaces;
        mOpen = surfaces != null;
    }

    public boolean isCameraCaptureSessionOpen() {
        synchronized (mLock) {
            return mOpen;
        }
    }

    public void debugLog(String message) {
        Log.d(TAG, "[" + this + "] " + message);
    }
}
