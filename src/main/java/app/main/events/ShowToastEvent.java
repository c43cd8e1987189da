/*
 * Navigation action carrying a non-null message string, compared and hashed by that string.
 */
package app.main.events;

import kotlin.jvm.internal.Intrinsics;

public final class ShowToastEvent extends NavigationAction {
   public final String message;

   public ShowToastEvent(String message) {
      super();
      // Rejects a null message up front, which is why equals and hashCode can use it without null
      // checks.
      Intrinsics.checkNotNullParameter(message, "message");
      this.message = message;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ShowToastEvent)) {
         return false;
      }
      ShowToastEvent event = (ShowToastEvent) other;
      if (!Intrinsics.areEqual(this.message, event.message)) {
         return false;
      }
      return true;
   }

   public int hashCode() {
      // Equal to the String hash of the message, which agrees with equals.
      return this.message.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ShowToast(message=");
      builder.append(this.message);
      builder.append(")");
      return builder.toString();
   }
}
