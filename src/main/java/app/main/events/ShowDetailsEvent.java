/*
 * Navigation action that carries a ShareModel payload to its observer.
 */
package app.main.events;

import app.share.ShareModel;

public final class ShowDetailsEvent extends NavigationAction {
   public final ShareModel payload;

   public ShowDetailsEvent(ShareModel payload) {
      this.payload = payload;
   }
}
