package app.core;

/**
 * A connection state that ends the session: nothing reconnects until the user asks to
 * ({@link GivenUp}, {@link SessionExited}, {@link AuthRejected}).
 */
public interface ErrorState extends ConnectionState {
}
