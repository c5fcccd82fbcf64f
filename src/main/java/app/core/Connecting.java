package app.core;

/** The connection is being opened (first attempt). */
public final class Connecting implements ConnectionState {
    public static final Connecting INSTANCE = new Connecting();

    private Connecting() {
    }

    public String toString() {
        return "Connecting";
    }
}
