/*
 * Payload-free navigation action exposed through one shared static instance.
 */
package app.main.events;

public final class ShowPaywallEvent extends NavigationAction {
   public static final ShowPaywallEvent instance;

   static  {
      instance = new ShowPaywallEvent();
   }
}
