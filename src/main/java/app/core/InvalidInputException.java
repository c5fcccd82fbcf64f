/*
 * SessionException subtype built from a caller-supplied message and nothing more.
 */
package app.core;

public final class InvalidInputException extends SessionException {
    public InvalidInputException(String message) {
        super(message);
    }
}
