/*
 * Payload-free navigation action exposed through one shared static instance.
 */
package app.main.events;

public final class HideLoadingEvent extends NavigationAction {
   public static final HideLoadingEvent instance;

   static  {
      instance = new HideLoadingEvent();
   }
}
