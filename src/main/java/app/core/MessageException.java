/*
 * Carries only a message string up to HerdrException's constructor.
 */
package app.core;

public final class MessageException extends HerdrException {
    public MessageException(String message) {
        super(message);
    }
}
