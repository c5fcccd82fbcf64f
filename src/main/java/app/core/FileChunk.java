/*
 * Value holding one piece of a remote file read: pane, path, size, the offset of this piece, an
 * optional next offset, content as text or bytes with a binary flag, a mime type and a
 * modification time.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;

public final class FileChunk {
    /**
     * EMPTY is a single shared ResponseParser, created once when the class is loaded.
     */
    public static final ResponseParser EMPTY = new ResponseParser();
    public final boolean binary;
    public final byte[] data;
    public final String mime;
    public final long mtime;
    public final Long next;
    public final long offset;
    public final String path;
    public final String pane;
    public final long size;
    public final String text;

    public FileChunk(String str, String str2, long j, long j2, Long l, String str3, byte[] bArr, boolean z, String str4, long j3) {
        // Only path is checked for null; pane, next, text, data and mime may all be null.
        Intrinsics.checkNotNullParameter(str2, "path");
        this.pane = str;
        this.path = str2;
        this.size = j;
        this.offset = j2;
        this.next = l;
        this.text = str3;
        this.data = bArr;
        this.binary = z;
        this.mime = str4;
        this.mtime = j3;
    }

    /**
     * Equality uses only path, offset and size, and the hash uses only path and offset. Two chunks
     * with different content at the same place therefore compare equal.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof FileChunk)) {
            return false;
        }
        FileChunk fileChunk = (FileChunk) obj;
        return Intrinsics.areEqual(this.path, fileChunk.path) && this.offset == fileChunk.offset && this.size == fileChunk.size;
    }

    public final int hashCode() {
        return Long.hashCode(this.offset) + (this.path.hashCode() * 31);
    }

    public final String toString() {
        // The byte array is rendered element by element with Arrays.toString, so a large chunk
        // produces a very long string.
        String strArrayToString = Arrays.toString(this.data);
        String str = this.pane;
        String str2 = this.path;
        long j = this.size;
        long j2 = this.offset;
        Long l = next;
        String str3 = this.text;
        boolean z = this.binary;
        String str4 = this.mime;
        long j3 = this.mtime;
        StringBuilder sb = new StringBuilder("FileChunk(pane=");
        sb.append(str);
        sb.append(", path=");
        sb.append(str2);
        sb.append(", size=");
        sb.append(j);
        sb.append(", offset=");
        sb.append(j2);
        sb.append(", next=");
        sb.append(l);
        sb.append(", text=");
        sb.append(str3);
        sb.append(", data=");
        sb.append(strArrayToString);
        sb.append(", binary=");
        sb.append(z);
        sb.append(", mime=");
        sb.append(str4);
        sb.append(", mtime=");
        sb.append(j3);
        sb.append(")");
        return sb.toString();
    }
}
