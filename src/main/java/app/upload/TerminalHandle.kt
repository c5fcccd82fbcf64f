package app.upload

import android.content.Context
import android.view.MotionEvent
import com.termux.terminal.TerminalSession
import com.termux.view.TerminalView

/**
 * A pane's terminal on screen, as [PaneController] drives it: input goes to its host pane, keys and
 * scrolls go to its view, and a TUI pane loads more history when scrolled past its top.
 */
interface TerminalHandle {
    val context: Context
    /** The controller of the board that shows this pane. */
    val appState: PaneController
    /** The host's name for the pane's terminal (a key of the board's terminals). */
    val terminalName: String
    val terminalView: TerminalView?
    /** The live session (the pane's output as it comes). */
    val sessionView: TerminalSession
    /** The local history session shown while scrolled back, or null while live. */
    val localSession: TerminalSession?
    /** The TUI pane's scroll, or null when the pane has none. */
    val hintListener: TuiScroll?

    fun sendInput(bytes: ByteArray)

    fun isTuiMode(): Boolean

    fun updateScrollState()

    fun scheduleRefresh()

    /** Loads more history above the top, [px] pixels worth. */
    fun scheduleLoad(px: Float)

    /** The scroll of a TUI pane's own screen. */
    interface TuiScroll {
        /** How far the pane can still scroll up, or null before it has laid out. */
        val scrollState: Remaining?

        fun scrollBy(up: Boolean, rows: Int, onDone: (() -> Unit)?)

        /** A finger drags [delta] pixels down the pane; [first] starts the drag. */
        fun onTouchScroll(event: MotionEvent, delta: Float, first: Boolean)

        fun fling(velocity: Float)

        /** Drops what is scrolled and stops a fling (the pane's connection has gone). */
        fun reset()

        /** Sends the scroll still pending to the pane at once (TerminalActions2 kind 1, back to the live end). */
        fun flushPending()
    }

    interface Remaining {
        /** Rows left to scroll before the top. */
        val remaining: Int
    }
}

/** [PaneController]'s name for a pane's terminal. */
typealias PaneView = TerminalHandle
