/*
 * Routes events to a target chosen by kind. Kind 0 treats the target as a
 * CancelSubscriptionFragment and handles plan changes. Kind 1 treats it as a
 * SubscriptionDialogFragment and handles selection, back navigation, links and closing. Any other
 * kind treats it as a PlayerService and runs an inactivity auto-pause. Plan changes and selections
 * both call SubscriptionManager.fetchCustomerInfoForOption with a success handler that keeps the
 * fragment and option, plus an error reporter.
 */
package app.cancelsubscription;

import events.EventHandler;

import analytics.AnalyticsTracker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.Player;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.billing.SubscriptionManager;

import app.notification.NotificationChannelConfig;
import app.notification.NotificationHelper;

import app.reader.suspend.CloseSheet;
import app.reader.suspend.DialogEvent;
import app.reader.suspend.NavigateBack;
import app.reader.suspend.OpenLink;
import app.reader.suspend.SubscriptionDialogFragment;
import app.reader.suspend.SubscriptionSelected;
import app.ui2.PurchaseErrorHandler;

import com.bugsnag.android.Bugsnag;

import com.quadevo.voxa.R;
import com.quadevo.voxa.core.cancelsubscription.CancelSubscriptionFragment;
import com.quadevo.voxa.core.player.playerservice.PlayerService;
import com.quadevo.voxa.core.playerinactivitynotice.InactivityNoticeBottomSheetContentModel;
import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.shared.utils.notification.PredefinedNotifications;

import kotlin.Unit;

public final class EventDispatcher implements EventHandler {
    /**
     * Picks the branch in onEvent and so decides how target and the event are cast; a kind that
     * does not match the target's real type fails with ClassCastException on the first event.
     */
    public final int kind;
    public final Object target;

    public EventDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onEvent(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast runs before the null check, so a wrong event type throws
                // ClassCastException and a null event throws from the check. Events other than
                // ChangeSubscriptionPlan are ignored.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CancelSubscriptionEvent) obj, "event");
                if (obj instanceof ChangeSubscriptionPlan) {
                    // Customer info is fetched for the chosen option first; PurchaseChangeHandler
                    // gets the fragment and option for the follow-up, and PurchaseErrorReporter
                    // receives failures.
                    CancelSubscriptionFragment cancelSubscriptionFragment = (CancelSubscriptionFragment) this.target;
                    ChangeSubscriptionPlan changeSubscriptionPlan = (ChangeSubscriptionPlan) obj;
                    ((SubscriptionManager) cancelSubscriptionFragment.profileViewModel.getValue()).fetchCustomerInfoForOption(changeSubscriptionPlan.subscriptionOption, new PurchaseChangeHandler(cancelSubscriptionFragment, changeSubscriptionPlan.subscriptionOption), PurchaseErrorReporter.INSTANCE);
                    return;
                }
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((DialogEvent) obj, "event");
                if (obj instanceof SubscriptionSelected) {
                    SubscriptionDialogFragment subscriptionDialogFragment = (SubscriptionDialogFragment) this.target;
                    SubscriptionSelected subscriptionSelected = (SubscriptionSelected) obj;
                    ((SubscriptionManager) subscriptionDialogFragment.serviceLazy.getValue()).fetchCustomerInfoForOption(subscriptionSelected.subscriptionOption, new app.ui2.PurchaseChangeHandler(subscriptionDialogFragment, subscriptionSelected.subscriptionOption), PurchaseErrorHandler.REPORT);
                    return;
                } else if (obj instanceof NavigateBack) {
                    SubscriptionDialogFragment subscriptionDialogFragment2 = (SubscriptionDialogFragment) this.target;
                    NavController findNavController;
                    // findNavController throws IllegalStateException when the fragment has no
                    // NavController. It is caught so the dialog is still dismissed below, just
                    // without navigating.
                    try {
                        findNavController = NavHostFragment.findNavController(subscriptionDialogFragment2);
                    } catch (IllegalStateException e) {
                        findNavController = null;
                    }
                    if (findNavController != null) {
                        findNavController.navigate(R.id.action_open_free_audiobooks, null);
                    }
                    subscriptionDialogFragment2.dismiss();
                    return;
                } else if (obj instanceof OpenLink) {
                    // getContext returns null once the fragment is detached; the link is then
                    // dropped instead of starting an ACTION_VIEW activity.
                    Context context = ((SubscriptionDialogFragment) this.target).getContext();
                    if (context != null) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((OpenLink) obj).url)));
                        return;
                    }
                    return;
                } else if (obj instanceof CloseSheet) {
                    ((SubscriptionDialogFragment) this.target).dismiss();
                    return;
                } else {
                    return;
                }
            default:
                // The event here is a Unit tick. Nothing happens unless there is a current item
                // and the player is set to play when ready, so a paused or empty player is left
                // alone. When both hold, a bottom-sheet model built from the item's image and
                // saved image file name is posted to sessionLength; setValue on MutableLiveData
                // must run on the main thread.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Unit) obj, "event");
                PlayerService playerService = (PlayerService) this.target;
                ContentItem contentItem = playerService.currentItem;
                if (contentItem != null && ((Player) playerService.getExoPlayer()).getPlayWhenReady()) {
                    ((MutableLiveData) playerService.sessionLength).setValue(new InactivityNoticeBottomSheetContentModel(contentItem.getImage(), contentItem.getSavedImageFileName()));
                    NotificationHelper downloadManager = playerService.getDownloadManager();
                    String string = playerService.getString(R.string.autopause_playback_inactivity_title);
                    String string2 = playerService.getString(R.string.autopause_playback_inactivity_desc);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    // The channel config is looked up by a fixed key. If it is absent,
                    // IllegalArgumentException is thrown before the notification, pause, analytics
                    // event or breadcrumb.
                    NotificationChannelConfig notificationChannelConfig = (NotificationChannelConfig) playerService.getDownloadManager().channelConfigs.get("voxa_playback_inactivity_channel");
                    if (notificationChannelConfig != null) {
                        // The steps run in order: notify the user, pause playback, send
                        // AUDIOBOOK_AUTOPAUSE_INACTIVITY to the tracker's default platforms, then
                        // leave a Bugsnag breadcrumb.
                        NotificationHelper.showNotification(downloadManager, string, string2, notificationChannelConfig, PredefinedNotifications.PlaybackInactivityNotification.getNotificationId());
                        ((Player) playerService.getExoPlayer()).pause();
                        AnalyticsTracker analyticsTracker = playerService.getAnalytics();
                        AnalyticsTracker.dispatchNoParams(analyticsTracker, analyticsTracker.defaultPlatforms, "AUDIOBOOK_AUTOPAUSE_INACTIVITY");
                        Bugsnag.leaveBreadcrumb("audiobook_autopause_inactivity");
                        return;
                    }
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                return;
        }
    }
}
