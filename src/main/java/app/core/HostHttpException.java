/*
 * Error for an HTTP failure from the host; the message is the body, or "Host returned HTTP 502"
 * for status 502 with an empty body.
 */
package app.core;

import kotlinx.serialization.json.JsonObject;

public final class HostHttpException extends SessionException {
   public final int statusCode;
   public final String body;
   public final JsonObject response;

   public HostHttpException(int statusCode, String body, JsonObject response) {
      super(body.length() == 0 ? "Host returned HTTP " + statusCode : body);
      this.statusCode = statusCode;
      this.body = body;
      this.response = response;
   }
}
