/*
 * Upload error that records a file's size and the permitted limit, both as ints, and places both
 * values in its message.
 */
package app.core;

import app.util.ObjectUtils;

public final class FileTooLargeException extends UploadError {
    public final int size;
    public final int limit;

    public FileTooLargeException(int size, int limit) {
        super(ObjectUtils.buildMixedString("File too large (", size, "", limit, " bytes)"));
        this.size = size;
        this.limit = limit;
    }
}
