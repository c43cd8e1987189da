/*
 * Navigation action carrying one show flag, equal by that flag and hashed to 1 for true and 0 for
 * false.
 */
package app.main.events;

public final class ToggleSystemUiEvent extends NavigationAction {
   public final boolean show;

   public ToggleSystemUiEvent(boolean show) {
      this.show = show;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ToggleSystemUiEvent)) {
         return false;
      }
      ToggleSystemUiEvent event = (ToggleSystemUiEvent) other;
      boolean show = this.show;
      if (show != event.show) {
         return false;
      }
      return true;
   }

   public int hashCode() {
      int show = this.show ? 1 : 0;
      if (show != 0) {
         return 1;
      }
      return show;
   }

   public String toString() {
      // The printed name is ToggleSystemUi, without the Event suffix.
      return "ToggleSystemUi(show=" + this.show + ")";
   }
}
