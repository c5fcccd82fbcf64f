package app.core;

/**
 * The state of a live connection (relay link or terminal socket) as the UI is told about it:
 * {@link ScrollModeIdle} (a terminal not opened yet), {@link Connecting}, {@link Scroller}
 * (connected), {@link RetryAttempt}, and the states that end it ({@link ErrorState}):
 * {@link GivenUp}, {@link SessionExited} and {@link AuthRejected}.
 */
public interface ConnectionState {
}
