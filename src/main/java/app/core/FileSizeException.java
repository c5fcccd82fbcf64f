package app.core;

/** A download larger than its entry allows; size is the size that was refused, in bytes. */
public final class FileSizeException extends Exception {
    public final long size;

    public FileSizeException(long size) {
        super("File too large (" + size + " bytes)");
        this.size = size;
    }
}
