/*
 * A SessionException carrying a numeric status code and a non-null detail message, plus a JSON
 * object from the response that is not null-checked.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonObject;

public final class HttpStatusException extends SessionException {
    public final int code;
    public final JsonObject response;

    public HttpStatusException(int i, String str, JsonObject response) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "detail");
        this.code = i;
        this.response = response;
    }
}
