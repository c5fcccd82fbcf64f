package app.ui2;

import app.core.ScrollState;

/**
 * A frame of a terminal's scroller: the lines gathered since the last frame go out as one scroll
 * request at the touched cell and count as scrolled; listeners hear when the terminal leaves or
 * comes back to its live end.
 */
public final class ScrollFrame implements Runnable {
    public final TerminalScrollController scroller;

    public ScrollFrame(TerminalScrollController scroller) {
        this.scroller = scroller;
    }

    @Override
    public void run() {
        TerminalScrollController scroller = this.scroller;
        scroller.frameScheduled = false;
        ScrollState scroll = scroller.scrollState;
        int lines = scroll.row;
        if (lines == 0 || !scroller.canScroll()) {
            return;
        }
        scroll.row = 0;
        scroll.col += lines;
        scroller.onScrollRequest.invoke(lines > 0, Math.abs(lines), scroller.cursorColumn, scroller.cursorRow);
        boolean scrolled = scroll.col > 0;
        if (scrolled != scroller.notifyPending) {
            scroller.notifyPending = scrolled;
            scroller.onScrollingChanged.invoke(scrolled);
        }
    }
}
