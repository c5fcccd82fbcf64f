package app.ui2;

import android.content.Context;

public abstract class ScreenUtils {
    public static final float MAX_WIDTH;
    public static final float MAX_HEIGHT;

    static {
        MAX_WIDTH = 720;
        MAX_HEIGHT = 560;
    }

    // Tablet-sized when the smallest screen width is at least 600dp.
    public static boolean isLargeScreen(Context context) {
        // smallestScreenWidthDp does not depend on orientation, so rotation does not change the
        // result.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
