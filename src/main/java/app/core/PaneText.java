/*
 * Value holding a pane id, its text and its links, with equality, hashing and toString over those
 * three fields in that order.
 */
package app.core;

import java.util.List;

public final class PaneText {
   public static final ResponseParser EMPTY_LOCK = new ResponseParser();
   public final String pane;
   public final String text;
   /**
    * Typed Object but set from the constructor's List; equals and hashCode call it directly, so
    * like pane and text it must not be null.
    */
   public final Object links;

   public PaneText(String pane, String text, List links) {
      this.pane = pane;
      this.text = text;
      this.links = links;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PaneText)) {
         return false;
      } else {
         PaneText paneText = (PaneText)other;
         if (!this.pane.equals(paneText.pane)) {
            return false;
         } else if (!this.text.equals(paneText.text)) {
            return false;
         } else {
            return this.links.equals(paneText.links);
         }
      }
   }

   @Override
   public final int hashCode() {
      // 31-multiplier fold over pane, text and links, matching equals.
      int result = (this.pane.hashCode() * 31 + this.text.hashCode()) * 31;
      return this.links.hashCode() + result;
   }

   @Override
   public final String toString() {
      return new StringBuilder("PaneText(pane=").append(this.pane).append(", text=").append(this.text).append(", links=").append(this.links).append(")").toString();
   }
}
