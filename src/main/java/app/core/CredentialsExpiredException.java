/*
 * Session failure with a fixed message asking the user to pair again.
 */
package app.core;

public final class CredentialsExpiredException extends SessionException {
    public CredentialsExpiredException() {
        super("Credentials expired. Pair again.");
    }
}
