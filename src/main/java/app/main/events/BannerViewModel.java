/*
 * Holds the app-wide banner state and a one-shot event stream for the screen that observes it. The
 * constructor registers the instance with shared preferences, the network monitor and the offline
 * download controller, and onCleared undoes all three. Network loss and return add and remove the
 * no-internet banner, profile changes add or remove the payment-overdue banner, and storage or
 * pending-URL callbacks post dialog events. Banners sit in one set keyed by banner type id, so
 * each type shows at most once. NavDestinationListener flips the visibility flag and posts a
 * refresh event on each navigation change.
 */
package app.main.events;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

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

import app.usecase.LogoutUseCase;

import app.persistence.SharedPrefsListener;
import app.persistence.SharedPrefsPersistence;

import app.cache.VolatileMemoryCache;

import com.quadevo.voxa.data.models.PageViewerParams;
import com.quadevo.voxa.data.models.Subscription;
import com.quadevo.voxa.data.models.SubscriptionKind;
import com.quadevo.voxa.data.models.SubscriptionStatus;
import com.quadevo.voxa.data.models.UserProfile;
import com.quadevo.voxa.shared.utils.bannermessages.BannerMessage;
import com.quadevo.voxa.shared.utils.offline.Scope;

import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

public final class BannerViewModel extends ViewModel implements SharedPrefsListener, NetworkStateListener, DownloadStorageListener {
   /**
    * Banner type ids that onUserProfileChanged checks before it shows the payment-overdue banner.
    */
   public final LinkedHashSet<Long> activeBannerIds;
   public Job job;
   public final EventLiveData eventsLive;
   public final MutableLiveData<Set<BannerMessage>> banners;
   public final LogoutUseCase logoutUseCase;
   public final NavDestinationListener destinationListener;
   public final EventLiveData events;
   public final MutableLiveData<Boolean> bannerVisibleLive;
   public final NetworkMonitor networkMonitor;
   public final StoreLocaleManager localizationManager;
   public final AuthenticatedUrlLauncher webUrlBuilder;
   public final SharedPrefsPersistence sharedPrefsPersistence;
   public final VolatileMemoryCache volatileMemoryCache;
   public final MutableLiveData<Set<BannerMessage>> bannersLive;
   public final MutableLiveData<Boolean> bannerVisible;
   private final OfflineDownloadController downloadStorageRequirementsChecker;
   /** The report a playback failure saved for the feedback email, once MainActivity resumed. */
   public String diagnosticJson;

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
      this.downloadStorageRequirementsChecker = downloadStorageRequirementsChecker;
      this.logoutUseCase = logoutUseCase;
      this.networkMonitor = networkMonitor;
      this.localizationManager = localizationManager;
      this.volatileMemoryCache = volatileMemoryCache;
      EventLiveData events = new EventLiveData();
      this.events = events;
      // eventsLive, bannerVisibleLive and bannersLive are aliases of the same objects, so a value
      // set through either name reaches the same observers.
      this.eventsLive = events;
      Boolean visible = Boolean.TRUE;
      // Banners count as visible until the first destination change reports otherwise.
      MutableLiveData<Boolean> bannerVisible = new MutableLiveData<>(visible);
      this.bannerVisible = bannerVisible;
      this.bannerVisibleLive = bannerVisible;
      // Starts as an insertion-ordered set; addBanner replaces it with a TreeSet sorted by type
      // id, so the ordering only holds after the first add.
      MutableLiveData<Set<BannerMessage>> banners = new MutableLiveData<>(new LinkedHashSet<>());
      this.banners = banners;
      this.bannersLive = banners;
      this.activeBannerIds = new LinkedHashSet<>();
      // Holds a back-reference to this instance so its destination callbacks can write
      // bannerVisible and events.
      this.destinationListener = new NavDestinationListener(this);
      sharedPrefsPersistence.addListener(this);
      // The network monitor and download controller hold this instance through weak references, so
      // their lists do not keep the ViewModel reachable; onCleared removes those entries by
      // referent.
      WeakReference networkReference = new WeakReference(this);
      networkMonitor.listeners.add(networkReference);
      WeakReference storageReference = new WeakReference(this);
      downloadStorageRequirementsChecker.getListeners().add(storageReference);
   }

   /**
    * Replaces any banner of the same type, then republishes the set as a new TreeSet so observers
    * get a fresh instance. Example: a set holding a no-internet banner plus a new payment-overdue
    * banner ends up holding both, sorted by type id, while adding a second no-internet banner
    * swaps out the first. If the LiveData holds null, nothing is added and null is set again.
    */
   public final void addBanner(BannerMessage banner) {
      MutableLiveData<Set<BannerMessage>> banners = this.banners;
      Set<BannerMessage> current = banners.getValue();
      if (current != null) {
         // Removing by type id first keeps at most one banner per type in the set.
         current.removeIf(item -> item.getType().getId() == banner.getType().getId());
         current.add(banner);
      }

      Set<BannerMessage> updated = banners.getValue();
      TreeSet<BannerMessage> sorted;
      if (updated != null) {
         // Ordered by the banner type's id. TreeSet drops items that compare as 0, so two banners
         // of one type keep only one.
         Comparator<BannerMessage> comparator = Comparator.comparingLong(item -> item.getType().getId());
         sorted = new TreeSet<>(comparator);
         CollectionsKt.toCollection(updated, sorted);
      } else {
         sorted = null;
      }

      // LiveData requires setValue on the main thread, and it notifies observers even when the
      // content is unchanged.
      banners.setValue(sorted);
   }

   /**
    * Drops every banner whose type id equals bannerId, in place, then sets the same set instance
    * again so observers are notified; an id that matches no banner still triggers a notification.
    */
   public final void removeBanner(long bannerId) {
      MutableLiveData<Set<BannerMessage>> banners = this.banners;
      Set<BannerMessage> current = banners.getValue();
      if (current != null) {
         CollectionsKt.removeAll(current, item -> item.getType().getId() == bannerId);
      }

      banners.setValue(banners.getValue());
   }

   /**
    * Builds the payment-overdue banner, whose message takes one format argument. That argument is
    * a space plus the lowercase label of the subscription kind when the kind is UNLIMITED, and
    * empty text for any other kind or for a missing profile, subscription or kind. The banner's
    * action is BannerAction code 0, bound to this ViewModel.
    */
   public final void showPaymentOverdueBanner() {
      PriceFormat kindText;
      resolveKind: {
         this.sharedPrefsPersistence.getClass();
         UserProfile profile = SharedPrefsPersistence.getUserProfile();
         if (profile != null) {
            Subscription subscription = profile.getSubscription();
            if (subscription != null) {
               SubscriptionKind kind = subscription.getKind();
               if (kind != null) {
                  if (kind != SubscriptionKind.UNLIMITED) {
                     kind = null;
                  }

                  if (kind != null) {
                     kindText = new FormattedText(new PlainText(" "), kind.getUiStringResourceLowercase());
                     break resolveKind;
                  }
               }
            }
         }

         kindText = new PlainText("");
      }

      BannerMessage.Type type = BannerMessage.Type.PAYMENT_OVERDUE;
      StringResource message = new StringResource(2132017851, CollectionsKt.listOf(kindText));
      BannerAction action = new BannerAction(0, this, null);
      this.addBanner(new BannerMessage(type, message, 2131099713, action));
   }

   /**
    * Ignores a null or blank URL. Otherwise it posts a non-cancelable two-button dialog whose
    * positive action, BannerAction code 10, carries the URL, and then clears the pending URL
    * stored in preferences.
    */
   public final void showUrlBanner(String url) {
      if (url != null) {
         if (StringsKt.isBlank(url)) {
            url = null;
         }

         if (url != null) {
            ShowDialogByIdsEvent dialog = new ShowDialogByIdsEvent(new StringResource(2132017462, null), new StringResource(2132017459, null), false, 2132017461, 2132017460, new BannerAction(10, this, url));
            this.events.setValue(dialog);
            this.sharedPrefsPersistence.setPendingUrl(null);
         }
      }
   }

   @Override
   public void onCleared() {
      super.onCleared();
      SharedPrefsPersistence prefs = this.sharedPrefsPersistence;
      prefs.getClass();
      prefs.removeListener(this);
      NetworkMonitor monitor = this.networkMonitor;
      monitor.getClass();
      monitor.listeners.removeIf(reference -> ((WeakReference<?>) reference).get() == this);
      this.downloadStorageRequirementsChecker.getListeners().removeIf(reference -> ((WeakReference<?>) reference).get() == this);
   }

   @Override
   public void onNetworkAvailable() {
      // Clears the no-internet banner if present; if it is absent, observers are still notified.
      this.removeBanner(BannerMessage.Type.NO_INTERNET.getId());
   }

   @Override
   public void onNetworkLost() {
      // Adds the no-internet banner with a black color and no action; a repeated loss replaces the
      // existing banner rather than stacking a second one.
      BannerMessage.Type type = BannerMessage.Type.NO_INTERNET;
      StringResource message = new StringResource(2132017752, null);
      this.addBanner(new BannerMessage(type, message, android.R.color.black, null));
   }

   @Override
   public void onUserProfileChanged(UserProfile profile, boolean changed) {
      SubscriptionStatus status;
      Subscription subscription;
      if (profile != null && (subscription = profile.getSubscription()) != null) {
         status = subscription.getStatus();
      } else {
         status = null;
      }

      // A status of OVERDUE implies profile was non-null, so the premium-access read cannot hit
      // null.
      if (status == SubscriptionStatus.OVERDUE && !Intrinsics.areEqual(profile.getHasPremiumAccess(), Boolean.TRUE)) {
         if (!this.activeBannerIds.contains(BannerMessage.Type.PAYMENT_OVERDUE.getId())) {
            this.showPaymentOverdueBanner();
         }
      } else {
         this.removeBanner(BannerMessage.Type.PAYMENT_OVERDUE.getId());
      }
   }

   @Override
   public void onResumed() {
   }

   @Override
   public void onStorageCheck(Scope scope) {
   }

   @Override
   public void onStorageResult(Scope scope, boolean insufficientStorage) {
      // Only a storage shortage posts anything: a cancelable dialog whose positive action is
      // BannerAction code 1. The scope is not consulted.
      if (insufficientStorage) {
         ShowDialogByIdsEvent dialog = new ShowDialogByIdsEvent(new StringResource(2132017797, null), new StringResource(2132017794, null), true, 2132017796, 2132017795, new BannerAction(1, this, null));
         this.events.setValue(dialog);
      }
   }

   @Override
   public void onToggle(Boolean value) {
   }

   @Override
   public void onUrl(String url) {
      // Routes any reported URL through showUrlBanner, so null and blank values are dropped there.
      this.showUrlBanner(url);
   }

   public final void openPageViewer(PageViewerParams params) {
      // A null params fails this check before any event is posted.
      Intrinsics.checkNotNullParameter(params, "params");
      OpenPageViewer event = new OpenPageViewer(params);
      this.events.setValue(event);
   }

   /**
    * A page viewer's result (PageViewerFragment.onPageResult): the URL its page stopped at, handed
    * on to the activity as the event of a page left on its dismiss URL.
    */
   public final void handlePageResult(String url) {
      this.events.setValue(new WebviewRegexDismissEvent(url));
   }

   /**
    * Keeps the report that a playback failure saved ("diagnostic_json"; null when there is none)
    * for the feedback email about player errors. MainActivity hands it over on every resume.
    */
   public final void handleDiagnostic(String json) {
      this.diagnosticJson = json;
   }
}
