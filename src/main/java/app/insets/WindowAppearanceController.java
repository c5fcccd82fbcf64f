/*
 * Adjusts the host window's flags from two boolean callbacks inherited from SocketListenerBase:
 * true sets window flags and a system UI visibility bit, and false clears only that visibility
 * bit.
 */
package app.insets;

import android.view.View;
import android.view.Window;

import app.helpers.SocketListenerBase;

public final class WindowAppearanceController extends SocketListenerBase {
    public final Window window;

    public WindowAppearanceController(Window window) {
        this.window = window;
    }

    @Override
    public final void onConnectivityChanged(boolean z) {
        Window window = this.window;
        // On true, one window flag is cleared and the top-bit flag (Integer.MIN_VALUE) is added
        // before bit 16 is ORed into the decor view's visibility. On false, ANDing with -17 (every
        // bit but 16) removes only that bit and leaves the window flags as they are.
        if (z) {
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            return;
        }
        View decorView2 = window.getDecorView();
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-17));
    }

    @Override
    public final void onActiveStateChanged(boolean z) {
        Window window = this.window;
        // Same pattern with a different window flag and bit 8192; on false, -8193 masks out only
        // that bit.
        if (z) {
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            return;
        }
        View decorView2 = window.getDecorView();
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-8193));
    }
}
