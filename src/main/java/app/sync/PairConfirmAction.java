package app.sync;

import androidx.compose.runtime.MutableState;
import app.compose.PairingConfirmTask;
import app.upload.HostManager;
import app.upload.PendingPairing;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Case 11 of {@link MultiAction} on its own (that class also holds cases of the Compose runtime and
 * foundation): confirms a pending pairing under the name typed in its dialog.
 */
public final class PairConfirmAction implements Function0 {
    public final Object owner;
    public final Object state;
    public final Object arg;

    /**
     * Stored by position: first in state, second in arg, third in owner.
     */
    public PairConfirmAction(Object owner, Object state, Object arg) {
        this.state = owner;
        this.arg = state;
        this.owner = arg;
    }

    @Override
    public final Object invoke() {
                HostManager $this$update = (HostManager) this.state;
                PendingPairing entry6 = (PendingPairing) this.arg;
                // The name is read and trimmed before the pending state is cleared, and the
                // continuation runs on the manager's own scope.
                String displayName = StringsKt.trim((String) ((MutableState) this.owner).getValue()).toString();
                $this$update.pendingConnectState.setValue(null);
                PairingConfirmTask continuation = new PairingConfirmTask($this$update, entry6, displayName);
                BuildersKt.launch($this$update.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, continuation);
                return Unit.INSTANCE;
    }
}
