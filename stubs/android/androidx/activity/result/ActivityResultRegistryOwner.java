// Stand-in for androidx.activity.result.ActivityResultRegistryOwner (activity, an AAR).
package androidx.activity.result;

public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
