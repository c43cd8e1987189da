/*
 * Navigation action naming a banner by its long id; two events are equal exactly when their ids
 * match.
 */
package app.main.events;

public final class ShakeBannerMessageEvent extends NavigationAction {
   public final long bannerId;

   public ShakeBannerMessageEvent(long bannerId) {
      this.bannerId = bannerId;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ShakeBannerMessageEvent)) {
         return false;
      }
      ShakeBannerMessageEvent event = (ShakeBannerMessageEvent) other;
      long bannerId = this.bannerId;
      if (bannerId != event.bannerId) {
         return false;
      }
      return true;
   }

   public int hashCode() {
      // Long.hashCode folds the high and low 32 bits together with XOR.
      return Long.hashCode(this.bannerId);
   }

   public String toString() {
      return "ShakeBannerMessage(bannerId=" + this.bannerId + ")";
   }
}
