/*
 * Navigation action carrying an ActivateSubscriptionFragmentTrigger, with equality, hashing and
 * printing based on that value.
 */
package app.main.events;

import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger;

import kotlin.jvm.internal.Intrinsics;

public final class OpenActivateSubscriptionFragmentEvent extends NavigationAction {
   public final ActivateSubscriptionFragmentTrigger trigger;

   /**
    * The trigger may be null; no check is made.
    */
   public OpenActivateSubscriptionFragmentEvent(ActivateSubscriptionFragmentTrigger trigger) {
      this.trigger = trigger;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof OpenActivateSubscriptionFragmentEvent)) {
         return false;
      }
      OpenActivateSubscriptionFragmentEvent event = (OpenActivateSubscriptionFragmentEvent) other;
      // Null-safe comparison, so two events with null triggers are equal.
      if (!Intrinsics.areEqual(this.trigger, event.trigger)) {
         return false;
      }
      return true;
   }

   /**
    * A null trigger hashes to 0, which agrees with equals for the null case.
    */
   public int hashCode() {
      ActivateSubscriptionFragmentTrigger trigger = this.trigger;
      int hash;
      if (trigger == null) {
         hash = 0;
      } else {
         hash = trigger.hashCode();
      }
      return hash;
   }

   /**
    * Prints as OpenActivateSubscriptionFragment(trigger=...), with a null trigger shown as the
    * word null.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("OpenActivateSubscriptionFragment(trigger=");
      builder.append(this.trigger);
      builder.append(")");
      return builder.toString();
   }
}
