/*
 * Concrete HerdrException that only passes its message to the base class.
 */
package app.core;

public final class RelayException2 extends HerdrException {
    public RelayException2(String message) {
        super(message);
    }
}
