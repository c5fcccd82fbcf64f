package app.ui2;

import android.view.View;

/** Gives a terminal view the focus once it is on screen, so that typing goes to it. */
public final class TerminalViewFocus implements Runnable {
    public final View view;

    public TerminalViewFocus(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.requestFocus();
    }
}
