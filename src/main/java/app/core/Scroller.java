package app.core;

/** The connection is up: the relay channel is confirmed, or the terminal socket is open. */
public final class Scroller implements ConnectionState {
    public static final Scroller INSTANCE = new Scroller();

    private Scroller() {
    }

    public String toString() {
        return "Connected";
    }
}
