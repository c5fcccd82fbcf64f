package app.core;

/** Thrown when an encrypted-channel operation fails. */
public final class ChannelException extends Exception {
    /**
     * Keeps the enum so callers can branch on the failure without reading the message.
     */
    public final ChannelError error;

    public ChannelException(ChannelError error) {
        super(error.message);
        this.error = error;
    }
}
