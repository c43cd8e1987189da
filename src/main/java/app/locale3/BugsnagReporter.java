/*
 * Feeds Bugsnag with context about the signed-in user and the content being used. updateUser turns
 * a UserProfile into a nested "user" metadata map through buildMetadata. It writes that map, with
 * the user id and email, either onto a Configuration before Bugsnag starts or onto the running
 * client, and clearUser undoes both. sendBreadcrumb records manual breadcrumbs carrying a content
 * item's id, slug and type, and reportError sends a handled error with licence rights attached.
 * Instances keep their collaborators and three lazily computed values, while the static methods
 * use no instance state.
 */
package app.locale3;

import app.cache.VolatileMemoryCache;

import app.device.BatteryOptimizationManager;

import app.persistence.SharedPrefsPersistence;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Configuration;
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin;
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
    /** Set once the missing chapters of a paid title were reported, so the next attempts only leave breadcrumbs. */
    public boolean hasReportedNoChapters;

    /**
     * Immutable set of fully qualified exception class names, here holding a single one.
     */
    public static final Set ignoredExceptionClasses = SetsKt.setOf("android.app.ForegroundServiceStartNotAllowedException");
    public final Context context;
    public final SharedPrefsPersistence sharedPrefsPersistence;
    public final BugsnagOkHttpPlugin bugsnagOkHttpPlugin;
    public final BatteryOptimizationManager batteryOptimizationManager;
    public final VolatileMemoryCache volatileMemoryCache;
    public final SslProtocolChecker sslProtocolChecker;
    public final Lazy lazyDeviceInfo;
    public final Lazy lazyPackageInfo;
    public final Lazy lazyInstallerInfo;
    public boolean cachedInstallerKnown;
    public boolean cachedSideLoaded;
    public AppInstallSourceInfo installSourceInfo;
    public Boolean cachedTrialConsumed;

    /**
     * Each dependency is checked for null up front, so a missing one fails here with its parameter
     * name rather than later inside a report.
     */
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

        // The country of the mobile network the device is on; blank (no network) becomes
        // "unknown".
        this.lazyDeviceInfo = LazyKt.lazy(() -> {
            // getSystemService returns null when the service is unavailable, so a missing
            // TelephonyManager also ends as "unknown".
            TelephonyManager telephonyManager = appContext.getSystemService(TelephonyManager.class);
            String iso = telephonyManager != null ? telephonyManager.getNetworkCountryIso() : null;
            return iso == null || iso.isEmpty() ? "unknown" : iso;
        });
        // The initializer from LocaleTagProvider is obtained at construction but runs only on the
        // first read of the value, whose result is then cached. lazy's default mode is
        // synchronized, so concurrent first reads compute it once.
        this.lazyPackageInfo = LazyKt.lazy(LocaleTagProvider.INSTANCE.getSystemLocale());
        this.lazyInstallerInfo = LazyKt.lazy(LocaleTagProvider.INSTANCE.getAppLocale());
    }

    /**
     * Leaves a MANUAL breadcrumb whose metadata is the item's id, slug and type text plus every
     * entry of additionalDataMap. MapsKt.plus lets the right-hand map win, so an extra "id",
     * "slug" or "type" key replaces the item's own value, while extras {page=4} simply give a
     * four-key map. getType() must be non-null because toString is called on it.
     */
    public static void sendBreadcrumb(String breadcrumbName, ContentItem contentItem, Map additionalDataMap) {
        Intrinsics.checkNotNullParameter(contentItem, "contentItem");
        Intrinsics.checkNotNullParameter(additionalDataMap, "additionalDataMap");

        Pair[] pairs = new Pair[3];
        String id = contentItem.getId();
        String slug = contentItem.getSlug();
        ContentType type = contentItem.getType();

        pairs[0] = new Pair("id", id);
        pairs[1] = new Pair("slug", slug);
        String typeName = type.toString();
        pairs[2] = new Pair("type", typeName);

        Map pluesMap = MapsKt.plus(MapsKt.mapOf(pairs), additionalDataMap);
        Bugsnag.leaveBreadcrumb(breadcrumbName, pluesMap, BreadcrumbType.MANUAL);
    }

    /**
     * UserEventState writes the user and metadata onto the configuration that starts Bugsnag.
     * DynamicUserState writes them onto the running client. Any other state type does nothing.
     */
    public static void updateUser(UserState userState) {
        if (userState instanceof UserEventState) {
            UserEventState userEventState = (UserEventState) userState;
            UserProfile userProfile = userEventState.user;

            String userProfileId = userProfile.getId();
            String email = userProfile.getEmail();
            Configuration config = userEventState.config;

            // The null third argument leaves the user name unset, so only id and email are
            // reported.
            config.setUser(userProfileId, email, null);
            BugsnagMetadata metadata = buildMetadata(userProfile);

            // buildMetadata always sets section to "user"; Bugsnag warns about a null map.
            config.addMetadata(metadata.section, metadata.map);

        } else if (userState instanceof DynamicUserState) {
            UserProfile userProfile = ((DynamicUserState) userState).user;
            String userProfileId = userProfile.getId();
            String email = userProfile.getEmail();

            // The new user is stored first. Metadata is added only after it.
            Bugsnag.setUser(userProfileId, email, null);

            BugsnagMetadata metadata = buildMetadata(userProfile);
            Bugsnag.addMetadata(metadata.section, metadata.map);
        }
    }

    /** After logout errors are reported with no user and no "user" metadata. */
    public final void clearUser() {
        Bugsnag.setUser(null, null, null);
        // Removes the whole "user" section that updateUser fills, so none of the previous
        // profile's trial, store or subscription values stay on later errors.
        Bugsnag.clearMetadata("user");
    }

    /**
     * Builds a two-level map with is_trial_consumed, has_premium_access, store, and a nested
     * subscription map holding status, type, kind, interval, current_period_end and
     * cancel_at_period_end. Every key is always present, and missing data becomes a null value
     * rather than an absent key. A profile with no subscription yields six null subscription
     * entries, including cancel_at_period_end. A subscription whose cancelAtPeriodEnd is false
     * yields Boolean false instead.
     */
    public static final BugsnagMetadata buildMetadata(UserProfile profile) {
        Pair[] pairs = new Pair[4];

        Boolean isTrialConsumed = profile.isTrialConsumed();
        pairs[0] = new Pair("is_trial_consumed", isTrialConsumed);

        Boolean hasPremiumAccess = profile.getHasPremiumAccess();
        pairs[1] = new Pair("has_premium_access", hasPremiumAccess);

        Store store = profile.getStore();

        String storeName;
        if (store != null) {
            storeName = ((Store) store).getName();
        } else {
            storeName = null;
        }
        pairs[2] = new Pair("store", storeName);

        Pair[] subscriptionPairs = new Pair[6];
        // getSubscription is read again for each field below, and each read is null-checked on its
        // own. For status, type, kind and interval, a null enum also gives a null entry rather
        // than a toString call.
        Subscription subscription = profile.getSubscription();

        SubscriptionStatus status;
        String statusStr = null;
        if (subscription != null && (status = ((Subscription) subscription).getStatus()) != null) {
            statusStr = status.toString();
        }
        subscriptionPairs[0] = new Pair("status", statusStr);

        Subscription typeSubscription = profile.getSubscription();
        SubscriptionType type;
        String typeStr = null;
        if (typeSubscription != null && (type = ((Subscription) typeSubscription).getType()) != null) {
            typeStr = type.toString();
        }
        subscriptionPairs[1] = new Pair("type", typeStr);

        Subscription subKind = profile.getSubscription();
        SubscriptionKind kind;
        String kindStr = null;
        if (subKind != null && (kind = ((Subscription) subKind).getKind()) != null) {
            kindStr = kind.toString();
        }
        subscriptionPairs[2] = new Pair("kind", kindStr);

        Subscription subInterval = profile.getSubscription();
        SubscriptionInterval interval;
        String intervalStr = null;
        if (subInterval != null && (interval = ((Subscription) subInterval).getInterval()) != null) {
            intervalStr = interval.toString();
        }
        subscriptionPairs[3] = new Pair("interval", intervalStr);

        Subscription subPeriodEnd = profile.getSubscription();
        String periodEnd = null;
        if (subPeriodEnd != null) {
            periodEnd = ((Subscription) subPeriodEnd).getCurrentPeriodEnd();
        }
        subscriptionPairs[4] = new Pair("current_period_end", periodEnd);

        Subscription subCancelAtPeriodEnd = profile.getSubscription();
        Boolean cancelFlag = null;
        if (subCancelAtPeriodEnd != null) {
            cancelFlag = Boolean.valueOf(((Subscription) subCancelAtPeriodEnd).getCancelAtPeriodEnd());
        }
        subscriptionPairs[5] = new Pair("cancel_at_period_end", cancelFlag);

        // mapOf over pairs keeps insertion order, so the nested map lists its keys in the order
        // built above.
        Map map = MapsKt.mapOf(subscriptionPairs);
        pairs[3] = new Pair("subscription", map);

        Map resultMap = MapsKt.mapOf(pairs);
        return new BugsnagMetadata(resultMap);
    }

    /** Reports a licence or reader error with the licence's rights attached (DiagnosticsReporter kind 1). */
    public final void reportError(Throwable error, org.readium.r2.lcp.license.model.components.lcp.Rights rights) {
        // The DiagnosticsReporter instance is passed as Bugsnag's per-event callback for this
        // notify call only.
        com.bugsnag.android.Bugsnag.notify(error, new app.diagnostics2.DiagnosticsReporter(1, rights));
    }
}
