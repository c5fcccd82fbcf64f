/*
 * SessionException subtype whose only content is the message passed in.
 */
package app.core;

public final class ApiError extends SessionException {
    public ApiError(String message) {
        super(message);
    }
}
