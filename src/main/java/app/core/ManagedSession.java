package app.core;

/** An open connection to one host: the API calls go through its channel. */
public interface ManagedSession {
    SessionApi channel();

    /** Ends the connection; a direct HTTPS session holds nothing to end. */
    default void close() {
    }
}
