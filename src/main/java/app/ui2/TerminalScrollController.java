/*
 * Turns touch drags, flings and programmatic requests into terminal scrolling. Pixel deltas
 * accumulate in a ScrollState as a fractional remainder plus a clamped row offset, and each change
 * posts at most one ScrollFrame on the main-thread handler. Lines are handed to onScrollRequest,
 * together with the cursor cell last captured from a touch or request, in two cases: when the user
 * scrolls down with no positive offset, and in bursts when flushPending runs. Fling motion runs
 * through a FrameAnimator driven by Choreographer. A touch start, a request, reset and flush each
 * stop a running fling first.
 */
package app.ui2;

import android.view.MotionEvent;

import app.core.EmptyText;
import app.core.ScrollState;
import com.termux.terminal.TerminalEmulator;
import com.termux.view.TerminalView;
import kotlin.ranges.RangesKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class TerminalScrollController {
    public final TerminalView view;
    public final Function0 emulatorSupplier;
    public final Function0 scrollAllowed;
    public final Function4 onScrollRequest;
    public final Function1 onScrollingChanged;
    /**
     * The largest line count sent in one onScrollRequest call; with the fixed value this is 30.
     */
    public final int maxStep;
    public final ScrollState scrollState;
    /**
     * The cell under the touch or request that starts a scroll, sent with every scroll request; it
     * is refreshed only while scrollState.col is 0.
     */
    public int cursorColumn;
    public int cursorRow;
    /**
     * When set, the next reset or flush reports scrolling false once and clears the flag.
     */
    public boolean notifyPending;
    public final FrameAnimator flingPhysics;

    /**
     * Set when a ScrollFrame is posted; while it stays set, scheduleFrame posts nothing more.
     */
    public boolean frameScheduled;
    public final android.os.Handler handler;

    public TerminalScrollController(TerminalView view, Function0 emulatorSupplier, Function0 scrollAllowed, Function4 onScrollRequest, Function1 onScrollingChanged) {
        super();
        this.view = view;
        this.emulatorSupplier = emulatorSupplier;
        this.scrollAllowed = scrollAllowed;
        this.onScrollRequest = onScrollRequest;
        this.onScrollingChanged = onScrollingChanged;
        int th = 30;
        this.maxStep = Math.max(1, th);
        this.scrollState = new ScrollState();
        // Uses the main-looper handler, so frames run on the UI thread whatever thread scheduled
        // them.
        this.handler = new android.os.Handler(android.os.Looper.getMainLooper());
        this.flingPhysics = new FrameAnimator(view.getResources().getDisplayMetrics().density);
    }

    // Accumulates pixel deltas and turns them into whole lines, three rows per line step.
    public final void scrollByPixels(float deltaPixels) {
        double deltaY = deltaPixels;
        Float rhd = null;
        // The row height falls back to 40 px when the view reports 0 or less.
        float rh = view.rowHeight();
        if (rh > 0.0f) {
            rhd = rh;
        }
        double rowHeightPixels = rhd != null ? rhd.doubleValue() : 40.0d;
        double lineH = rowHeightPixels * 3.0;
        ScrollState scroll = this.scrollState;
        if (lineH > 0.0) {


            double current = scroll.fraction;
            int maxScroll = scroll.maxDelay;

            double nextTarget = current + deltaY;
            scroll.fraction = nextTarget;

            // A move is taken only if it does not go below zero while nothing is offset (col + row
            // is 0) and does not go past maxDelay. A blocked move drops the remainder instead of
            // letting it build up against the limit.
            if ((nextTarget >= 0.0 || scroll.col + scroll.row > 0) && (nextTarget <= 0.0 || scroll.col + scroll.row < maxScroll)) {
                // The cast truncates toward zero and the rest stays in fraction. For example, row
                // height 20 gives lineH 60: a total of 130 px moves 2 lines and keeps 10 px, while
                // -50 px moves no lines.
                int linesToScroll = (int) (nextTarget / lineH);
                if (linesToScroll != 0) {
                    scroll.fraction = nextTarget - (double) linesToScroll * lineH;
                    int minScroll = scroll.minDelay;
                    int offShoot = Math.min(minScroll, scroll.col);
                    // row is clamped to [-min(minDelay, col), min(minDelay, maxDelay - col)]. For
                    // example, with minDelay 5, maxDelay 100 and col 3, a row of 4 plus 2 lines
                    // gives 5, not 6.
                    scroll.row = Math.min(minScroll, Math.min(maxScroll - scroll.col, Math.max(-offShoot, scroll.row + linesToScroll)));
                }
            } else {
                scroll.fraction = 0.0;
            }
        } else {
            scroll.getClass();
        }

        // A frame is requested even when no whole line moved.
        scheduleFrame();
    }

    public final void onTouchScroll(MotionEvent event, float deltaY, boolean isFirstEvent) {
        if (isFirstEvent) {
            this.flingPhysics.stop();
            // The touched cell is captured only while there is no col offset, so it stays fixed
            // for the rest of that scroll.
            if (this.scrollState.col == 0) {
                TerminalEmulator emulator = (TerminalEmulator) this.emulatorSupplier.invoke();
                if (emulator != null) {
                    Object emptyText = EmptyText.EMPTY_TEXT;
                    double mx = event.getX();
                    double my = event.getY();
                    double cw = this.view.columnWidth();
                    double ch = this.view.rowHeight();
                    int columns = emulator.mColumns;
                    int rows = emulator.mRows;

                    // The cell is floor(position / cell size), clamped to the grid. For example, x
                    // 105 with column width 10 gives 10, which becomes 7 on an 8-column screen; a
                    // zero cell size gives 0.
                    int cx = cw > 0.0 ? (int) Math.floor(mx / cw) : 0;
                    int cy = ch > 0.0 ? (int) Math.floor(my / ch) : 0;
                    cx = RangesKt.coerceIn(cx, 0, Math.max(0, columns - 1));
                    cy = RangesKt.coerceIn(cy, 0, Math.max(0, rows - 1));
                    this.cursorColumn = cx;
                    this.cursorRow = cy;
                }
            }
        }
        scrollByPixels(deltaY);
    }

    public final void fling(float velocity) {
        FlingStep flingFinishedCallback = new FlingStep(this);
        FrameAnimator physics = this.flingPhysics;
        physics.stop();
        // Slow flings are dropped: a speed not above 200 times targetValue does not start the
        // animator.
        if (Math.abs(velocity) <= physics.targetValue * 200.0) {
            return;
        }
        physics.frameTime = velocity;
        physics.animation = flingFinishedCallback;

        physics.startTime = 0L;
        android.view.Choreographer.getInstance().postFrameCallback(physics.frameCallback);
    }

    public final void reset() {
        this.flingPhysics.stop();
        ScrollState scroll = this.scrollState;
        scroll.row = 0;
        scroll.col = 0;
        scroll.fraction = 0.0;
        if (this.notifyPending) {
            this.notifyPending = false;
            this.onScrollingChanged.invoke(Boolean.FALSE);
        }
    }

    public final void requestScroll(boolean up, int lines, Pair cursorPosition) {
        this.flingPhysics.stop();
        ScrollState scroll = this.scrollState;
        if (cursorPosition != null && scroll.col == 0) {
            this.cursorColumn = ((Number) cursorPosition.getFirst()).intValue();
            this.cursorRow = ((Number) cursorPosition.getSecond()).intValue();
        }
        // Scrolling down with no positive offset is forwarded to onScrollRequest instead of moving
        // the local offset; every other case moves row with the same clamp that scrollByPixels
        // uses.
        if (!up && scroll.col + scroll.row <= 0) {
            if (!canScroll()) {
                return;
            }
            // The line count is clamped to 1..maxStep, so 0 sends 1 and 50 sends 30. Only one
            // request goes out here, unlike the bursts sent by flushPending.
            Integer clamped = Math.min(Math.max(1, lines), this.maxStep);
            Boolean booleanValueOf = Boolean.FALSE;
            Integer columnToSend = Integer.valueOf(this.cursorColumn);
            Integer rowToSend = Integer.valueOf(this.cursorRow);
            this.onScrollRequest.invoke(booleanValueOf, clamped, columnToSend, rowToSend);
            return;
        }
        // Scrolling up adds lines and scrolling down subtracts them.
        int delta = up ? lines : -lines;
        int minScroll = scroll.minDelay;
        int offShoot = Math.min(minScroll, scroll.col);
        scroll.row = Math.min(minScroll, Math.min(scroll.maxDelay - scroll.col, Math.max(-offShoot, scroll.row + delta)));
        this.scheduleFrame();
    }

    public final boolean canScroll() {
        if (((Boolean) this.scrollAllowed.invoke()).booleanValue()) {
            return true;
        }
        // A false answer from scrollAllowed also resets all scroll state, which may report
        // scrolling false.
        this.reset();
        return false;
    }

    public final void scheduleFrame() {
        if (this.frameScheduled) {
            return;
        }
        this.frameScheduled = true;
        ScrollFrame vVar = new ScrollFrame(this);
        // The 16 ms delay lets many deltas arriving close together share one frame.
        this.handler.postDelayed(vVar, (long) 16);
    }

    public final void flushPending() {
        this.flingPhysics.stop();
        if (this.canScroll()) {
            // The pending count is read from col before the state is zeroed, then sent in chunks
            // of maxStep. For example, col 75 sends 30, 30 and 15, while a col of 0 or less sends
            // nothing.
            int delta = this.scrollState.col;
            this.scrollState.row = 0;
            this.scrollState.col = 0;
            this.scrollState.fraction = 0.0;
            while (delta > 0) {
                int burst = Math.min(delta, maxStep);
                Boolean down = Boolean.FALSE;
                Integer countToSend = burst;
                Integer columnToSend = Integer.valueOf(this.cursorColumn);
                Integer rowToSend = Integer.valueOf(this.cursorRow);
                this.onScrollRequest.invoke(down, countToSend, columnToSend, rowToSend);
                delta -= burst;
            }
            if (this.notifyPending) {
                this.notifyPending = false;
                this.onScrollingChanged.invoke(Boolean.FALSE);
            }
        }
    }
}
