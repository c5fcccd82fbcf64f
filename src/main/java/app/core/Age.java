package app.core;

/** An age that {@link AgeFormatter#fromMillis} gives: under a minute, or whole minutes, hours or days. */
public interface Age extends ElapsedTime {
}
