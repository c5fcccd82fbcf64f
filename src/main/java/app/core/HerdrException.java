/*
 * Abstract checked exception that carries only a message, which concrete subclasses supply.
 */
package app.core;

public abstract class HerdrException extends Exception {
    public static final int DEFAULT_CODE = 0;

    public HerdrException(String message) {
        super(message);
    }
}
