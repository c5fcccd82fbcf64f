/*
 * A SessionException with a fixed message telling the user that the link is reconnecting and to
 * try again.
 */
package app.core;

public final class ConnectionLostException extends SessionException {
    public ConnectionLostException() {
        super("Connection lost, reconnecting. Try again.");
    }
}
