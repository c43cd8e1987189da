/*
 * Payload-free navigation action with a shared static instance; every instance equals every other
 * and prints one fixed name.
 */
package app.main.events;

public final class HandleUnlimitedSubscriptionConsumptionLimitExceededEvent extends NavigationAction {
   public static final HandleUnlimitedSubscriptionConsumptionLimitExceededEvent instance;

   static  {
      instance = new HandleUnlimitedSubscriptionConsumptionLimitExceededEvent();
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof HandleUnlimitedSubscriptionConsumptionLimitExceededEvent)) {
         return false;
      }
      return true;
   }

   public int hashCode() {
      // A fixed constant, consistent with equals treating all instances as equal.
      return -1929846717;
   }

   public String toString() {
      return "HandleUnlimitedSubscriptionConsumptionLimitExceeded";
   }
}
