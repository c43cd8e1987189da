/*
 * Navigation action carrying a URL string that may be null; BannerViewModel.handlePageResult posts
 * it.
 */
package app.main.events;

import kotlin.jvm.internal.Intrinsics;

public final class WebviewRegexDismissEvent extends NavigationAction {
   public final String lastVisitedUrl;

   public WebviewRegexDismissEvent(String lastVisitedUrl) {
      // No null check, so a null URL is stored as is.
      this.lastVisitedUrl = lastVisitedUrl;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof WebviewRegexDismissEvent)) {
         return false;
      }
      WebviewRegexDismissEvent event = (WebviewRegexDismissEvent) other;
      // Null-safe: two events with null URLs are equal.
      if (!Intrinsics.areEqual(this.lastVisitedUrl, event.lastVisitedUrl)) {
         return false;
      }
      return true;
   }

   /**
    * A null URL hashes to 0; otherwise the hash is the URL's String hash.
    */
   public int hashCode() {
      String url = this.lastVisitedUrl;
      int hash;
      if (url == null) {
         hash = 0;
      } else {
         hash = url.hashCode();
      }
      return hash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("WebviewRegexDismiss(lastVisitedUrl=");
      builder.append(this.lastVisitedUrl);
      builder.append(")");
      return builder.toString();
   }
}
