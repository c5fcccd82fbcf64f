/*
 * A SessionException that carries only a message string and adds no fields of its own.
 */
package app.core;

public final class ClientException extends SessionException {
    public ClientException(String str) {
        super(str);
    }
}
