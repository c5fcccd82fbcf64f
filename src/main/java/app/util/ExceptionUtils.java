package app.util;

/** Readable text of a failure. */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /** The exception's message, or its class name when it has none. */
    public static String messageOf(Throwable error) {
        String message = error.getMessage();
        return message != null ? message : error.getClass().getSimpleName();
    }
}
