/*
 * SessionException whose message always reports being disconnected from the relay.
 */
package app.core;

public final class DisconnectedException extends SessionException {
    public DisconnectedException() {
        super("Disconnected from the relay");
    }
}
