/*
 * Payload-free navigation action exposed through one shared static instance.
 */
package app.main.events;

public final class ShowOverlayEvent extends NavigationAction {
   public static final ShowOverlayEvent instance;

   static  {
      instance = new ShowOverlayEvent();
   }
}
