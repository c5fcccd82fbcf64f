/*
 * IOException carrying a message and the underlying cause behind it.
 */
package app.core;

import java.io.IOException;

public final class RelayIoException extends IOException {
    public RelayIoException(String message, Throwable cause) {
        super(message, cause);
    }
}
