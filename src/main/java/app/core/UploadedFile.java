/*
 * Immutable record of an uploaded file's path and byte count, equal to another with the same path
 * and count.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/** An uploaded file: its path and its size in bytes. */
public final class UploadedFile {
    public final String path;
    public final int bytes;

    /**
     * Takes the byte count first and the path second, the reverse of the field order. bytes is an
     * int, so it holds at most Integer.MAX_VALUE.
     */
    public UploadedFile(int bytes, String path) {
        this.path = path;
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadedFile)) {
            return false;
        }
        UploadedFile uploadedFile = (UploadedFile) obj;
        if (!Intrinsics.areEqual(this.path, uploadedFile.path)) {
            return false;
        }
        return this.bytes == uploadedFile.bytes;
    }

    @Override
    public final int hashCode() {
        // path is dereferenced here, so a null path makes hashCode throw, although equals accepts
        // a null path.
        int result = this.path.hashCode() * 31;
        return Integer.hashCode(this.bytes) + result;
    }

    @Override
    public final String toString() {
        return "UploadedFile(path=" + this.path + ", bytes=" + this.bytes + ")";
    }
}
