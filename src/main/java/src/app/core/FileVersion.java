/*
 * Value pair of size and modification time. Two versions are equal only when both values match.
 * The hash is the size hash times 31 plus the time hash, so size 10 and mtime 5 give 10*31+5 =
 * 315.
 */
package app.core;

public final class FileVersion {
    public final long size;
    public final long modifiedTime;

    public FileVersion(long size, long modifiedTime) {
        this.size = size;
        this.modifiedTime = modifiedTime;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileVersion)) {
            return false;
        }
        FileVersion version = (FileVersion) other;
        if (this.size != version.size) {
            return false;
        }
        return this.modifiedTime == version.modifiedTime;
    }

    public final int hashCode() {
        return (Long.hashCode(this.size) * 31) + Long.hashCode(this.modifiedTime);
    }

    public final String toString() {
        return "FileVersion(size=" + this.size + ", mtime=" + this.modifiedTime + ")";
    }
}
