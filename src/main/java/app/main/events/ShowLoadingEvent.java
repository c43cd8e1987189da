/*
 * Payload-free navigation action exposed through one shared static instance.
 */
package app.main.events;

public final class ShowLoadingEvent extends NavigationAction {
   public static final ShowLoadingEvent instance;

   static  {
      instance = new ShowLoadingEvent();
   }
}
