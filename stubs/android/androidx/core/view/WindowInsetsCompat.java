package androidx.core.view;

import android.view.WindowInsets;

/** Stand-in for AndroidX core's WindowInsetsCompat (an AAR): the members the app calls, over the platform's insets. */
public final class WindowInsetsCompat {
    private final WindowInsets insets;

    WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    /** True when the inset types of the mask (for example the keyboard) are shown. */
    public boolean isVisible(int typeMask) {
        return insets.isVisible(typeMask);
    }

    public static final class Type {
        private Type() {
        }

        public static int ime() {
            return WindowInsets.Type.ime();
        }
    }
}
