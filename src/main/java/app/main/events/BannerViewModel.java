package app.main.events;

import app.coroutines.flow.ActivateNavigator;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.W_2;

import app.dispatch.BindingAdapters;

import app.pageviewer.AuthenticatedUrlLauncher;

import app.locale2.StoreLocaleManager;

import app.network.EventLiveData;
import app.network.FormattedText;
import app.network.PlainText;
import app.network.PriceFormat;
import app.network.StringResource;

import app.network2.NetworkMonitor;
import app.network2.NetworkStateListener;

import app.ebook.offline.DownloadStorageListener;
import app.ebook.offline.OfflineDownloadController;

import app.collections.Args;
import app.collections.CollectionOps;
import app.collections.CollectionUtils;

import app.textfield.DrmCallback;

import app.usecase.LogoutUseCase;

import app.download.indicator.MultiCaseLambda;

import app.util.Intrinsics;

import comparators.PrioritizedComparator;

import text.StringUtils;

import banners.BannerItem;

import prefs.SharedPrefsListener;
import prefs.SharedPrefsPersistence;

import cache.VolatileMemoryCache;

import com.quadevo.voxa.data.models.PageViewerParams;
import com.quadevo.voxa.data.models.Subscription;
import com.quadevo.voxa.data.models.SubscriptionKind;
import com.quadevo.voxa.data.models.SubscriptionStatus;
import com.quadevo.voxa.data.models.UserProfile;
import com.quadevo.voxa.shared.utils.bannermessages.BannerMessage;
import com.quadevo.voxa.shared.utils.offline.DownloadStorageRequirementsChecker;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds the ordered set of active banners and emits one-shot events. It listens for profile,
 * network and download-storage changes.
 */
public final class BannerViewModel extends ViewModel implements SharedPrefsListener, NetworkStateListener, DownloadStorageListener {
   public final LinkedHashSet activeBannerIds;
   public ActivateNavigator job;
   public final EventLiveData eventsLive;
   public final W_2 banners;
   public final LogoutUseCase logoutUseCase;
   public final NavDestinationListener destinationListener;
   public final EventLiveData events;
   public final W_2 bannerVisibleLive;
   public final NetworkMonitor networkMonitor;
   public final StoreLocaleManager localizationManager;
   public final AuthenticatedUrlLauncher webUrlBuilder;
   public final SharedPrefsPersistence sharedPrefsPersistence;
   public final VolatileMemoryCache volatileMemoryCache;
   public final W_2 bannersLive;
   public final W_2 bannerVisible;

   public BannerViewModel(SharedPrefsPersistence sharedPrefsPersistence, AuthenticatedUrlLauncher webUrlBuilder, OfflineDownloadController downloadStorageRequirementsChecker, LogoutUseCase logoutUseCase, NetworkMonitor networkMonitor, StoreLocaleManager localizationManager, VolatileMemoryCache volatileMemoryCache) {
      super();
      Intrinsics.checkNotNullParameter(sharedPrefsPersistence, "sharedPrefsPersistence");
      Intrinsics.checkNotNullParameter(webUrlBuilder, "webUrlBuilder");
      Intrinsics.checkNotNullParameter(downloadStorageRequirementsChecker, "downloadStorageRequirementsChecker");
      Intrinsics.checkNotNullParameter(logoutUseCase, "logoutUseCase");
      Intrinsics.checkNotNullParameter(networkMonitor, "networkMonitor");
      Intrinsics.checkNotNullParameter(localizationManager, "localizationManager");
      Intrinsics.checkNotNullParameter(volatileMemoryCache, "volatileMemoryCache");
      this.sharedPrefsPersistence = sharedPrefsPersistence;
      this.webUrlBuilder = webUrlBuilder;
      this.logoutUseCase = logoutUseCase;
      this.networkMonitor = networkMonitor;
      this.localizationManager = localizationManager;
      this.volatileMemoryCache = volatileMemoryCache;
      EventLiveData events = new EventLiveData();
      this.events = events;
      // The same object is exposed twice, so anything posted on events is seen through eventsLive.
      // The same holds for the two pairs below.
      this.eventsLive = events;
      Boolean visible = Boolean.TRUE;
      // Banners start visible until the first destination change decides otherwise.
      W_2 bannerVisible = new W_2(visible);
      this.bannerVisible = bannerVisible;
      this.bannerVisibleLive = bannerVisible;
      W_2 banners = new W_2(new LinkedHashSet());
      this.banners = banners;
      this.bannersLive = banners;
      this.activeBannerIds = new LinkedHashSet();
      this.destinationListener = new NavDestinationListener(this);
      sharedPrefsPersistence.addListener(this);
      // Listeners are registered through WeakReference, so this registration alone does not keep
      // the view model reachable.
      WeakReference networkReference = new WeakReference(this);
      networkMonitor.listeners.add(networkReference);
      WeakReference storageReference = new WeakReference(this);
      downloadStorageRequirementsChecker.listeners.add(storageReference);
   }

   public final void addBanner(BannerItem banner) {
      W_2 banners = this.banners;
      Set current = (Set)banners.d();
      if (current != null) {
         // The stored set is changed first, then replaced by a sorted copy of it.
         current.add(banner);
      }

      Set updated = (Set)banners.d();
      TreeSet sorted;
      if (updated != null) {
         Iterable items = (Iterable)updated;
         BannerComparator comparator = BannerComparator.INSTANCE;
         PrioritizedComparator prioritized = new PrioritizedComparator(2, comparator);
         // TreeSet drops items that compare as 0, so two banners ranked equal by the comparator
         // keep only one.
         sorted = new TreeSet(prioritized);
         CollectionUtils.toCollection(items, sorted);
      } else {
         sorted = null;
      }

      banners.j(sorted);
   }

   public final void removeBanner(long bannerId) {
      W_2 banners = this.banners;
      Set current = (Set)banners.d();
      if (current != null) {
         CollectionOps.filterInPlace((Iterable)current, new DrmCallback(5, bannerId), true);
      }

      banners.j(banners.d());
   }

   public final void showPaymentOverdueBanner() {
      PriceFormat kindText;
      resolveKind: {
         // Throws NullPointerException if the persistence field is null, even though the profile
         // lookup is static.
         this.sharedPrefsPersistence.getClass();
         UserProfile profile = SharedPrefsPersistence.getUserProfile();
         if (profile != null) {
            Subscription subscription = profile.getSubscription();
            if (subscription != null) {
               SubscriptionKind kind = subscription.getKind();
               if (kind != null) {
                  // Only the UNLIMITED kind puts the kind word into the message. Any other kind,
                  // or a missing profile, subscription or kind, uses the empty fallback.
                  if (kind != SubscriptionKind.UNLIMITED) {
                     kind = null;
                  }

                  if (kind != null) {
                     // The argument carries its own leading space, so the empty fallback leaves no
                     // extra space in the message.
                     kindText = new FormattedText(new PlainText(" "), kind.getUiStringResourceLowercase());
                     break resolveKind;
                  }
               }
            }
         }

         kindText = new PlainText("");
      }

      BannerMessage.Type type = BannerMessage.Type.PAYMENT_OVERDUE;
      // The message always gets exactly one argument, either the kind text or an empty PlainText.
      StringResource message = new StringResource(2132017851, Args.toList(new Object[]{kindText}));
      ActionLambda action = new ActionLambda(0, this);
      this.addBanner(new BannerItem(type, message, 2131099713, action, 40));
   }

   public final void showUrlBanner(String url) {
      if (url != null) {
         // Null or blank URLs do nothing, and the pending URL stays in preferences.
         if (StringUtils.isBlank(url)) {
            url = null;
         }

         if (url != null) {
            ShowDialogByIdsEvent dialog = new ShowDialogByIdsEvent(new StringResource(2132017462, null), new StringResource(2132017459, null), false, 2132017461, 2132017460, new MultiCaseLambda(this, 10, url));
            this.events.j(dialog);
            // Cleared only after the dialog is posted. A later onUrl(null) is ignored by
            // showUrlBanner.
            this.sharedPrefsPersistence.setPendingUrl(null);
         }
      }
   }

   @Override
   public void onCleared() {
      super.onCleared();
      SharedPrefsPersistence prefs = this.sharedPrefsPersistence;
      prefs.getClass();
      BindingAdapters.removeWeakReference(prefs.listeners, this);
      NetworkMonitor monitor = this.networkMonitor;
      monitor.getClass();
      BindingAdapters.removeWeakReference(monitor.listeners, this);
   }

   @Override
   public void onNetworkAvailable() {
      // The no-internet banner is removed by its type id once the network returns.
      this.removeBanner(BannerMessage.Type.NO_INTERNET.getId());
   }

   @Override
   public void onNetworkLost() {
      BannerMessage.Type type = BannerMessage.Type.NO_INTERNET;
      StringResource message = new StringResource(2132017752, null);
      // This banner has no action.
      this.addBanner(new BannerItem(type, message, android.R.color.black, null, 56));
   }

   @Override
   public void onProfileUpdated(UserProfile profile, boolean changed) {
      SubscriptionStatus status;
      Subscription subscription;
      if (profile != null && (subscription = profile.getSubscription()) != null) {
         status = subscription.getStatus();
      } else {
         status = null;
      }

      // status can be OVERDUE only when profile is non-null, so the dereference here cannot throw.
      // A null premium flag counts as no premium access.
      if (status == SubscriptionStatus.OVERDUE && !Intrinsics.areEqual(profile.getHasPremiumAccess(), Boolean.TRUE)) {
         if (!this.activeBannerIds.contains(BannerMessage.Type.PAYMENT_OVERDUE.getId())) {
            this.showPaymentOverdueBanner();
         }
      } else {
         // Any other state removes the overdue banner, including a missing profile or
         // subscription.
         this.removeBanner(BannerMessage.Type.PAYMENT_OVERDUE.getId());
      }
   }

   @Override
   public void onRefresh() {
   }

   @Override
   public void onStorageCheck(DownloadStorageRequirementsChecker.Scope scope) {
   }

   @Override
   public void onStorageResult(DownloadStorageRequirementsChecker.Scope scope, boolean insufficientStorage) {
      if (insufficientStorage) {
         // This dialog is cancelable, unlike the URL dialog.
         ShowDialogByIdsEvent dialog = new ShowDialogByIdsEvent(new StringResource(2132017797, null), new StringResource(2132017794, null), true, 2132017796, 2132017795, new ActionLambda(1, this));
         this.events.j(dialog);
      }
   }

   @Override
   public void onToggle(Boolean value) {
   }

   @Override
   public void onUrl(String url) {
      this.showUrlBanner(url);
   }

   public final void openPageViewer(PageViewerParams params) {
      // params must be non-null.
      Intrinsics.checkNotNullParameter(params, "params");
      OpenPageViewer event = new OpenPageViewer(params);
      this.events.j(event);
   }
}
