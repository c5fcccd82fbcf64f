/*
 * Checked exception carrying a file's byte size and the limit it exceeded; both values also appear
 * in the message.
 */
package app.core;

public final class FileTooLargeException2 extends AppException2 {
    public final long size;
    public final long limit;

    public FileTooLargeException2(long size, long limit) {
        super("File too large (" + size + " bytes, limit " + limit + ")",
                (Throwable) null);
        this.size = size;
        this.limit = limit;
    }
}
