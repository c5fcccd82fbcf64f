/*
 * Abstract base for checked session errors that carry only a message.
 */
package app.core;

public abstract class SessionException extends Exception {
    public SessionException(String message) {
        super(message);
    }
}
