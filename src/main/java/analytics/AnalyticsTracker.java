/*
 * Routes analytics events and user properties to backends registered by AnalyticsPlatformName.
 * Each log method builds a list of key-value pairs and hands it to dispatch, which gives every
 * target registration the event, first its sink and then its platform. Events for the default
 * platforms also get a store pair appended. lastPushEnabled holds the push state last reported, so
 * that identifyUser and syncPushNotificationState re-send the MSG-push property only when it
 * changes.
 */
package analytics;

import app.locale2.StoreLocaleManager;
import app.notification.NotificationHelper;
import app.persistence.SharedPrefsPersistence;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import logging.DebugLog;

import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.data.models.Profile;
import com.quadevo.voxa.data.models.Store;
import com.quadevo.voxa.data.models.SubscriptionInterval;
import com.quadevo.voxa.data.models.SubscriptionKind;
import com.quadevo.voxa.data.models.UserProfile;
import com.quadevo.voxa.shared.analytics.AnalyticsConstants.AuthenticationMethodParam;
import com.quadevo.voxa.shared.analytics.AnalyticsConstants.ResourceTypeParam;
import com.quadevo.voxa.shared.analytics.AnalyticsPlatformName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AnalyticsTracker {
    /**
     * Registrations keyed by AnalyticsPlatformName; a name with no entry is silently skipped
     * wherever getPlatforms is used.
     */
    public final Map platforms;
    public final NotificationHelper notificationManager;
    public final SharedPrefsPersistence prefsPersistence;
    public final StoreLocaleManager localizationManager;
    /**
     * Resolved once in the constructor, so later changes to the map do not reach it. Membership in
     * this list decides whether dispatch adds the store; contains compares PlatformRegistration
     * objects by identity, since that class does not override equals.
     */
    public final ArrayList defaultPlatforms;
    public boolean pushCheckPending;
    /**
     * Null until identifyUser or syncPushNotificationState first records a value.
     */
    public Boolean lastPushEnabled;

    public AnalyticsTracker(Map map, NotificationHelper notificationHelper, SharedPrefsPersistence prefsHelper, StoreLocaleManager localizationManager) {
        Intrinsics.checkNotNullParameter(notificationHelper, "voxaNotificationManager");
        Intrinsics.checkNotNullParameter(prefsHelper, "sharedPrefsPersistence");
        Intrinsics.checkNotNullParameter(localizationManager, "localizationManager");
        this.platforms = map;
        this.notificationManager = notificationHelper;
        this.prefsPersistence = prefsHelper;
        this.localizationManager = localizationManager;
        // Must come after platforms is assigned, because getPlatforms reads that map; holds
        // FIREBASE then CLEVERTAP, minus any that are not registered.
        this.defaultPlatforms = getPlatforms(AnalyticsPlatformName.FIREBASE, AnalyticsPlatformName.CLEVERTAP);
    }

    /**
     * Sends a fresh empty parameter list; a default platform would still get the store pair added
     * by dispatch.
     */
    public static void dispatchNoParams(AnalyticsTracker analyticsTracker, ArrayList targetAnalyticsPlatforms, String eventName) {
        analyticsTracker.dispatch(eventName, targetAnalyticsPlatforms, new ArrayList<>());
    }

    /**
     * The property constructor takes the value first and the key second. Every registration gets
     * the property in its sink before its platform.
     */
    public static void setUserProperty(ArrayList targetAnalyticsPlatforms, String key, Boolean value) {
        Intrinsics.checkNotNullParameter(targetAnalyticsPlatforms, "targetAnalyticsPlatforms");
        AnalyticsUserProperty analyticsUserProperty = new AnalyticsUserProperty(value, key);
        Iterator it = targetAnalyticsPlatforms.iterator();
        while (it.hasNext()) {
            PlatformRegistration platformRegistration = (PlatformRegistration) it.next();
            platformRegistration.userPropertySink.setUserProperty(analyticsUserProperty);
            platformRegistration.platform.setUserProperty(analyticsUserProperty);
        }
    }

    /**
     * A null lastPushEnabled never equals the current state, so the first call always sends.
     * Example: last true, now false, so MSG-push=false is sent and false is stored; a second call
     * that still reads false sends nothing.
     */
    public static final void syncPushNotificationState(AnalyticsTracker analyticsTracker) {
        Boolean bool = analyticsTracker.lastPushEnabled;
        NotificationHelper notificationHelper = analyticsTracker.notificationManager;
        boolean notificationsEnabled = notificationHelper.areNotificationsEnabled();
        if (!Intrinsics.areEqual(notificationsEnabled, bool)) {
            DebugLog.log();
            setUserProperty(analyticsTracker.defaultPlatforms, "MSG-push", notificationsEnabled);
            analyticsTracker.lastPushEnabled = notificationsEnabled;
        }
    }

    /**
     * Result follows the argument order; duplicated names yield duplicated registrations, which
     * would then receive each event twice.
     */
    public final ArrayList getPlatforms(AnalyticsPlatformName... platforms) {
        ArrayList arrayList = new ArrayList();
        for (AnalyticsPlatformName analyticsPlatformName : platforms) {
            PlatformRegistration platformRegistration = (PlatformRegistration) this.platforms.get(analyticsPlatformName);
            if (platformRegistration != null) {
                arrayList.add(platformRegistration);
            }
        }
        return arrayList;
    }

    /**
     * resource_type is null when the item's type is not AUDIOBOOK, EBOOK or SERIAL; the pair is
     * still sent with that null value.
     */
    public final void logAddBookmark(ContentItem contentItem) {
        ArrayList arrayList = this.defaultPlatforms;
        Pair[] pair2Arr = new Pair[3];
        String id = contentItem.getId();
        pair2Arr[0] = new Pair("id", id);
        String slug = contentItem.getSlug();
        pair2Arr[1] = new Pair("name", slug);
        ResourceTypeParam.Companion.getClass();
        String resourceType = ContentResourceTypes.toResourceTypeValue(contentItem);
        pair2Arr[2] = new Pair("resource_type", resourceType);
        dispatch("ADD_BOOKMARK", arrayList, CollectionsKt.listOf(pair2Arr));
    }

    /**
     * id and slug must be non-null; both integers may be null and are passed through as null
     * values.
     */
    public final void logAudiobookEndSession(String id, String slug, Integer percentageConsumed, Integer sessionLengthInSeconds) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(slug, "slug");
        dispatch("AUDIOBOOK_END_SESSION", this.defaultPlatforms, CollectionsKt.listOf(new Pair[]{new Pair("id", id), new Pair("name", slug), new Pair("percentage_consumed", percentageConsumed), new Pair("session_length", sessionLengthInSeconds)}));
    }

    /**
     * Locale.ROOT keeps the lowercased enum name the same on every device locale; a null kind
     * gives a null value.
     */
    public final void logAudiobookLimitReached(SubscriptionKind subscriptionKind) {
        ArrayList arrayList = this.defaultPlatforms;
        Pair[] pair2Arr = new Pair[1];
        pair2Arr[0] = new Pair("subscription_kind", subscriptionKind != null ? subscriptionKind.name().toLowerCase(Locale.ROOT) : null);
        dispatch("AUDIOBOOK_LIMIT_REACHED", arrayList, CollectionsKt.listOf(pair2Arr));
    }

    public final void logDownload(ContentItem contentItem) {
        Intrinsics.checkNotNullParameter(contentItem, "contentItem");
        ArrayList arrayList = this.defaultPlatforms;
        Pair[] pair2Arr = new Pair[3];
        String id = contentItem.getId();
        pair2Arr[0] = new Pair("id", id);
        String slug = contentItem.getSlug();
        pair2Arr[1] = new Pair("name", slug);
        ResourceTypeParam.Companion.getClass();
        String resourceType = ContentResourceTypes.toResourceTypeValue(contentItem);
        pair2Arr[2] = new Pair("resource_type", resourceType);
        dispatch("DOWNLOAD", arrayList, CollectionsKt.listOf(pair2Arr));
        // The second DOWNLOAD goes only to WELREZO and carries id and welrezo_id, not name or
        // type. It gets no store, since WELREZO is not a default platform.
        ArrayList arrayList2 = getPlatforms(AnalyticsPlatformName.WELREZO);
        Pair[] pair2Arr2 = new Pair[2];
        String id2 = contentItem.getId();
        pair2Arr2[0] = new Pair("id", id2);
        String welrezoId = contentItem.getWelrezoId();
        pair2Arr2[1] = new Pair("welrezo_id", welrezoId);
        dispatch("DOWNLOAD", arrayList2, CollectionsKt.listOf(pair2Arr2));
    }

    public final void logEbookEndSession(String id, String slug, Integer percentageConsumed) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(slug, "slug");
        dispatch("EBOOK_END_SESSION", this.defaultPlatforms, CollectionsKt.listOf(new Pair[]{new Pair("id", id), new Pair("name", slug), new Pair("percentage_consumed", percentageConsumed)}));
    }

    /** dispatch with the parameters as a map (the content pages' calls). */
    public final void track(String eventName, ArrayList targetAnalyticsPlatforms, java.util.Map eventParams) {
        dispatch(eventName, targetAnalyticsPlatforms, kotlin.collections.MapsKt.toList(eventParams));
    }

    /**
     * Same as track; kept as a second entry point with an identical result.
     */
    public final void logEvent(String eventName, ArrayList targetAnalyticsPlatforms, java.util.Map eventParams) {
        track(eventName, targetAnalyticsPlatforms, eventParams);
    }

    /**
     * One base event is built; registrations that are not default receive that same instance,
     * while default ones each receive their own copy with the store added.
     */
    public final void dispatch(String eventName, ArrayList targetAnalyticsPlatforms, List eventParams) {
        Intrinsics.checkNotNullParameter(targetAnalyticsPlatforms, "targetAnalyticsPlatforms");
        Intrinsics.checkNotNullParameter(eventParams, "eventParams");
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(eventName, eventParams);
        Iterator it = targetAnalyticsPlatforms.iterator();
        while (it.hasNext()) {
            PlatformRegistration platformRegistration = (PlatformRegistration) it.next();
            AnalyticsEvent eventToTrack = analyticsEvent;
            // Events for the default platforms also carry the user's store, when one is known.
            if (this.defaultPlatforms.contains(platformRegistration)) {
                // Copied because the base list is shared by every registration and listOf results
                // cannot be added to.
                ArrayList paramsWithStore = new ArrayList((Collection) analyticsEvent.eventParams);
                this.prefsPersistence.getClass();
                String storeCode = null;
                // Logged in: the store comes from the saved profile's store name; with no profile
                // or no store, no pair is added. Logged out: the locale manager's store code is
                // used.
                if (SharedPrefsPersistence.isLoggedIn()) {
                    UserProfile userProfile = SharedPrefsPersistence.getUserProfile();
                    if (userProfile != null) {
                        Store store = userProfile.getStore();
                        storeCode = store != null ? store.getName() : null;
                    }
                } else {
                    storeCode = this.localizationManager.storeCode;
                }
                if (storeCode != null) {
                    paramsWithStore.add(new Pair("store", storeCode));
                }
                String str = analyticsEvent.eventName;
                Intrinsics.checkNotNullParameter(str, "eventName");
                // Example: a login event with [method] becomes [method, store] for FIREBASE and
                // CLEVERTAP, the store pair always last.
                eventToTrack = new AnalyticsEvent(str, paramsWithStore);
            }
            platformRegistration.userPropertySink.trackEvent(eventToTrack);
            platformRegistration.platform.trackEvent(eventToTrack);
        }
    }

    /**
     * subscription_type is fixed to "google"; the trial pair carries isCancelledOrExpired. Each
     * interval or kind is lowercased, or null when absent.
     */
    public final void logMembershipChange(boolean isCancelledOrExpired, SubscriptionInterval fromInterval, SubscriptionKind fromKind, SubscriptionInterval toInterval, SubscriptionKind toKind) {
        ArrayList arrayList = this.defaultPlatforms;
        Pair[] pair2Arr = new Pair[6];
        String lowerCase = "GOOGLE".toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        pair2Arr[0] = new Pair("subscription_type", lowerCase);
        pair2Arr[1] = new Pair("trial", Boolean.valueOf(isCancelledOrExpired));
        pair2Arr[2] = new Pair("from_subscription_interval", fromInterval != null ? fromInterval.name().toLowerCase(Locale.ROOT) : null);
        pair2Arr[3] = new Pair("from_subscription_kind", fromKind != null ? fromKind.name().toLowerCase(Locale.ROOT) : null);
        pair2Arr[4] = new Pair("to_subscription_interval", toInterval != null ? toInterval.name().toLowerCase(Locale.ROOT) : null);
        pair2Arr[5] = new Pair("to_subscription_kind", toKind != null ? toKind.name().toLowerCase(Locale.ROOT) : null);
        dispatch("MEMBERSHIP_CHANGE", arrayList, CollectionsKt.listOf(pair2Arr));
    }

    /**
     * Two events: sign_up with the method to the default platforms, then a parameterless signup to
     * PINTEREST if it is registered.
     */
    public final void logSignUp(AuthenticationMethodParam method) {
        Intrinsics.checkNotNullParameter(method, "method");
        ArrayList arrayList = this.defaultPlatforms;
        Pair[] pair2Arr = new Pair[1];
        pair2Arr[0] = new Pair("method", method.getMethodParam());
        dispatch("sign_up", arrayList, CollectionsKt.listOf(pair2Arr));
        dispatchNoParams(this, getPlatforms(AnalyticsPlatformName.PINTEREST), "signup");
    }

    /**
     * Only the method is passed; dispatch adds the store for each default platform.
     */
    public final void logLogin(AuthenticationMethodParam method) {
        Intrinsics.checkNotNullParameter(method, "method");
        dispatch("login", this.defaultPlatforms, CollectionsKt.listOf(new Pair("method", method.getMethodParam())));
    }

    /**
     * Records the current push state first, so a later syncPushNotificationState sends MSG-push
     * only after a change. Identity, Email, Name (filled with the email) and MSG-push are always
     * sent; every other property is added only when its value is non-null.
     */
    public final void identifyUser(UserProfile user, boolean shouldUseTempId) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.lastPushEnabled = this.notificationManager.areNotificationsEnabled();
        ArrayList arrayList = new ArrayList();
        arrayList.add(new AnalyticsUserProperty(user.getId(), "Identity"));
        arrayList.add(new AnalyticsUserProperty(user.getEmail(), "Email"));
        arrayList.add(new AnalyticsUserProperty(user.getEmail(), "Name"));
        Boolean bool = this.lastPushEnabled;
        // lastPushEnabled was just set from a boolean, so the false fallback does not apply here.
        arrayList.add(new AnalyticsUserProperty(Boolean.valueOf(bool != null ? bool.booleanValue() : false), "MSG-push"));
        Profile profile = user.getProfile();
        if (profile != null) {
            List<Integer> favouriteCategoryIds = profile.getFavouriteCategoryIds();
            if (favouriteCategoryIds != null) {
                arrayList.add(new AnalyticsUserProperty(favouriteCategoryIds, "favorite_categories"));
            }
        }
        Profile profile2 = user.getProfile();
        if (profile2 != null) {
            List<Integer> favouriteSubcategoryIds = profile2.getFavouriteSubcategoryIds();
            if (favouriteSubcategoryIds != null) {
                arrayList.add(new AnalyticsUserProperty(favouriteSubcategoryIds, "favorite_subcategories"));
            }
        }
        Profile profile3 = user.getProfile();
        if (profile3 != null) {
            Number targetMinutesPerDay = profile3.getTargetMinutesPerDay();
            if (targetMinutesPerDay != null) {
                // intValue truncates any fraction, for example 12.7 becomes 12.
                arrayList.add(new AnalyticsUserProperty(Integer.valueOf(targetMinutesPerDay.intValue()), "target_minutes_per_day"));
            }
        }
        String referralCode = user.getReferralCode();
        if (referralCode != null) {
            arrayList.add(new AnalyticsUserProperty(referralCode, "referral_code"));
        }
        Store store = user.getStore();
        if (store != null) {
            String name = store.getName();
            if (name != null) {
                arrayList.add(new AnalyticsUserProperty(name, "store"));
            }
        }
        // WELREZO is identified too, although it gets none of the default-platform events. Each
        // sink gets every property before its platform's identifyUser.
        Iterator it = getPlatforms(AnalyticsPlatformName.FIREBASE, AnalyticsPlatformName.CLEVERTAP, AnalyticsPlatformName.WELREZO).iterator();
        while (it.hasNext()) {
            PlatformRegistration platformRegistration = (PlatformRegistration) it.next();
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                platformRegistration.userPropertySink.setUserProperty((AnalyticsUserProperty) it2.next());
            }
            // The same list instance goes to every platform together with the user id.
            platformRegistration.platform.identifyUser(user.getId(), shouldUseTempId, arrayList);
        }
    }
}
