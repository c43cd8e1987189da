/*
 * Payload-free navigation action with a shared static instance; all instances are equal and share
 * one fixed hash and name.
 */
package app.main.events;

public final class ShowBookUnavailableInStoreBottomSheetEvent extends NavigationAction {
   public static final ShowBookUnavailableInStoreBottomSheetEvent instance;

   static  {
      instance = new ShowBookUnavailableInStoreBottomSheetEvent();
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ShowBookUnavailableInStoreBottomSheetEvent)) {
         return false;
      }
      return true;
   }

   public int hashCode() {
      // A constant hash, consistent with equals treating every instance as equal.
      return 2105168924;
   }

   public String toString() {
      return "ShowBookUnavailableInStoreBottomSheet";
   }
}
