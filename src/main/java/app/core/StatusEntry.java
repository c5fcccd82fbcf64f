/*
 * Value pairing an InboxGroup with an optional Long since.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class StatusEntry {
   public final InboxGroup status;
   public final Long since;

   public StatusEntry(InboxGroup status, Long since) {
      this.status = status;
      this.since = since;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StatusEntry)) {
         return false;
      } else {
         StatusEntry entry = (StatusEntry)other;
         // status is compared by reference and since by null-safe equality, so two entries with
         // the same group and both since values null are equal.
         if (this.status != entry.status) {
            return false;
         } else {
            return Intrinsics.areEqual(this.since, entry.since);
         }
      }
   }

   @Override
   public final int hashCode() {
      // A null since hashes as 0.
      int result = this.status.hashCode() * 31;
      Long since = this.since;
      int sinceHash = since == null ? 0 : since.hashCode();
      return result + sinceHash;
   }

   @Override
   public final String toString() {
      // Printed under the label Entry.
      return "Entry(status=" + this.status + ", since=" + this.since + ")";
   }
}
