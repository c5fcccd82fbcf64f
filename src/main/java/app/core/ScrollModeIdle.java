package app.core;

/** A terminal that hasn't connected yet: its view has no size, so its session isn't opened. */
public final class ScrollModeIdle implements ConnectionState {
    public static final ScrollModeIdle INSTANCE = new ScrollModeIdle();

    private ScrollModeIdle() {
    }

    public String toString() {
        return "Idle";
    }
}
