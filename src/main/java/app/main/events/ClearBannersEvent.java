/*
 * Payload-free navigation action exposed through one shared static instance.
 */
package app.main.events;

public final class ClearBannersEvent extends NavigationAction {
   public static final ClearBannersEvent instance;

   static  {
      instance = new ClearBannersEvent();
   }
}
