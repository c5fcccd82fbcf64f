// Stand-in for androidx.camera.view.PreviewView (camera-view, an AAR): the view that shows a bound
// Preview's picture. Its surface provider takes the camera's surface requests.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

public final class PreviewView extends FrameLayout {
    private volatile SurfaceRequest mSurfaceRequest;
    private final Preview.SurfaceProvider mSurfaceProvider = request -> {
        mSurfaceRequest = request;
        requestLayout();
    };

    public PreviewView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return mSurfaceProvider;
    }
}
