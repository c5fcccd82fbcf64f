// Stand-in for androidx.core.content.FileProvider (androidx.core, an AAR): the content URI that
// shares an app file with another app (the camera app that writes a photo into it). Files under
// the cache folder are shared under the root "cache", files under the files folder under "files".
package androidx.core.content;

import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.io.IOException;

public class FileProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        String[][] roots = {
            {"cache", context.getCacheDir().getPath()},
            {"files", context.getFilesDir().getPath()},
        };
        for (String[] root : roots) {
            String rootPath;
            try {
                rootPath = new File(root[1]).getCanonicalPath();
            } catch (IOException e) {
                continue;
            }
            if (path.equals(rootPath) || path.startsWith(rootPath + "/")) {
                String relative = path.substring(Math.min(path.length(), rootPath.length() + 1));
                String encoded = Uri.encode(root[0]) + '/' + Uri.encode(relative, "/");
                return new Uri.Builder().scheme("content").authority(authority).encodedPath(encoded).build();
            }
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + path);
    }
}
