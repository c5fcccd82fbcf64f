package app.core;

/** A byte payload plus its size. */
public final class FilePayload {
    public final byte[] bytes;
    /**
     * Stored as given; nothing here ties it to bytes.length.
     */
    public final long size;

    public FilePayload(byte[] bytes, long size) {
        this.bytes = bytes;
        this.size = size;
    }
}
