package app.ui2;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * A pane that leaves the board is no drop target any more: forgets its bounds (the lambda group
 * b1.i0_2 kind 2, not in the tree, on its own; PaneRegistration id 0 returns it).
 */
public final class PaneBoundsDisposal implements DisposableEffectResult {
    public final SessionStore store;
    public final String pane;

    public PaneBoundsDisposal(SessionStore store, String pane) {
        this.store = store;
        this.pane = pane;
    }

    @Override
    public final void dispose() {
        this.store.paneBounds.remove(this.pane);
    }
}
