// Stand-in for the herdr host, written from the app's client code: an error answer.
package stub.host;

/** A request that fails with an HTTP status; answered as {@code {error}} with that status. */
final class HttpError extends Exception {
    private static final long serialVersionUID = 1L;

    final int code;

    HttpError(int code, String message) {
        super(message);
        this.code = code;
    }
}
