// Stand-in for androidx.core.content.ContextCompat (androidx.core, an AAR): the permission check
// the app calls.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public final class ContextCompat {
    private ContextCompat() {}

    /** PackageManager.PERMISSION_GRANTED (0) when this app holds [permission], else PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) throw new NullPointerException("permission must be non-null");
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
