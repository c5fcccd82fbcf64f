package app.ui2;

import android.view.View;
import android.view.Window;
import androidx.compose.runtime.DisposableEffectResult;

/**
 * Cases 6 and 9 of CleanupTask on their own (that class is out: its other cases are library
 * clean-ups under obfuscated names): the clean-up of {@link ScreenOnEffect}'s keep-screen-on
 * effects, for a view (6) or a window (9).
 */
public final class KeepScreenOnCleanup implements DisposableEffectResult {
    public final int variant;
    public final Object target;

    public KeepScreenOnCleanup(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 6:
                ((View) this.target).setKeepScreenOn(false);
                return;
            case 9:
                Window window = (Window) this.target;
                if (window != null) {
                    // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, the window
                    // counterpart of case 6. A null window is skipped.
                    window.clearFlags(128);
                }
                return;
        }
    }
}
