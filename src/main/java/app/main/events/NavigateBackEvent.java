/*
 * Payload-free navigation action exposed through one shared static instance.
 */
package app.main.events;

public final class NavigateBackEvent extends NavigationAction {
   public static final NavigateBackEvent instance;

   static  {
      instance = new NavigateBackEvent();
   }
}
