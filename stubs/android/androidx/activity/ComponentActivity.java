// Stand-in for androidx.activity.ComponentActivity (an AAR that no registry here serves as a jar):
// an Activity that is a LifecycleOwner, ViewModelStoreOwner and ActivityResultRegistryOwner, with
// the members the app calls.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.camera.lifecycle.CameraApp;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import java.io.File;

public class ComponentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner, ActivityResultRegistryOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final ViewModelStore viewModelStore = new ViewModelStore();

    /** The back handlers that activity-compose's BackHandler registers; the last one takes a back press. */
    public final java.util.ArrayList<kotlin.jvm.functions.Function0<kotlin.Unit>> backHandlers = new java.util.ArrayList<>();

    /**
     * Launches contracts from this activity: a result known at once is posted to the main thread
     * (in the minified app R8 put that runnable into app.core.DispatchTask, kind 1), a permission
     * request goes to requestPermissions, a photo asked of the camera to the camera stand-in, any other
     * intent to startActivityForResult.
     */
    private final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry() {
        @Override
        public <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input) {
            ComponentActivity activity = ComponentActivity.this;
            ActivityResultContract.SynchronousResult<O> synchronousResult = contract.getSynchronousResult(activity, input);
            if (synchronousResult != null) {
                new Handler(Looper.getMainLooper()).post(() -> dispatchResult(requestCode, synchronousResult.getValue()));
                return;
            }
            Intent intent = contract.createIntent(activity, input);
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && CameraApp.present()) {
                // The camera stand-in takes the photo into the file of the output URI.
                File target = FileProvider.fileFor(activity, intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class));
                boolean taken = target != null && CameraApp.takePicture(target);
                new Handler(Looper.getMainLooper()).post(() -> dispatchResult(requestCode, taken ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null));
            } else if (RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                String[] permissions = intent.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS);
                activity.requestPermissions(permissions != null ? permissions : new String[0], requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    };

    @Override
    public ActivityResultRegistry getActivityResultRegistry() {
        return activityResultRegistry;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent data = new Intent()
                .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
                .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
        if (!activityResultRegistry.dispatchResult(requestCode, Activity.RESULT_OK, data)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        viewModelStore.clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (backHandlers.isEmpty()) {
            super.onBackPressed();
        } else {
            backHandlers.get(backHandlers.size() - 1).invoke();
        }
    }
}
