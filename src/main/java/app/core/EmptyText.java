package app.core;

/** The empty text. The terminal's scroller and its fling animator read it once and don't use it. */
public final class EmptyText {
    public static final String EMPTY_TEXT = "";

    private EmptyText() {
    }
}
