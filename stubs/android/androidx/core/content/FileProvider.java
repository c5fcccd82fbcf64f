// Stand-in for androidx.core.content.FileProvider (androidx.core, an AAR): the content URI that
// shares an app file with another app (the camera app that writes a photo into it). Files under
// the cache folder are shared under the root "cache", files under the files folder under "files";
// the provider (declared in the manifest) opens them for the app given the URI.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {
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

    /** The app file that a URI of [getUriForFile] names, or null for another URI. */
    public static File fileFor(Context context, Uri uri) {
        java.util.List<String> segments = uri.getPathSegments();
        if (!"content".equals(uri.getScheme()) || segments.isEmpty()) return null;
        File root = "cache".equals(segments.get(0)) ? context.getCacheDir() : "files".equals(segments.get(0)) ? context.getFilesDir() : null;
        if (root == null) return null;
        File file = new File(root, String.join("/", segments.subList(1, segments.size())));
        try {
            // No way out of the root through "..".
            return file.getCanonicalPath().startsWith(root.getCanonicalPath() + "/") ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileFor(getContext(), uri);
        if (file == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileFor(getContext(), uri);
        if (file == null) return null;
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[] {file.getName(), file.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        return name != null && name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = fileFor(getContext(), uri);
        return file != null && file.delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
