/*
 * Builds the entries of a notification settings screen. One entry opens the system's notification
 * settings page for this app when clicked. The other is a section switch whose starting position
 * comes from the stored user profile and whose toggles go to a DispatchLambda bound to this view
 * model. The stored profile is read once during construction, so the switch does not follow later
 * profile changes by itself.
 */
package app.notifications;

import app.contentsection.viewmodel.DispatchLambda;

import app.network.EventLiveData;
import app.network.StringResource;

import app.notification.NotificationHelper;

import app.persistence.SharedPrefsPersistence;

import app.ui.fragment.BaseViewModel;

import analytics.AnalyticsTracker;

import app.usecase.UpdateEmailNotificationsUseCase;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.quadevo.voxa.R;
import com.quadevo.voxa.data.models.UserProfile;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import myprofile.sections.ClickableItem;
import myprofile.sections.FieldSectionEntry;
import myprofile.sections.SwitchableItem;

public final class NotificationSettingsViewModel extends BaseViewModel {
    public final UpdateEmailNotificationsUseCase updateEmailMarketingUseCase;
    public final NotificationHelper voxaNotifications;
    /**
     * emailMarketingPreference below is this same EventLiveData instance, so observers of either
     * name receive the same events.
     */
    public final EventLiveData emailMarketingState;
    public final EventLiveData emailMarketingPreference;
    /**
     * Holds the push notifications row, built from the push title and subtitle, that opens the
     * system settings page.
     */
    public final FieldSectionEntry emailMarketingOptions;
    /**
     * Holds the notifications section switch built at the end of the constructor.
     */
    public final FieldSectionEntry pushOptions;
    public ArrayList sectionList;

    public NotificationSettingsViewModel(UpdateEmailNotificationsUseCase updateUserEmailMarketingPreferenceUseCase, AnalyticsTracker analyticsManager, NotificationHelper voxaNotificationManager) {
        super();
        Intrinsics.checkNotNullParameter(updateUserEmailMarketingPreferenceUseCase, "updateUserEmailMarketingPreferenceUseCase");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        Intrinsics.checkNotNullParameter(voxaNotificationManager, "voxaNotificationManager");

        this.updateEmailMarketingUseCase = updateUserEmailMarketingPreferenceUseCase;
        this.voxaNotifications = voxaNotificationManager;
        this.emailMarketingState = new EventLiveData();
        this.emailMarketingPreference = emailMarketingState;

        StringResource stringResource = new StringResource(R.string.manage_notifications_push_notifications_title, null);
        StringResource stringResource2 = new StringResource(R.string.manage_notifications_push_notifications_subtitle, null);
        // Push notifications are switched on and off in the system's settings for the app, which a
        // click on this row opens.
        ClickableItem clickableItem = new ClickableItem(() -> {
            Context context = voxaNotificationManager.appContext;
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity. EXTRA_APP_PACKAGE makes the settings screen open on this
            // app's own page.
            context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return Unit.INSTANCE;
        });
        FieldSectionEntry fieldSectionEntry = new FieldSectionEntry(stringResource, stringResource2, clickableItem);
        this.emailMarketingOptions = fieldSectionEntry;

        StringResource stringResource3 = new StringResource(R.string.manage_notifications_section_title, null);
        getProfileManager();
        UserProfile userProfile = SharedPrefsPersistence.getUserProfile();
        // With no stored profile the switch starts on; otherwise it shows the profile's
        // hasAcceptedNotifications value.
        boolean hasAcceptedNotifications = userProfile != null ? ((UserProfile) userProfile).getHasAcceptedNotifications() : true;

        // Toggling the switch calls this DispatchLambda, which holds a reference to this view
        // model.
        DispatchLambda dispatchLambda = new DispatchLambda(14, this);
        SwitchableItem switchableItem = new SwitchableItem(dispatchLambda, hasAcceptedNotifications);
        // The section entry has a title but no subtitle.
        FieldSectionEntry fieldSectionEntry2 = new FieldSectionEntry(stringResource3, null, switchableItem);
        this.pushOptions = fieldSectionEntry2;
    }
}
