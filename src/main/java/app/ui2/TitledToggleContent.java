/*
 * Restart block that redraws AgentDialogsKt.messageCard with the title, subtitle, label, checked
 * state and click callback captured at construction.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledToggleContent implements Function2 {
   public final String title;
   public final String subtitle;
   public final String label;
   public final boolean checked;
   public final Function0 onClick;
   public final int flags;
   public final int modifiers;

   public TitledToggleContent(String title, String subtitle, String label, boolean checked, Function0 onClick, int flags, int modifiers) {
      this.title = title;
      this.subtitle = subtitle;
      this.label = label;
      this.checked = checked;
      this.onClick = onClick;
      this.flags = flags;
      this.modifiers = modifiers;
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      Composer composer = (Composer) p1;
      ((Integer) p2).intValue();
      // Bit 1 is or-ed into the captured flags before updateChangedFlags, and modifiers is passed
      // unchanged as the last argument, so each recomposition repeats the original call's
      // arguments.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      AgentDialogsKt.messageCard(this.title, this.subtitle, this.label, this.checked, this.onClick, composer, changed, this.modifiers);
      return Unit.INSTANCE;
   }
}
