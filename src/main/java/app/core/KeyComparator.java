package app.core;

import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

/**
 * Both arguments must be of the type kind selects; any other object makes the cast throw
 * ClassCastException.
 */
public final class KeyComparator implements Comparator {
   public final int kind;

   public KeyComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object first, Object second) {
      // kind 0 sorts attention tabs in descending order, any other kind sorts slash commands ascending
      return this.kind != 0 ? ComparisonsKt.compareValues(((SlashCommand)first).name, ((SlashCommand)second).name) : ComparisonsKt.compareValues(((AttentionTab)second).status, ((AttentionTab)first).status);
   }
}
