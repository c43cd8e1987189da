package app.locale3;

import app.cache.VolatileMemoryCache;

import app.coroutines.ContinuationUtils;

import app.core.LazyValue;
import app.core.Pair2;

import app.device.BatteryOptimizationManager;

import app.collections.MapsKt;

import app.dispatch.BindingAdapters;

import app.persistence.SharedPrefsPersistence;

import app.reporting.ReportEvent;

import app.telemetry.BugsnagOkHttpPlugin;
import app.telemetry.encoders.TextUtils2;

import app.ui2.SwitchLambda;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.j1_2;
import com.bugsnag.android.k1_2;
import com.bugsnag.android.n_2;
import com.bugsnag.android.q_2;
import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.data.models.ContentType;
import com.quadevo.voxa.data.models.Store;
import com.quadevo.voxa.data.models.Subscription;
import com.quadevo.voxa.data.models.SubscriptionInterval;
import com.quadevo.voxa.data.models.SubscriptionKind;
import com.quadevo.voxa.data.models.SubscriptionStatus;
import com.quadevo.voxa.data.models.SubscriptionType;
import com.quadevo.voxa.data.models.UserProfile;

import java.util.Map;
import java.util.Set;



public final class BugsnagReporter {
    /**
     * The class is named as a string, so no reference to the class is needed. That class exists
     * only on Android 12 and later.
     */
    public static final Set ignoredExceptionClasses = ContinuationUtils.setOf("android.app.ForegroundServiceStartNotAllowedException");
    public final Context context;
    public final SharedPrefsPersistence sharedPrefsPersistence;
    public final BugsnagOkHttpPlugin bugsnagOkHttpPlugin;
    public final BatteryOptimizationManager batteryOptimizationManager;
    public final VolatileMemoryCache volatileMemoryCache;
    public final SslProtocolChecker sslProtocolChecker;
    public final LazyValue lazyDeviceInfo;
    public final LazyValue lazyPackageInfo;
    public final LazyValue lazyInstallerInfo;
    public boolean cachedInstallerKnown;
    public boolean cachedSideLoaded;
    public TextUtils2 installSourceInfo;
    public Boolean cachedTrialConsumed;

    public BugsnagReporter(Context appContext, SharedPrefsPersistence sharedPrefsPersistence, BugsnagOkHttpPlugin bugsnagOkHttpPlugin, BatteryOptimizationManager batteryOptimizationManager, VolatileMemoryCache volatileMemoryCache, SslProtocolChecker sslProtocolChecker) {
        super();

        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(sharedPrefsPersistence, "sharedPrefsPersistence");
        Intrinsics.checkNotNullParameter(bugsnagOkHttpPlugin, "bugsnagOkHttpPlugin");
        Intrinsics.checkNotNullParameter(batteryOptimizationManager, "batteryOptimizationManager");
        Intrinsics.checkNotNullParameter(volatileMemoryCache, "volatileMemoryCache");
        Intrinsics.checkNotNullParameter(sslProtocolChecker, "sslProtocolChecker");

        this.context = appContext;
        this.sharedPrefsPersistence = sharedPrefsPersistence;
        this.bugsnagOkHttpPlugin = bugsnagOkHttpPlugin;
        this.batteryOptimizationManager = batteryOptimizationManager;
        this.volatileMemoryCache = volatileMemoryCache;
        this.sslProtocolChecker = sslProtocolChecker;

        SwitchLambda switchLambda = new SwitchLambda(24, this);
        this.lazyDeviceInfo = BindingAdapters.lazy(switchLambda);
        this.lazyPackageInfo = BindingAdapters.lazy(KeyStatusListener.PACKAGE_INFO);
        this.lazyInstallerInfo = BindingAdapters.lazy(KeyStatusListener.INSTALLER_INFO);
    }

    /**
     * Records a MANUAL breadcrumb carrying the item's id, slug and type. additionalDataMap is
     * merged into the same map.
     */
    public static void sendBreadcrumb(String breadcrumbName, ContentItem contentItem, Map additionalDataMap) {
        Intrinsics.checkNotNullParameter(contentItem, "contentItem");
        Intrinsics.checkNotNullParameter(additionalDataMap, "additionalDataMap");

        Pair2[] pairs = new Pair2[3];
        String id = contentItem.getId();
        String slug = contentItem.getSlug();
        ContentType type = contentItem.getType();

        pairs[0] = new Pair2("id", id);
        pairs[1] = new Pair2("slug", slug);
        // The content type must be non-null, or toString throws.
        String typeName = type.toString();
        pairs[2] = new Pair2("type", typeName);

        Map pluesMap = MapsKt.plusMap(MapsKt.mapOf(pairs), additionalDataMap);
        com.bugsnag.android.k_2.b(BreadcrumbType.MANUAL, breadcrumbName, pluesMap);
    }

    /**
     * UserEventState writes the user and metadata onto one event's client. DynamicUserState writes
     * them onto the global client. Any other state type does nothing.
     */
    public static void updateUser(TextBinder userState) {
        if (userState instanceof UserEventState) {
            UserEventState userEventState = (UserEventState) userState;
            UserProfile userProfile = userEventState.user;

            // The profile must be non-null; its id and email become the reported user.
            String userProfileId = userProfile.getId();
            String email = userProfile.getEmail();
            ReportEvent event = userEventState.event;

            q_2 client = (q_2) event.client;

            j1_2 user = new j1_2(userProfileId, email, null);
            client.a = user;
            BugsnagMetadata metadata = buildMetadata(userProfile);

            String section = metadata.section;
            Map map = metadata.map;
            // buildMetadata always sets section to "user", so in practice only a null map leads to
            // the warning.
            if (section != null && map != null) {
                q_2 clientMetadata = (q_2) event.client;

                clientMetadata.c.a(section, map);
            } else {
                event.logWarning("addMetadata");
            }

        } else if (userState instanceof DynamicUserState) {
            UserProfile userProfile = ((DynamicUserState) userState).user;
            String userProfileId = userProfile.getId();
            String email = userProfile.getEmail();

            n_2 bugsnag = com.bugsnag.android.k_2.a();

            j1_2 user = new j1_2(userProfileId, email, null);
            k1_2 client = bugsnag.g;

            // The new user is stored first, then a() runs. Metadata is added only after both.
            client.C = user;
            client.a();

            BugsnagMetadata metadata = buildMetadata(userProfile);
            n_2 bugsnagMetadata = com.bugsnag.android.k_2.a();

            String section = metadata.section;
            Map map = metadata.map;

            if (section != null && map != null) {
                bugsnagMetadata.b.a(section, map);
                // Returning here keeps the warning for the case where section or map is null.
                return;
            }
            bugsnagMetadata.c("addMetadata");
        }
    }

    /**
     * Builds the "user" metadata. It holds is_trial_consumed, has_premium_access, store, and a
     * nested "subscription" map with six keys. For example, a profile with no subscription yields
     * six keys, all null.
     */
    public static final BugsnagMetadata buildMetadata(UserProfile profile) {
        Pair2[] pairs = new Pair2[4];

        Boolean isTrialConsumed = profile.isTrialConsumed();
        pairs[0] = new Pair2("is_trial_consumed", isTrialConsumed);

        Boolean hasPremiumAccess = profile.getHasPremiumAccess();
        pairs[1] = new Pair2("has_premium_access", hasPremiumAccess);

        Store store = profile.getStore();

        String storeName;
        if (store != null) {
            // A profile without a store reports a null store name.
            storeName = ((Store) store).getName();
        } else {
            storeName = null;
        }
        pairs[2] = new Pair2("store", storeName);

        Pair2[] subscriptionPairs = new Pair2[6];
        Subscription subscription = profile.getSubscription();

        SubscriptionStatus status;
        String statusStr = null;
        // Each subscription field reads getSubscription again. A null subscription or a null field
        // gives null, but every pair is still built.
        if (subscription != null && (status = ((Subscription) subscription).getStatus()) != null) {
            statusStr = status.toString();
        }
        subscriptionPairs[0] = new Pair2("status", statusStr);

        Subscription typeSubscription = profile.getSubscription();
        SubscriptionType type;
        String typeStr = null;
        if (typeSubscription != null && (type = ((Subscription) typeSubscription).getType()) != null) {
            typeStr = type.toString();
        }
        subscriptionPairs[1] = new Pair2("type", typeStr);

        Subscription subKind = profile.getSubscription();
        SubscriptionKind kind;
        String kindStr = null;
        if (subKind != null && (kind = ((Subscription) subKind).getKind()) != null) {
            kindStr = kind.toString();
        }
        subscriptionPairs[2] = new Pair2("kind", kindStr);

        Subscription subInterval = profile.getSubscription();
        SubscriptionInterval interval;
        String intervalStr = null;
        if (subInterval != null && (interval = ((Subscription) subInterval).getInterval()) != null) {
            intervalStr = interval.toString();
        }
        subscriptionPairs[3] = new Pair2("interval", intervalStr);

        Subscription subPeriodEnd = profile.getSubscription();
        String periodEnd = null;
        if (subPeriodEnd != null) {
            // current_period_end is passed through as the string the subscription returns, without
            // conversion.
            periodEnd = ((Subscription) subPeriodEnd).getCurrentPeriodEnd();
        }
        subscriptionPairs[4] = new Pair2("current_period_end", periodEnd);

        Subscription subCancelAtPeriodEnd = profile.getSubscription();
        Boolean cancelFlag = null;
        if (subCancelAtPeriodEnd != null) {
            // The flag is boxed from a primitive, so it is null only when there is no
            // subscription.
            cancelFlag = Boolean.valueOf(((Subscription) subCancelAtPeriodEnd).getCancelAtPeriodEnd());
        }
        subscriptionPairs[5] = new Pair2("cancel_at_period_end", cancelFlag);

        Map map = MapsKt.mapOf(subscriptionPairs);
        pairs[3] = new Pair2("subscription", map);

        Map resultMap = MapsKt.mapOf(pairs);
        return new BugsnagMetadata(resultMap);
    }
}
