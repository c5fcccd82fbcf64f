package app.dispatch;

import androidx.compose.runtime.SnapshotStateKt;
import app.core.PairingPayload;
import kotlin.jvm.functions.Function0;

/**
 * Kind 13 of {@link DispatchAction} on its own (that class also holds cases of the Compose runtime
 * and of kotlinx.coroutines): the remembered name field of the pairing confirmation, starting from
 * the name the pairing link suggests.
 */
public final class RelayNameState implements Function0 {
   public final Object payload;

   public RelayNameState(Object payload) {
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
            return SnapshotStateKt.mutableStateOf(((PairingPayload)this.payload).getRelayName(), SnapshotStateKt.structuralEqualityPolicy());
   }
}
