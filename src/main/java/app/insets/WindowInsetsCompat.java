/*
 * Wraps platform WindowInsets in a version-specific WindowInsetsImpl picked from
 * Build.VERSION.SDK_INT. It can also copy an existing wrapper, attach root view data taken from a
 * view, or unwrap back to platform insets. Equality and hashing go through the held impl, so two
 * wrappers are equal when their impls are.
 */
package app.insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

import java.util.Objects;

public final class WindowInsetsCompat {

    public static WindowInsetsCompat CONSUMED;
    public final WindowInsetsImpl impl;

    static {
        // CONSUMED has no separate level-31 choice: SDK 31 to 33 get Impl30.INSTANCE, 34 and up
        // get Impl34's, and anything below 30 gets the base impl's.
        int currentSdkInt = Build.VERSION.SDK_INT;
        if (currentSdkInt >= 34) {
            CONSUMED = Impl34.INSTANCE;
        } else if (currentSdkInt >= 30) {
            CONSUMED = Impl30.INSTANCE;
        } else {
            CONSUMED = WindowInsetsImpl.CONSUMED;
        }
    }

    public WindowInsetsCompat(WindowInsets windowInsets) {
        int currentSdkInt = Build.VERSION.SDK_INT;
        // Checks run from the highest level down, so SDK 32 gets Impl31 and SDK 29 gets
        // ImplBelow30.
        WindowInsetsImpl impl34 = currentSdkInt >= 34 ? new Impl34(this, windowInsets) :
                                  currentSdkInt >= 31 ? new Impl31(this, windowInsets) :
                                  currentSdkInt >= 30 ? new Impl30(this, windowInsets) :
                                  new ImplBelow30(this, windowInsets);
        this.impl = impl34;
    }

    public WindowInsetsCompat(WindowInsetsCompat prev) {
        WindowInsetsImpl impl;
        if (prev != null) {
            WindowInsetsImpl prevImpl = prev.impl;
            int currentSdkInt = Build.VERSION.SDK_INT;
            // Each branch needs both a high enough SDK level, where one is tested, and a matching
            // impl type in prev, tried from the most specific class first. An impl matching none
            // of them, or a null prev, yields a bare WindowInsetsImpl.
            if (currentSdkInt >= 34 && (prevImpl instanceof Impl34)) {
                impl = new Impl34(this, (Impl34) prevImpl);
            } else if (currentSdkInt >= 31 && (prevImpl instanceof Impl31)) {
                impl = new Impl31(this, (Impl31) prevImpl);
            } else if (currentSdkInt >= 30 && (prevImpl instanceof Impl30)) {
                impl = new Impl30(this, (Impl30) prevImpl);
            } else if (prevImpl instanceof ImplBelow30) {
                impl = new ImplBelow30(this, (ImplBelow30) prevImpl);
            } else if (prevImpl instanceof ImplLegacy) {
                impl = new ImplLegacy(this, (ImplLegacy) prevImpl);
            } else if (prevImpl instanceof ImplLegacyBase) {
                impl = new ImplLegacyBase(this, (ImplLegacyBase) prevImpl);
            } else if (prevImpl instanceof ImplPlatform) {
                impl = new ImplPlatform(this, (ImplPlatform) prevImpl);
            } else {
                impl = new WindowInsetsImpl(this);
            }
            // The previous impl is handed the new wrapper through attach only after the new impl
            // has been built from it.
            prevImpl.attach(this);
        } else {
            impl = new WindowInsetsImpl(this);
        }
        this.impl = impl;
    }

    /**
     * Each side is reduced and clamped at zero, e.g. (10, 20, 0, 5) minus (4, 30, 2, 0) gives (6,
     * 0, 0, 5); when nothing changes, the same instance comes back.
     */
    public static Insets subtract(Insets from, int left, int top, int right, int bottom) {
        int newLeft = Math.max(0, from.left - left);
        int newTop = Math.max(0, from.top - top);
        int newRight = Math.max(0, from.right - right);
        int newBottom = Math.max(0, from.bottom - bottom);
        // Unchanged insets are returned as they are
        return (newLeft == from.left && newTop == from.top && newRight == from.right && newBottom == from.bottom) ?
                from :
                Insets.of(newLeft, newTop, newRight, newBottom);
    }

    public static WindowInsetsCompat toWindowInsetsCompat(View view, WindowInsets windowInsets) {
        // A null windowInsets throws NullPointerException here; root insets, root view and system
        // UI visibility are set only when the view is non-null and attached to a window.
        WindowInsetsCompat compat = new WindowInsetsCompat(Objects.requireNonNull(windowInsets));
        if (view != null && view.isAttachedToWindow()) {
            int flag = ViewFlags.value;
            WindowInsetsCompat rootInsets = RootInsetsApi.getRootWindowInsets(view);
            WindowInsetsImpl impl = compat.impl;
            impl.setRootInsets(rootInsets);
            impl.setRootView(view.getRootView());
            impl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return compat;
    }

    public final WindowInsets toWindowInsets() {
        WindowInsetsImpl impl = this.impl;
        // Returns null for any impl that is not an ImplPlatform.
        return (impl instanceof ImplPlatform) ? ((ImplPlatform) impl).platformInsets : null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WindowInsetsCompat)) return false;
        WindowInsetsCompat other = (WindowInsetsCompat) obj;
        return Objects.equals(this.impl, other.impl);
    }

    @Override
    public final int hashCode() {
        WindowInsetsImpl impl = this.impl;
        return impl == null ? 0 : impl.hashCode();
    }
}
