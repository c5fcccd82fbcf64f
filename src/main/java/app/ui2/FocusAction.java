package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import app.core.PanelClosed;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of four actions on the given pane and state, chosen by id. Ids 0 to 2 return unit; any
 * other id returns a view or null.
 */
public final class FocusAction implements Function0 {
    public final int id;
    public final PaneTerminal terminal;
    public final g2.a1_2 state;

    public FocusAction(PaneTerminal terminal, g2.a1_2 state, int id) {
        this.id = id;
        this.terminal = terminal;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int action = id;
        Unit unit = Unit.INSTANCE;
        g2.a1_2 flag = state;
        PaneTerminal pane = terminal;
        switch (action) {
            case 0:
                {
                    Context context = pane.context;
                    // The flag is cleared first, so it ends up false even when the view or the
                    // input manager is missing.
                    flag.setValue(Boolean.FALSE);
                    View view = pane.view;
                    if (view != null) {
                        InputMethodManager inputManager = context.getSystemService(InputMethodManager.class);
                        if (inputManager != null) {
                            int insetsType = e5.x_2.a;
                            e5.y0_2 insets = e5.t_2.a(view);
                            // Toggle the soft keyboard: hide it when shown, otherwise focus the view and show it
                            if (insets != null && insets.a.q(8)) {
                                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            } else {
                                // pane.view is read again here, so a null at this point skips
                                // requesting focus and showing the keyboard.
                                View target = pane.view;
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
                pane.reset();
                return unit;
            case 2:
                {
                    flag.setValue(Boolean.FALSE);
                    PanelClosed closed = PanelClosed.INSTANCE;
                    pane.panelState.setValue(closed);
                    // refocusTarget runs only when pane.refocus is set, and only after the panel
                    // state holds PanelClosed.
                    if (pane.refocus) {
                        pane.refocusTarget.k();
                    }
                    return unit;
                }
            default:
                // Returns null while the state holds PaneType.FILES. In this branch the state must
                // hold a PaneType or the cast fails.
                return (PaneType) flag.getValue() == PaneType.FILES ? null : pane.view;
        }
    }
}
