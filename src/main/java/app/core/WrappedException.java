/*
 * Exception subclass that passes a message and a cause straight to AppException2.
 */
package app.core;

public final class WrappedException extends AppException2 {
    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
