/*
 * Payload-free navigation action with a shared static instance; every instance equals every other
 * and prints one fixed name.
 */
package app.main.events;

public final class HandleBasicSubscriptionConsumptionLimitExceededEvent extends NavigationAction {
   public static final HandleBasicSubscriptionConsumptionLimitExceededEvent instance;

   static  {
      instance = new HandleBasicSubscriptionConsumptionLimitExceededEvent();
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof HandleBasicSubscriptionConsumptionLimitExceededEvent)) {
         return false;
      }
      return true;
   }

   public int hashCode() {
      // A fixed constant, consistent with equals treating all instances as equal.
      return -2006326768;
   }

   public String toString() {
      return "HandleBasicSubscriptionConsumptionLimitExceeded";
   }
}
