/*
 * Forwards app analytics to Firebase Analytics through the AnalyticsPlatform interface. Events
 * become logEvent calls carrying a Bundle of typed parameters, and user properties become
 * string-valued Firebase user properties. CleverTap is used only in start, where its ID is copied
 * into a user property. identifyUser sets the Firebase user id before pushing each property, and
 * logout blanks every reserved property and then the id. trackEvent and forwardUserProperty apply
 * the same type dispatch, and unsupported values are logged and dropped.
 */
package analytics2;

import analytics.AnalyticsEvent;
import analytics.AnalyticsPlatform;
import analytics.AnalyticsUserProperty;
import analytics.ReservedUserProperties;

import kotlin.Pair;

import logging.DebugLog;

import android.os.Bundle;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;


public final class AnalyticsForwarder implements AnalyticsPlatform {
    public final FirebaseAnalytics analytics;
    public final CleverTapAPI cleverTapApi;

    public AnalyticsForwarder(FirebaseAnalytics firebaseAnalytics, CleverTapAPI cleverTapConfig) {
        // Only the CleverTap argument is null-checked here; the Firebase instance is stored as
        // given.
        Intrinsics.checkNotNullParameter(cleverTapConfig, "cleverTapAPI");
        this.analytics = firebaseAnalytics;
        this.cleverTapApi = cleverTapConfig;
    }

    @Override 
    public final void logout() {
        DebugLog.debug();
        // Clear every reserved user property
        Iterator iterator = ((Iterable) ReservedUserProperties.names).iterator();
        while (iterator.hasNext()) {
            this.analytics.setUserProperty((String) iterator.next(), null);
        }
        // The id is cleared after the properties, so Firebase ends up with no user id and none of
        // the reserved properties set.
        this.analytics.setUserId(null);
    }

    @Override 
    public final void start() {
        // With the literals as written, the first comparison is false and the second is true, so
        // str is always "production".
        String str = "production".equals("staging") ? "staging" : "production".equals("production") ? "production" : null;
        if (str != null) {
            this.analytics.setUserProperty("environment", str);
        }
        // Copies the CleverTap ID into a Firebase user property, so the Firebase user record also
        // carries the CleverTap identifier.
        this.analytics.setUserProperty("ct_objectId", this.cleverTapApi.getCleverTapID());
    }

    @Override 
    public final void initialize() {
        this.analytics.setAnalyticsCollectionEnabled(true);
        DebugLog.debug();
    }

    @Override 
    public final void trackEvent(AnalyticsEvent analyticsEvent) {
        Bundle bundle;
        List list = analyticsEvent.eventParams;
        // An event without parameters is logged with a null bundle, but an event whose parameters
        // are all null still gets a bundle, only an empty one.
        if (!list.isEmpty()) {
            bundle = new Bundle();
            // Only parameters that carry a value are put into the bundle
            ArrayList<Pair> withValues = new ArrayList<>();
            for (Object item : list) {
                if (((Pair) item).getSecond() != null) {
                    withValues.add((Pair) item);
                }
            }
            for (Pair pair : withValues) {
                String str = (String) pair.getFirst();
                Object t = pair.getSecond();
                // This check cannot fail, because pairs with a null second value were filtered out
                // above.
                Intrinsics.checkNotNull(t);
                if (t instanceof String) {
                    bundle.putString(str, (String) t);
                } else if (t instanceof Short) {
                    bundle.putShort(str, ((Number) t).shortValue());
                } else if (t instanceof Integer) {
                    bundle.putInt(str, ((Number) t).intValue());
                } else if (t instanceof Long) {
                    bundle.putLong(str, ((Number) t).longValue());
                } else if (t instanceof Float) {
                    bundle.putFloat(str, ((Number) t).floatValue());
                } else if (t instanceof Double) {
                    bundle.putDouble(str, ((Number) t).doubleValue());
                } else if (t instanceof Boolean) {
                    bundle.putBoolean(str, ((Boolean) t).booleanValue());
                } else if (t instanceof List) {
                    // Lists are flattened to one string joined by comma and space with no element
                    // limit, e.g. ["a", "b"] becomes "a, b".
                    bundle.putString(str, CollectionsKt.joinToString((Iterable) (List) t, ", ", "", "", -1, "...", null));
                } else {
                    t.getClass().toString();
                    // A value of any other type is left out of the bundle and reported as an
                    // error, and the rest of the event is still sent.
                    DebugLog.error();
                }
            }
        } else {
            bundle = null;
        }
        Objects.toString(bundle);
        DebugLog.debug();
        this.analytics.logEvent(analyticsEvent.eventName, bundle);
    }

    @Override 
    public final void setUserProperty(AnalyticsUserProperty analyticsUserProperty) {
        analyticsUserProperty.toString();
        DebugLog.debug();
        forwardUserProperty(analyticsUserProperty);
    }

    @Override
    public final void identifyUser(String str, boolean z, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(str, "userId");
        "Sync user properties in Firebase Analytics with user id: ".concat(str);
        DebugLog.debug();
        this.analytics.setUserId(str);
        arrayList.toString();
        DebugLog.debug();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            // Each property goes through the same conversion as setUserProperty, after the user id
            // has been set above.
            forwardUserProperty((AnalyticsUserProperty) it2.next());
        }
    }

    public final void forwardUserProperty(AnalyticsUserProperty analyticsUserProperty) {
        // Firebase user properties take only strings, so numbers and booleans are sent through
        // toString, e.g. Integer 42 becomes "42", Double 1.5 becomes "1.5" and true becomes
        // "true".
        Object obj = analyticsUserProperty.propertyValue;
        if (obj instanceof String) {
            this.analytics.setUserProperty(analyticsUserProperty.propertyName, (String) obj);
        } else if (obj instanceof Short) {
            this.analytics.setUserProperty(analyticsUserProperty.propertyName, obj.toString());
        } else if (obj instanceof Integer) {
            this.analytics.setUserProperty(analyticsUserProperty.propertyName, obj.toString());
        } else if (obj instanceof Long) {
            this.analytics.setUserProperty(analyticsUserProperty.propertyName, obj.toString());
        } else if (obj instanceof Float) {
            this.analytics.setUserProperty(analyticsUserProperty.propertyName, obj.toString());
        } else if (obj instanceof Double) {
            this.analytics.setUserProperty(analyticsUserProperty.propertyName, obj.toString());
        } else if (obj instanceof Boolean) {
            this.analytics.setUserProperty(analyticsUserProperty.propertyName, obj.toString());
        } else if (obj instanceof List) {
            this.analytics.setUserProperty(analyticsUserProperty.propertyName, CollectionsKt.joinToString((Iterable) (List) obj, ", ", "", "", -1, "...", null));
        } else {
            // A null value lands here, so it is logged as an error and does not clear the property
            // the way logout's explicit null does.
            Objects.toString(obj == null ? null : obj.getClass());
            DebugLog.error();
        }
    }
}
