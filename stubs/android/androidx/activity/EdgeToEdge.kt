// Stand-in for androidx.activity's EdgeToEdge implementations (internal to the activity AAR):
// lay the window out behind the system bars with transparent bars, as enableEdgeToEdge does.
package androidx.activity

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

open class EdgeToEdgeBase {
    open fun setUp(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    ) {
        window.setDecorFitsSystemWindowsCompat(false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    open fun adjustLayoutInDisplayCutoutMode(window: Window) {
        if (Build.VERSION.SDK_INT >= 28) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    protected fun Window.setDecorFitsSystemWindowsCompat(fits: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) setDecorFitsSystemWindows(fits)
    }
}

class EdgeToEdgeApi30 : EdgeToEdgeBase() {
    override fun adjustLayoutInDisplayCutoutMode(window: Window) {
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
