/*
 * Navigation action carrying one boolean flag, equal by that flag and hashed to 1 for true and 0
 * for false.
 */
package app.main.events;

public final class SetKeepScreenOnEvent extends NavigationAction {
   public final boolean enabled;

   public SetKeepScreenOnEvent(boolean enabled) {
      this.enabled = enabled;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof SetKeepScreenOnEvent)) {
         return false;
      }
      SetKeepScreenOnEvent event = (SetKeepScreenOnEvent) other;
      boolean enabled = this.enabled;
      if (enabled != event.enabled) {
         return false;
      }
      return true;
   }

   /**
    * true gives 1 and false gives 0, so the two values never share a hash.
    */
   public int hashCode() {
      int enabled = this.enabled ? 1 : 0;
      if (enabled != 0) {
         return 1;
      }
      return enabled;
   }

   public String toString() {
      // The printed name is SetKeepScreenOnFlag, not the class name.
      return "SetKeepScreenOnFlag(enabled=" + this.enabled + ")";
   }
}
