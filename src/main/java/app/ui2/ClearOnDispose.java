/*
 * Disposable-effect result whose dispose sets one HostManager field to null: pendingRequest for
 * kind 0 and session for any other kind.
 */
package app.ui2;

import runtime.DisposableEffectResult;
import app.upload.HostManager;

public final class ClearOnDispose implements DisposableEffectResult {
    public final int kind;
    public final HostManager viewModel;

    public ClearOnDispose(HostManager viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                this.viewModel.pendingRequest = null;
                return;
            default:
                this.viewModel.session = null;
                return;
        }
    }
}
