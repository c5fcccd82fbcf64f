/*
 * A semantics block that reports a toggle's state to accessibility services as the description
 * "on" or "off". The value is fixed by the enabled flag captured when the block is created.
 */
package app.ui2;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SemanticsToggle implements Function1 {
   public final boolean enabled;

   public SemanticsToggle(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public Object invoke(Object p1) {
      SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver) p1;
      Intrinsics.checkNotNullParameter(scope, "$this$semantics");
      SemanticsPropertiesKt.setStateDescription(scope, this.enabled ? "on" : "off");
      return Unit.INSTANCE;
   }
}
