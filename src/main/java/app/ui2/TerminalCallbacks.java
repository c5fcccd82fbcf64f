/*
 * Bundles the one-argument callbacks a PaneTerminal hands out: the mouse-scroll flag, incoming
 * bytes, connection state changes, building the TerminalView, and text to send. Incoming bytes
 * feed the local TerminalSession. A state change is stored in paneSelected, resets the scroll
 * controller unless the new state is Scroller, and writes SESSION_ENDED_MESSAGE into the session
 * on ErrorState. Building the view wires it into the owner: the view is stored, given a
 * TerminalClientAdapter and a TerminalScrollController, sized from the font setting, attached to
 * the session and focused later.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import app.core.ErrorState;
import app.core.Scroller;
import app.core.ConnectionState;
import app.state.MutableValue;
import app.selbevik.herdrmobile.R;

import com.termux.terminal.TerminalSession;
import com.termux.view.TerminalView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * The index fixed at construction decides which single-argument callback invoke runs.
 */
public final class TerminalCallbacks implements Function1 {
    public final int index;
    public final PaneTerminal owner;

    public TerminalCallbacks(PaneTerminal terminalController, int i) {
        this.index = i;
        this.owner = terminalController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (index) {
            case 0:
                // Index 0 is the callback that case 3 passes to TerminalScrollController, so the
                // controller's flag lands in scrollEnabled.
                this.owner.scrollEnabled.setValue(Boolean.valueOf(((Boolean) obj).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                byte[] bArr = (byte[]) obj;
                Intrinsics.checkNotNullParameter(bArr, "bytes");
                PaneTerminal terminalController = this.owner;
                // Received bytes go into the local session. outputReceived is then set to true once;
                // this callback never clears it.
                terminalController.terminalSession.feed(bArr, bArr.length);
                MutableValue mutableState = terminalController.outputReceived;
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 2:
                ConnectionState terminalState = (ConnectionState) obj;
                Intrinsics.checkNotNullParameter(terminalState, "state");
                PaneTerminal terminalController2 = this.owner;
                terminalController2.paneSelected.setValue(terminalState);
                // Leaving the Scroller state resets the scroll controller. The controller stays
                // null until case 3 has built a view, and before that nothing is reset.
                if (!terminalState.equals(Scroller.INSTANCE)) {
                    TerminalScrollController n = terminalController2.mouseHandler;
                    if (n != null) {
                        n.reset();
                    }
                }
                // The ended message is fed into the local session in the same way case 1 feeds
                // received bytes, so it appears in the view.
                if (terminalState instanceof ErrorState) {
                    TerminalSession terminalSession = terminalController2.terminalSession;
                    byte[] bArr2 = PaneTerminal.SESSION_ENDED_MESSAGE;
                    terminalSession.feed(bArr2, bArr2.length);
                }
                return Unit.INSTANCE;
            case 3:
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "ctx");
                PaneTerminal terminalController3 = this.owner;
                // A new view is built on every call, and it replaces the owner's terminalView and
                // mouseHandler, so the owner always points at the newest view.
                TerminalView terminalView = new TerminalView(context, null);
                terminalView.setBackgroundColor(Color.rgb(36, 41, 51));
                terminalView.setTag("terminal.view");
                terminalView.setId(R.id.terminal_view);
                terminalView.setContentDescription("terminal");
                terminalController3.terminalView = terminalView;
                terminalView.setTerminalViewClient(new TerminalClientAdapter(terminalController3));
                // The scroll controller gets the emulator getter from TerminalActions 0, the
                // mouse-scroll test from TerminalActions 1, a PaneScrollRequest, and the index-0
                // callback that stores scrollEnabled.
                terminalController3.mouseHandler = new TerminalScrollController(terminalView, new TerminalActions(terminalController3, 0), new TerminalActions(terminalController3, 1), new PaneScrollRequest(terminalController3), new TerminalCallbacks(terminalController3, 0));
                // The font size setting is converted to pixels with the display metrics and then
                // truncated. Results below 6 are raised to 6; for example, a value that converts
                // to 4.8 becomes 4 and then 6.
                int applyDimension = (int) TypedValue.applyDimension(2, terminalController3.settings.fontSizeState.getIntValue(), terminalController3.context.getResources().getDisplayMetrics());
                if (applyDimension < 6) {
                    applyDimension = 6;
                }
                terminalView.setTextSize(applyDimension);
                terminalView.attachSession(terminalController3.terminalSession);
                terminalView.setFocusable(true);
                terminalView.setFocusableInTouchMode(true);
                // Focus is requested in a runnable posted to the view's queue rather than right
                // away.
                terminalView.post(new TerminalViewFocus(terminalView));
                return terminalView;
            default:
                // Every index above 3 treats the argument as text and passes it to the owner's
                // sendText.
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                this.owner.sendText(str);
                return Unit.INSTANCE;
        }
    }
}
