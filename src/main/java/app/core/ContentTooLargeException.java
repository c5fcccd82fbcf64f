/*
 * SessionException subtype that carries only the message it is given.
 */
package app.core;

public final class ContentTooLargeException extends SessionException {
    public ContentTooLargeException(String message) {
        super(message);
    }
}
