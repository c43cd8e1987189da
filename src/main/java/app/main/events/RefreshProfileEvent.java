/*
 * Payload-free navigation action exposed through one shared static instance.
 */
package app.main.events;

public final class RefreshProfileEvent extends NavigationAction {
   public static final RefreshProfileEvent instance;

   static  {
      instance = new RefreshProfileEvent();
   }
}
