/*
 * Handles the drop or the cancel of a pane drag, using SessionStore's shared draggedPane and
 * targetPane states. kind 0 reads both states, clears them, and may send a swap command. Any other
 * kind only clears them.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import app.upload.PaneController;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PaneSwapAction implements Function0 {
    public final int kind;
    public final SessionStore state;

    public PaneSwapAction(SessionStore state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SessionStore dragState = this.state;
                String pane = (String) dragState.draggedPane.getValue();
                MutableState targetState = dragState.targetPane;
                String target = (String) targetState.getValue();
                // Both states are cleared before the check, so the drag ends even when no command
                // is sent. For example, pane "a" dropped on target "a" clears the states and
                // dispatches nothing.
                dragState.draggedPane.setValue(null);
                targetState.setValue(null);
                if (pane != null && target != null && !pane.equals(target)) {
                    dragState.controller.dispatchCommand("pane.swap", MapsKt.mapOf(new Pair("pane", pane), new Pair("target", target)), null);
                }
                return Unit.INSTANCE;
            default:
                SessionStore cancelledState = this.state;
                cancelledState.draggedPane.setValue(null);
                cancelledState.targetPane.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
