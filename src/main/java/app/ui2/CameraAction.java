/*
 * Runs one of two camera-related click actions, chosen by kind when the object is built. Kind 0
 * prepares a fresh JPEG file in a camera folder under the app cache, records its path in the
 * shared state, and hands a FileProvider content URI to the launcher, so the launcher must be one
 * that takes a URI. Any other kind asks for the camera permission through the launcher when it is
 * missing, and otherwise sets the state to true. The same three fields therefore carry different
 * types for each kind.
 */
package app.ui2;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.UUID;

public final class CameraAction implements Function0 {
    public final int kind;
    public final Context context;
    public final ActivityResultLauncher launcher;
    public final MutableState pathState;

    public CameraAction(Context context, ActivityResultLauncher cameraLauncher, MutableState stateHolder, int kind) {
        this.kind = kind;
        this.context = context;
        this.launcher = cameraLauncher;
        this.pathState = stateHolder;
    }

    @Override
    public final Object invoke() {
        ActivityResultLauncher cameraLauncher;
        switch (this.kind) {
            case 0:
                cameraLauncher = this.launcher;
                File file = new File(this.context.getCacheDir(), "camera");
                // The result of mkdirs is ignored; when the folder already exists it returns false
                // and the loop below empties it anyway.
                file.mkdirs();
                // Drop earlier shots before creating the new capture target
                File[] files = file.listFiles();
                if (files != null) {
                    for (File file2 : files) {
                        file2.delete();
                    }
                }
                // A random UUID in the name gives each capture its own file, such as
                // shot-<uuid>.jpg, even right after the folder was emptied.
                File file3 = new File(file, "shot-" + UUID.randomUUID() + ".jpg");
                // The path is published before the launch, and it goes back to null below if
                // launch throws.
                this.pathState.setValue(file3.getPath());
                StringBuilder sb = new StringBuilder();
                Context context = this.context;
                sb.append(context.getPackageName());
                sb.append(".attach");
                // The authority is the package name plus .attach and must match a FileProvider
                // declared for this app; getUriForFile throws if the file lies outside that
                // provider's paths, and that throw is outside the try below.
                Uri uri = FileProvider.getUriForFile(context, sb.toString(), file3);
                Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(...)");
                try {
                    cameraLauncher.launch(uri);
                } catch (Exception unused) {
                    this.pathState.setValue(null);
                }
                return Unit.INSTANCE;
            default:
                // Any result other than 0, which is PackageManager.PERMISSION_GRANTED, counts as
                // not granted. In this branch the launcher receives the permission name, so it has
                // to be a permission-request launcher.
                if (ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") != 0) {
                    cameraLauncher = this.launcher;
                    cameraLauncher.launch("android.permission.CAMERA");
                    return Unit.INSTANCE;
                }
                MutableState permissionGranted = this.pathState;
                Boolean bool = Boolean.TRUE;
                permissionGranted.setValue(bool);
                return Unit.INSTANCE;
        }
    }
}
