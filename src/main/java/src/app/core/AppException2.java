/*
 * Abstract checked exception base. Subclasses pass a message and a cause, and the cause may be
 * null.
 */
package app.core;

public abstract class AppException2 extends Exception {
    public static final int defaultCode = 0;

    public AppException2(String message, Throwable cause) {
        super(message, cause);
    }
}
