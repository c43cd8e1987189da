/*
 * Payload-free navigation action with a shared static instance; all instances are equal and share
 * one fixed hash and name.
 */
package app.main.events;

public final class ShowUnlockContentBottomSheetEvent extends NavigationAction {
   public static final ShowUnlockContentBottomSheetEvent instance;

   static  {
      instance = new ShowUnlockContentBottomSheetEvent();
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ShowUnlockContentBottomSheetEvent)) {
         return false;
      }
      return true;
   }

   public int hashCode() {
      // A fixed hash that agrees with the all-equal equals.
      return -1207217918;
   }

   public String toString() {
      return "ShowUnlockContentBottomSheet";
   }
}
