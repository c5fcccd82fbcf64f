package app.core;

/**
 * The state of a live connection (relay link or terminal socket) as the UI is told about it:
 * {@link Connecting}, {@link Scroller} (connected), {@link RetryAttempt}, {@link GivenUp},
 * {@link SessionExited} and {@link AuthRejected}.
 */
public interface ConnectionState {
}
