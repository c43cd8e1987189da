/*
 * Builds and posts app notifications, manages their channels, checks the notification permission
 * and cancels notifications named by action intents. The constructor fixes four channel
 * configurations keyed by channel id. showNotification creates the chosen channel before posting,
 * because on API 26 and above a notification needs an existing channel. areNotificationsEnabled
 * later looks for the promotions channel among those the system holds. The NotificationManager is
 * fetched lazily and shared by every method except createNotificationChannel, which asks the
 * context directly. The permission check combines the runtime grant with a rationale flag read
 * through Hawk.
 */
package app.notification;

import app.persistence.SharedPrefsPersistence;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.quadevo.voxa.core.MainActivity;
import com.quadevo.voxa.shared.utils.notification.NotificationChannelCreationMethod;
import com.quadevo.voxa.shared.utils.notification.PredefinedNotifications;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helper class for managing notifications.
 */
public final class NotificationHelper {

    public final Context appContext;

    public final SharedPrefsPersistence sharedPrefsPersistence;

    /**
     * Resolves the system NotificationManager on first access through getNotificationManager and
     * reuses it afterwards.
     */
    public final Lazy notificationManagerLazy;

    /**
     * Next id to use for a notification; starts after the last predefined notification id.
     */
    public final AtomicInteger nextNotificationId;

    /**
     * Map of notification channel configurations indexed by their IDs.
     */
    public final Map channelConfigs;

    /**
     * Constructs a new [NotificationHelper] instance.
     *
     * @param appContext The application context.
     * @param sharedPrefsPersistence SharedPrefsPersistence instance for storing user preferences.
     */
    public NotificationHelper(final Context appContext, final SharedPrefsPersistence sharedPrefsPersistence) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(sharedPrefsPersistence, "sharedPrefsPersistence");
        this.appContext = appContext;
        this.sharedPrefsPersistence = sharedPrefsPersistence;
        this.notificationManagerLazy = LazyKt.lazy(() -> appContext.getSystemService(NotificationManager.class));
        // Holds four entries, one per channel. Each pair's key equals the channel id of its
        // config, so a lookup by channel id finds the matching config.
        Pair[] pair2Array = new Pair[4];
        final String string = appContext.getString(2132017834);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The first two channels use the CLEVERTAP creation method and the last two use NATIVE.
        // Their importance values are 3, 5, 4 and 4, in order.
        final NotificationChannelCreationMethod notificationChannelCreationMethod = NotificationChannelCreationMethod.CLEVERTAP;
        final NotificationChannelConfig notificationChannelConfig = new NotificationChannelConfig(
                "other",
                string,
                3,
                notificationChannelCreationMethod);
        pair2Array[0] = new Pair("other", notificationChannelConfig);
        final String string2 = appContext.getString(2132017866);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        final NotificationChannelConfig notificationChannelConfig2 = new NotificationChannelConfig(
                "promotions",
                string2,
                5,
                notificationChannelCreationMethod);
        pair2Array[1] = new Pair("promotions", notificationChannelConfig2);
        final String string3 = appContext.getString(2132017853);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        final NotificationChannelCreationMethod notificationChannelCreationMethod2 = NotificationChannelCreationMethod.NATIVE;
        final NotificationChannelConfig notificationChannelConfig3 = new NotificationChannelConfig(
                "voxa_playback_inactivity_channel",
                string3,
                4,
                notificationChannelCreationMethod2);
        pair2Array[2] = new Pair("voxa_playback_inactivity_channel", notificationChannelConfig3);
        final String string4 = appContext.getString(2132017352);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        final NotificationChannelConfig notificationChannelConfig4 = new NotificationChannelConfig(
                "consumption_limit_alerts",
                string4,
                4,
                notificationChannelCreationMethod2);
        pair2Array[3] = new Pair("consumption_limit_alerts", notificationChannelConfig4);
        this.channelConfigs = MapsKt.mapOf(pair2Array);
        PredefinedNotifications.Companion.getClass();
        // Ids for other notifications start one past the id of the last PredefinedNotifications
        // constant; for example, a last id of 10 gives 11. They avoid the predefined ids only
        // while that last constant carries the highest id.
        this.nextNotificationId = new AtomicInteger(
                ((PredefinedNotifications) ArraysKt.last(
                        PredefinedNotifications.values())
                ).getNotificationId() + 1);
    }

    /**
     * Posts a notification under id i with title str and body str2 on the given channel, creating
     * the channel first. Tapping it opens MainActivity, and auto-cancel removes it afterwards.
     */
    public static void showNotification(NotificationHelper notificationHelper, String str, String str2, NotificationChannelConfig notificationChannelConfig, int i) {
        Intent intent = new Intent(notificationHelper.appContext, MainActivity.class);
        // Picks a random request code from 0 to 999999, so the PendingIntents built by separate
        // calls are likely to be distinct rather than merged.
        int requestCode = (int) (Math.random() * ((double) 1000000));
        notificationHelper.getClass();
        Intrinsics.checkNotNullParameter(str2, "messageBody");
        // Creates the channel before building the notification, so posting works even when the
        // channel did not yet exist on the device.
        notificationHelper.createNotificationChannel(notificationChannelConfig);
        intent.addFlags(67108864);
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationHelper.appContext, notificationChannelConfig.channelId);
        builder.setSmallIcon(2131231116);
        builder.setContentTitle(str);
        builder.setContentText(str2);
        builder.setAutoCancel(true);
        builder.setSound(defaultUri);
        builder.setContentIntent(PendingIntent.getActivity(notificationHelper.appContext, requestCode, intent, 1140850688));
        // Posting with an id that is already shown replaces that notification instead of adding a
        // second one.
        notificationHelper.getNotificationManager().notify(i, builder.build());
    }

    /**
     * On API 26 and above, notifications count as enabled only when the app-level switch is on and
     * the promotions channel exists on the device with a non-zero importance; if that channel was
     * never created, the result is false. Below API 26 only the app-level switch is checked.
     */
    public final boolean areNotificationsEnabled() {
        if (Build.VERSION.SDK_INT >= 26) {
            if (getNotificationManager().areNotificationsEnabled()) {
                NotificationChannelConfig promotionsConfig = (NotificationChannelConfig) this.channelConfigs.get("promotions");
                if (promotionsConfig != null) {
                    List<NotificationChannel> notificationChannels = getNotificationManager().getNotificationChannels();
                    NotificationChannel promotionsChannel = null;
                    // Searches the app's registered channels in order and stops at the first id
                    // match.
                    for (NotificationChannel channel : notificationChannels) {
                        if (Intrinsics.areEqual(channel.getId(), promotionsConfig.channelId)) {
                            promotionsChannel = channel;
                            break;
                        }
                    }
                    return promotionsChannel != null && promotionsChannel.getImportance() != 0;
                }
            }
            return false;
        }
        return getNotificationManager().areNotificationsEnabled();
    }

    /**
     * Does nothing below API 26, where channels do not exist. Creating a channel whose id already
     * exists does not add a second channel; the platform keeps the existing one.
     */
    public final void createNotificationChannel(final NotificationChannelConfig channelConfig) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel;
            NotificationManager systemService = this.appContext.getSystemService(NotificationManager.class);
            notificationChannel = new NotificationChannel(
                    channelConfig.channelId,
                    channelConfig.channelName,
                    channelConfig.importance);
            String channelDescription = channelConfig.channelDescription;
            // Sets the description only when one is present; configs built by this class's
            // constructor have none.
            if (channelDescription != null) {
                notificationChannel.setDescription(channelDescription);
            }
            if (systemService != null) {
                systemService.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Cancels a notification named by an action intent, on API 31 and above only. The id is read
     * only when an actionId extra is present. For example, extras actionId="reply" and
     * notificationId=7 with no autoCancel cancel notification 7. autoCancel=false or a missing id
     * (default -1) leaves the notification shown.
     */
    public final void cancelNotificationFromIntent(final Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (Build.VERSION.SDK_INT >= 31) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                String actionId = extras.getString("actionId");
                boolean autoCancel = true;
                int notificationId;
                if (actionId != null) {
                    autoCancel = extras.getBoolean("autoCancel", true);
                    notificationId = extras.getInt("notificationId", -1);
                } else {
                    notificationId = -1;
                }
                if (autoCancel && notificationId > -1) {
                    this.getNotificationManager().cancel(notificationId);
                }
            }
        }
    }

    /**
     * Returns the shared manager, created on the first call; later calls return the same instance.
     */
    public final NotificationManager getNotificationManager() {
        return (NotificationManager) this.notificationManagerLazy.getValue();
    }

    /**
     * Asks the system for the notification permission through the activity's launcher. Below API
     * 33 notifications need no permission, so nothing is asked.
     */
    public final void requestPermission(Activity activity, ActivityResultLauncher<String> launcher) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (Build.VERSION.SDK_INT >= 33) {
            launcher.launch("android.permission.POST_NOTIFICATIONS");
        }
    }

    /**
     * Returns true only on API 33 and above, when the permission is not granted and the stored
     * rationale flag is not TRUE. A flag that was never stored reads as null, which also yields
     * true.
     */
    public final boolean shouldRequestNotificationPermission() {
        if (!(Build.VERSION.SDK_INT >= 33)) {
            return false;
        }
        // Permission already granted
        if (ContextCompat.checkSelfPermission(this.appContext, "android.permission.POST_NOTIFICATIONS") == 0) {
            return false;
        }
        final SharedPrefsPersistence sharedPrefsPersistence = this.sharedPrefsPersistence;
        sharedPrefsPersistence.getClass();
        return !Intrinsics.areEqual(
                (Boolean) Hawk.get("notification_permission_rationale_accepted"),
                Boolean.TRUE);
    }
}
