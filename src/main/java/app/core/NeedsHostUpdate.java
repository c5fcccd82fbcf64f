/*
 * A LimitResult that carries only a long size; two instances are equal exactly when their sizes
 * match, and hashCode and toString follow that one field.
 */
package app.core;

public final class NeedsHostUpdate implements LimitResult {
   public final long size;

   public NeedsHostUpdate(long size) {
      this.size = size;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NeedsHostUpdate)) {
         return false;
      } else {
         return this.size == ((NeedsHostUpdate)other).size;
      }
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.size);
   }

   @Override
   public final String toString() {
      return "NeedsHostUpdate(size=" + this.size + ")";
   }
}
