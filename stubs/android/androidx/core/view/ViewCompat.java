package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

/** Stand-in for AndroidX core's ViewCompat (an AAR): the members the app calls. */
public final class ViewCompat {
    private ViewCompat() {
    }

    /** The insets that the view's window was last given, or null while it is not attached. */
    public static WindowInsetsCompat getRootWindowInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new WindowInsetsCompat(insets);
    }
}
