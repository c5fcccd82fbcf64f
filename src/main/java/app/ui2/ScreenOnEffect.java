/*
 * Function1 bodies built around one boolean enabled flag and chosen by kind. Kind 0 writes
 * accessibility semantics, describing the state as "on" or "off". Kind 1 and the default are
 * DisposableEffect bodies that apply the flag to a View or to the Activity window. Each returns a
 * KeepScreenOnCleanup holding that view or window, which Compose uses as the effect's dispose
 * result.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class ScreenOnEffect implements Function1 {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public ScreenOnEffect(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                String str = (String) target;
                // A null label leaves the content description unset; the state description is
                // always written.
                if (str != null) {
                    SemanticsPropertiesKt.setContentDescription(semantics, str);
                }
                SemanticsPropertiesKt.setStateDescription(semantics, enabled ? "on" : "off");
                return Unit.INSTANCE;
            }
            case 1: {
                DisposableEffectScope $this$DisposableEffect = (DisposableEffectScope) obj;
                Intrinsics.checkNotNullParameter($this$DisposableEffect, "$this$DisposableEffect");
                View view = (View) target;
                // The flag is applied either way, so enabled false also clears the view's setting.
                view.setKeepScreenOn(enabled);
                return new KeepScreenOnCleanup(6, view);
            }
            default: {
                DisposableEffectScope $this$DisposableEffect = (DisposableEffectScope) obj;
                Intrinsics.checkNotNullParameter($this$DisposableEffect, "$this$DisposableEffect");
                Context context = (Context) target;
                // A Context that is not an Activity yields no window; the flag is then skipped,
                // but a cleanup holding null is still returned.
                Activity activity = context instanceof Activity ? (Activity) context : null;
                final Window window = activity != null ? activity.getWindow() : null;
                if (enabled && window != null) {
                    // This branch only adds the flag and never removes it, so enabled false
                    // changes nothing here.
                    window.addFlags(128);
                }
                return new KeepScreenOnCleanup(9, window);
            }
        }
    }
}
