package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.compose.runtime.MutableState;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import app.core.Connecting;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of four actions on the given pane and state, chosen by id. Ids 0 to 2 return unit; any
 * other id returns a view or null.
 */
public final class FocusAction implements Function0 {
    public final int id;
    public final PaneTerminal terminal;
    public final MutableState state;

    public FocusAction(PaneTerminal terminal, MutableState state, int id) {
        this.id = id;
        this.terminal = terminal;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int action = id;
        Unit unit = Unit.INSTANCE;
        MutableState flag = state;
        PaneTerminal pane = terminal;
        switch (action) {
            case 0:
                {
                    Context context = pane.context;
                    // The flag is cleared first, so it ends up false even when the view or the
                    // input manager is missing.
                    flag.setValue(Boolean.FALSE);
                    View view = pane.terminalView;
                    if (view != null) {
                        InputMethodManager inputManager = context.getSystemService(InputMethodManager.class);
                        if (inputManager != null) {
                            int insetsType = WindowInsetsCompat.Type.ime();
                            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
                            // Toggle the soft keyboard: hide it when shown, otherwise focus the view and show it
                            if (insets != null && insets.isVisible(8)) {
                                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            } else {
                                // pane.terminalView is read again here, so a null at this point skips
                                // requesting focus and showing the keyboard.
                                View target = pane.terminalView;
                                if (target != null) {
                                    target.requestFocus();
                                    InputMethodManager targetInputManager = context.getSystemService(InputMethodManager.class);
                                    if (targetInputManager != null) {
                                        targetInputManager.showSoftInput(target, 0);
                                    }
                                }
                            }
                        }
                    }
                    return unit;
                }
            case 1:
                TerminalScreens.setFlag(flag, false);
                pane.pasteFromClipboard();
                return unit;
            case 2:
                {
                    flag.setValue(Boolean.FALSE);
                    Connecting closed = Connecting.INSTANCE;
                    pane.paneSelected.setValue(closed);
                    // transport.resume runs only when pane.pendingFlag is set, and only after the
                    // connection state holds Connecting.
                    if (pane.pendingFlag) {
                        pane.transport.resume();
                    }
                    return unit;
                }
            default:
                // Returns null while the state holds ScreenMode.FILES. In this branch the state must
                // hold a ScreenMode or the cast fails.
                return (ScreenMode) flag.getValue() == ScreenMode.FILES ? null : pane.terminalView;
        }
    }
}
