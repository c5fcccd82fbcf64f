/*
 * Immutable snapshot of the host's spaces, terminals and focus, with value equality over all eight
 * fields. findSpace looks up a space by id. findBestPath reduces a set of terminal ids to the
 * highest terminal status and falls back to SessionPath.NONE. The short constructor fills the
 * fields it does not take with defaults, and EMPTY is built through it.
 */
package app.core;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CoreState {
   public static final ResponseParser PARSER = new ResponseParser();
   /**
    * Mask 224 has bits 32 and 64 set, so the short constructor nulls both focus ids: EMPTY is
    * unavailable and unattached, with no spaces, terminals, errors or focus.
    */
   public static final CoreState EMPTY = new CoreState(false, (List)EmptyList.INSTANCE, MapsKt.emptyMap(), null, null, 224);
   public final boolean available;
   public final boolean attached;
   public final List<CoreSpace> spaces;
   /**
    * Keyed by terminal id; findBestPath reads each entry's status.
    */
   public final Map<String, CoreTerminal> terminals;
   /**
    * Declared as Object but assigned from a List; hashCode calls it directly, so it must not be
    * null.
    */
   public final Object errors;
   public final String focusedSpace;
   public final String focusedTab;
   public final String focusedPane;

   /**
    * Sets attached to false, errors to an empty list and focusedPane to null; bit 32 of mask drops
    * focusedSpace and bit 64 drops focusedTab, so mask 0 keeps both and mask 96 keeps neither.
    */
   public CoreState(boolean available, List spaces, Map terminals, String focusedSpace, String focusedTab, int mask) {
      this(available, false, spaces, terminals, (List)EmptyList.INSTANCE, (mask & 32) != 0 ? null : focusedSpace, (mask & 64) != 0 ? null : focusedTab, null);
   }

   /**
    * Linear scan returning the first space whose id equals id, null-safe on both sides, or null
    * when none matches.
    */
   public final CoreSpace findSpace(String id) {
      for(Object space : this.spaces) {
         if (Intrinsics.areEqual(((CoreSpace)space).id, id)) {
            return (CoreSpace)space;
         }
      }

      return null;
   }

   /**
    * Looks each id up in terminals and skips ids with no terminal or a null status. For statuses
    * A, C, B with A < B < C it returns C; with no usable ids the result is SessionPath.NONE.
    */
   public final SessionPath findBestPath(ArrayList ids) {
      ArrayList statuses = new ArrayList();

      for(Object key : ids) {
         String id = (String)key;
         CoreTerminal terminal = (CoreTerminal)this.terminals.get(id);
         Comparable status = terminal != null ? terminal.status : null;
         if (status != null) {
            statuses.add(status);
         }
      }

      // keep the largest status, the first one on ties
      Comparable best = null;
      Iterator iterator = statuses.iterator();
      if (iterator.hasNext()) {
         best = (Comparable)iterator.next();
         while(iterator.hasNext()) {
            Comparable candidate = (Comparable)iterator.next();
            if (best.compareTo(candidate) < 0) {
               best = candidate;
            }
         }
      }

      // The winning status is used directly as a SessionPath, so terminal statuses are expected to
      // be SessionPath values.
      SessionPath path = (SessionPath)best;
      if (path == null) {
         return SessionPath.NONE;
      }

      return path;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CoreState)) {
         return false;
      } else {
         CoreState state = (CoreState)other;
         if (this.available != state.available) {
            return false;
         } else if (this.attached != state.attached) {
            return false;
         } else if (!Intrinsics.areEqual(this.spaces, state.spaces)) {
            return false;
         } else if (!Intrinsics.areEqual(this.terminals, state.terminals)) {
            return false;
         } else if (!Intrinsics.areEqual(this.errors, state.errors)) {
            return false;
         } else if (!Intrinsics.areEqual(this.focusedSpace, state.focusedSpace)) {
            return false;
         } else if (!Intrinsics.areEqual(this.focusedTab, state.focusedTab)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.focusedPane, state.focusedPane);
         }
      }
   }

   @Override
   public final int hashCode() {
      // 31-multiplier fold in the same field order as equals; null focus ids contribute 0.
      int result = (Boolean.hashCode(this.available) * 31 + Boolean.hashCode(this.attached)) * 31;
      result = (this.spaces.hashCode() + result) * 31;
      result = (this.terminals.hashCode() + result) * 31;
      result = (this.errors.hashCode() + result) * 31;
      String value = this.focusedSpace;
      result = (result + (value == null ? 0 : value.hashCode())) * 31;
      value = this.focusedTab;
      result = (result + (value == null ? 0 : value.hashCode())) * 31;
      value = this.focusedPane;
      return result + (value != null ? value.hashCode() : 0);
   }

   @Override
   public final String toString() {
      // attached is printed under the label app.
      return "CoreState(available=" + this.available + ", app=" + this.attached + ", spaces=" + this.spaces + ", terminals=" + this.terminals + ", errors=" + this.errors + ", focusedSpace=" + this.focusedSpace + ", focusedTab=" + this.focusedTab + ", focusedPane=" + this.focusedPane + ")";
   }

   public CoreState(boolean available, boolean attached, List spaces, Map terminals, List errors, String focusedSpace, String focusedTab, String focusedPane) {
      this.available = available;
      this.attached = attached;
      this.spaces = spaces;
      this.terminals = terminals;
      this.errors = errors;
      this.focusedSpace = focusedSpace;
      this.focusedTab = focusedTab;
      this.focusedPane = focusedPane;
   }
}
