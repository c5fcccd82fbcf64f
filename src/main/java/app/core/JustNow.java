package app.core;

/** An age under one minute. */
public final class JustNow implements Age {
    public static final JustNow INSTANCE = new JustNow();

    private JustNow() {
    }

    @Override
    public String toString() {
        return "JustNow";
    }
}
