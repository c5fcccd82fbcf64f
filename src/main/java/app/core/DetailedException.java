/*
 * Upload error with a required detail message and an optional cause; getCause returns the stored
 * exception, which may be null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DetailedException extends UploadError {
    public final String detail;
    public final Throwable cause;

    public DetailedException(String detail, Exception exc) {
        super(detail);
        Intrinsics.checkNotNullParameter(detail, "detail");
        this.detail = detail;
        this.cause = exc;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
