package animation;

import android.net.Uri;

/** A picked file as the content resolver describes it: its URI, name, type and size when known. */
public final class FileAttachment {
    public Uri uri;
    public String displayName;
    public String mimeType;
    public Long size;
}
