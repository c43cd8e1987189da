package app.cancelsubscription;

import Wb.EventListener;

import Sa.AnalyticsTracker;

import android.content.Context;

import androidx.lifecycle.W_2;

import app.billing.SubscriptionManager;

import app.notification.NotificationChannelConfig;
import app.notification.NotificationHelper;

import O9.CloseSheet;
import O9.DialogEvent;
import O9.NavigateBack;
import O9.OpenLink;
import O9.PlanChangeHandler;
import O9.PurchaseErrorHandler;
import O9.SubscriptionDialogFragment;
import O9.SubscriptionSelected;

import Zb.Unit;

import c2.K;

import com.quadevo.voxa.R;
import com.quadevo.voxa.core.cancelsubscription.CancelSubscriptionFragment;
import com.quadevo.voxa.core.player.playerservice.PlayerService;
import com.quadevo.voxa.core.playerinactivitynotice.InactivityNoticeBottomSheetContentModel;
import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.shared.utils.notification.VoxaNotificationManager$PredefinedNotifications;

import a3.s_2;

/**
 * One listener class for three targets. kind picks the branch and the types that target and event
 * are cast to, so a kind paired with the wrong target or event throws ClassCastException.
 */
public final class EventDispatcher implements EventListener {
    public final int kind;
    public final Object target;

    public EventDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kind 0: the target is a CancelSubscriptionFragment. Only ChangeSubscriptionPlan
            // starts a fetch; any other CancelSubscriptionEvent is ignored.
            case 0:
                hb.d_2.G((CancelSubscriptionEvent) obj, "event");
                if (obj instanceof ChangeSubscriptionPlan) {
                    CancelSubscriptionFragment cancelSubscriptionFragment = (CancelSubscriptionFragment) this.target;
                    ChangeSubscriptionPlan changeSubscriptionPlan = (ChangeSubscriptionPlan) obj;
                    ((SubscriptionManager) cancelSubscriptionFragment.profileViewModel.getValue()).fetchCustomerInfoForOption(changeSubscriptionPlan.subscriptionOption, new PurchaseChangeHandler(cancelSubscriptionFragment, changeSubscriptionPlan.subscriptionOption), PurchaseErrorReporter.ONE);
                    return;
                }
                return;
            // Kind 1: the target is a SubscriptionDialogFragment. DialogEvent subtypes not matched
            // below do nothing.
            case 1:
                hb.d_2.G((DialogEvent) obj, "event");
                if (obj instanceof SubscriptionSelected) {
                    SubscriptionDialogFragment subscriptionDialogFragment = (SubscriptionDialogFragment) this.target;
                    SubscriptionSelected subscriptionSelected = (SubscriptionSelected) obj;
                    ((SubscriptionManager) subscriptionDialogFragment.serviceLazy.getValue()).fetchCustomerInfoForOption(subscriptionSelected.subscriptionOption, new PlanChangeHandler(subscriptionDialogFragment, subscriptionSelected.subscriptionOption), PurchaseErrorHandler.REPORT);
                    return;
                } else if (obj instanceof NavigateBack) {
                    SubscriptionDialogFragment subscriptionDialogFragment2 = (SubscriptionDialogFragment) this.target;
                    s_2 findNavController = hb.d_2.Q0(subscriptionDialogFragment2);
                    // The nav controller may be null. The dialog is dismissed either way, so back
                    // always closes it.
                    if (findNavController != null) {
                        hb.f_2.J0(findNavController, R.id.action_open_free_audiobooks, null);
                    }
                    subscriptionDialogFragment2.dismiss();
                    return;
                } else if (obj instanceof OpenLink) {
                    Context context = ((SubscriptionDialogFragment) this.target).getContext();
                    // getContext is null once the fragment is detached, and the link is then
                    // dropped without notice.
                    if (context != null) {
                        hb.f_2.t0(context, ((OpenLink) obj).url);
                        return;
                    }
                    return;
                } else if (obj instanceof CloseSheet) {
                    ((SubscriptionDialogFragment) this.target).dismiss();
                    return;
                } else {
                    return;
                }
            // Any other kind: the target is a PlayerService and the event is Unit.
            default:
                hb.d_2.G((Unit) obj, "event");
                PlayerService playerService = (PlayerService) this.target;
                ContentItem contentItem = playerService.currentItem;
                // This acts only while an item is loaded and the player is set to play. A paused
                // player is left alone.
                if (contentItem != null && ((K) playerService.getExoPlayer()).getPlayWhenReady()) {
                    ((W_2) playerService.sessionLength).j(new InactivityNoticeBottomSheetContentModel(contentItem.getImage(), contentItem.getSavedImageFileName()));
                    NotificationHelper downloadManager = playerService.getDownloadManager();
                    String string = playerService.getString(R.string.autopause_playback_inactivity_title);
                    String string2 = playerService.getString(R.string.autopause_playback_inactivity_desc);
                    hb.d_2.F(string2, "getString(...)");
                    // If the inactivity channel config is missing, this throws after the sheet
                    // model was posted. Playback is then not paused and no analytics event is
                    // sent.
                    NotificationChannelConfig notificationChannelConfig = (NotificationChannelConfig) playerService.getDownloadManager().channelConfigs.get("voxa_playback_inactivity_channel");
                    if (notificationChannelConfig != null) {
                        NotificationHelper.showNotification(downloadManager, string, string2, notificationChannelConfig, VoxaNotificationManager$PredefinedNotifications.PlaybackInactivityNotification.getNotificationId());
                        ((S1.i_2) playerService.getExoPlayer()).pause();
                        AnalyticsTracker analyticsTracker = (AnalyticsTracker) playerService.contentRepository.getValue();
                        AnalyticsTracker.trackEvent(analyticsTracker, analyticsTracker.defaultPlatforms, "AUDIOBOOK_AUTOPAUSE_INACTIVITY");
                        com.bugsnag.android.k_2.c("audiobook_autopause_inactivity");
                        return;
                    }
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                return;
        }
    }
}
