package app.core;

import r7.Intrinsics;

/**
 * Carries the status code and the response along with the detail message.
 */
public final class HttpStatusException extends SessionException {
    public final int code;
    public final p8.w_2 response;

    public HttpStatusException(int i, String str, p8.w_2 response) {
        super(str);
        Intrinsics.e(str, "detail");
        this.code = i;
        this.response = response;
    }
}
