/*
 * Reacts to navigation changes for a BannerViewModel: it sets the owner's banner visibility from
 * the new destination id, then posts a refresh event carrying that id.
 */
package app.main.events;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
   public final BannerViewModel owner;

   public NavDestinationListener(BannerViewModel owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
      BannerViewModel owner = this.owner;
      // The owner is checked on every callback, so a null owner fails here rather than at the
      // first field read.
      Intrinsics.checkNotNullParameter(owner, "this$0");
      Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
      Intrinsics.checkNotNullParameter(destination, "destination");
      MutableLiveData<Boolean> bannerVisible = owner.bannerVisible;
      boolean visible;
      // Banners are visible only on the destination ids listed below; any other destination hides
      // them.
      switch(destination.getId()) {
      case 2131361958:
      case 2131362007:
      case 2131362009:
      case 2131362010:
      case 2131362065:
      case 2131362066:
      case 2131362070:
      case 2131362110:
      case 2131362129:
      case 2131362299:
      case 2131362370:
      case 2131362371:
      case 2131362454:
      case 2131362455:
      case 2131362456:
      case 2131362457:
      case 2131362507:
      case 2131362591:
      case 2131362634:
      case 2131362665:
         visible = true;
         break;
      default:
         visible = false;
         break;
      }

      bannerVisible.setValue(visible);
      // Posted after the visibility update, so an observer handling the refresh already sees the
      // new visibility value.
      RefreshBannerMessagesAfterDestinationChange event = new RefreshBannerMessagesAfterDestinationChange(destination.getId());
      owner.events.setValue(event);
   }
}
