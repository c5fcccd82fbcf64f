package app.core;

/** How long something has held, as the inbox shows it: {@link JustNow}, or a count of minutes, hours or days. */
public interface ElapsedTime {
}
