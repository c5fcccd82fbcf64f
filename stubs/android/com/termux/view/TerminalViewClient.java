// Stand-in for the terminal library (com.termux.view, a modified fork not served by any
// registry), written from the app's callers (app.ui2.TerminalClient, TerminalClientAdapter).
package com.termux.view;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.termux.terminal.TerminalSession;

public interface TerminalViewClient {
    /** Pinch: gets the scale gathered so far, returns the scale to keep gathering from. */
    float onScale(float scale);

    void onSingleTapUp(MotionEvent e);

    boolean shouldBackButtonBeMappedToEscape();

    boolean shouldEnforceCharBasedInput();

    boolean shouldUseCtrlSpaceWorkaround();

    boolean isTerminalViewSelected();

    void copyModeChanged(boolean copyMode);

    boolean onKeyDown(int keyCode, KeyEvent e, TerminalSession session);

    boolean onKeyUp(int keyCode, KeyEvent e);

    boolean onLongPress(MotionEvent event);

    boolean readControlKey();

    boolean readAltKey();

    boolean readShiftKey();

    boolean readFnKey();

    boolean onCodePoint(int codePoint, boolean ctrlDown, TerminalSession session);

    /** Vertical drag by delta pixels (positive: finger moves down); first is the drag's first step. True if consumed. */
    boolean onDrag(MotionEvent e, float delta, boolean first);

    /** Vertical fling (positive: finger moves down). True if consumed. */
    boolean onFlick(MotionEvent e, float velocity);

    /** Horizontal fling (positive: finger moves right). True if consumed. */
    default boolean onSideFlick(MotionEvent e, float velocity) {
        return false;
    }

    void onEmulatorSet();

    void logError(String tag, String message);

    void logWarn(String tag, String message);

    void logInfo(String tag, String message);

    void logDebug(String tag, String message);

    void logVerbose(String tag, String message);

    void logStackTraceWithMessage(String tag, String message, Exception e);

    void logStackTrace(String tag, Exception e);
}
