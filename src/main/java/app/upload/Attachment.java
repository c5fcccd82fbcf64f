/*
 * Holds an attachment's bytes by reference; the given array is not copied.
 */
package app.upload;

public final class Attachment {
    public final byte[] bytes;

    public Attachment(final byte[] bytes, final String name) {
        this.bytes = bytes;
    }
}
