// Stand-in for androidx.camera.core.UseCase (camera-core, an AAR): what a bound camera feeds
// (a preview, an image analysis). mState is R8's unboxed State enum as the app's code sets it:
// 1 = ACTIVE, 2 = INACTIVE.
package androidx.camera.core;

import androidx.camera.core.impl.Config;

public abstract class UseCase {
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_INACTIVE = 2;

    public volatile int mState = STATE_INACTIVE;
    private final Config mCurrentConfig;
    private Runnable mStateListener;

    protected UseCase(Config currentConfig) {
        mCurrentConfig = currentConfig;
    }

    public Config getCurrentConfig() {
        return mCurrentConfig;
    }

    /** Marks the use case active and tells the camera it is bound to. */
    public final void notifyActive() {
        mState = STATE_ACTIVE;
        notifyState();
    }

    public final void notifyInactive() {
        mState = STATE_INACTIVE;
        notifyState();
    }

    private void notifyState() {
        Runnable listener = mStateListener;
        if (listener != null) listener.run();
    }

    /** The camera this use case is bound to listens here (null when unbound). */
    public void setStateListener(Runnable listener) {
        mStateListener = listener;
    }
}
