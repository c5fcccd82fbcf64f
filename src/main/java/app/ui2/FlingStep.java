package app.ui2;

/**
 * One frame of a fling on a terminal's scroller: scrolls by the frame's distance in pixels, and
 * keeps the fling going until the scroller has reached the end it moves towards.
 */
public final class FlingStep {
    public final TerminalScrollController scroller;

    public FlingStep(TerminalScrollController scroller) {
        this.scroller = scroller;
    }

    public Object onFrame(float pixels) {
        if (!scroller.canScroll()) {
            return Boolean.FALSE;
        }
        scroller.scrollByPixels(pixels);
        app.core.ScrollState scroll = scroller.scrollState;
        int scrolled = scroll.col + scroll.row;
        return pixels > 0 ? scrolled < scroll.maxDelay : scrolled > 0;
    }
}
