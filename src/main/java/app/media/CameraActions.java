package app.media;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The attach menu's camera item (kind 3 of a lambda group that is not in the tree, as
 * FileSheetContent creates it): closes the menu, then takes the shot through onCamera when the
 * camera may be used, else asks for the camera permission through the launcher.
 */
public final class CameraActions implements Function0 {
    public final int kind;
    public final Context context;
    public final Function0 onCamera;
    public final ActivityResultLauncher launcher;
    public final MutableState pendingState;

    public CameraActions(Context context, Function0 onCamera, ActivityResultLauncher launcher, MutableState pendingState, int kind) {
        this.kind = kind;
        this.context = context;
        this.onCamera = onCamera;
        this.launcher = launcher;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke() {
        pendingState.setValue(Boolean.FALSE);
        if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0) {
            onCamera.invoke();
        } else {
            launcher.launch("android.permission.CAMERA");
        }
        return Unit.INSTANCE;
    }
}
