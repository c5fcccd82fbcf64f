/*
 * Concrete AppException2 that passes its message and cause to the base unchanged.
 */
package app.core;

public final class WrappedException2 extends AppException2 {
    public WrappedException2(String message, Throwable cause) {
        super(message, cause);
    }

}
