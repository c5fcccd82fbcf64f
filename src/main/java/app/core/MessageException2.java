package app.core;

/**
 * Session failure that passes a caller-supplied message straight to SessionException.
 */
public final class MessageException2 extends SessionException {
    public MessageException2(final String message) {
        super(message);
    }
}
