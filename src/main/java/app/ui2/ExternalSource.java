/*
 * Value type that wraps a Uri as an AttachmentSource. equals and hashCode depend only on the uri,
 * so two instances built from equal Uris act as the same key in maps and sets.
 */
package app.ui2;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class ExternalSource implements AttachmentSource {
    public final Uri uri;

    public ExternalSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ExternalSource) && Intrinsics.areEqual(this.uri, ((ExternalSource) obj).uri);
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public final String toString() {
        return "External(uri=" + this.uri + ")";
    }
}
