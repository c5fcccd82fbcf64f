package app.core;

/** ErrorKind's companion object; the app calls nothing on it. */
public final class ErrorKindCompanion {
}
