/*
 * Sends app analytics to the CleverTap SDK held in cleverTapAPI. trackEvent builds a map from an
 * event's pairs that have values and passes it to pushEvent. setUserProperty pushes one property
 * to the profile. identifyUser merges many properties, clears keys whose value is an empty array,
 * then calls onUserLogin or pushProfile. putSanitized and toStringArray share the type rules:
 * scalars, strings and dates pass through, lists and arrays become String arrays, and other types
 * are dropped with an error log.
 */
package app.analytics;

import analytics.AnalyticsEvent;
import analytics.AnalyticsPlatform;
import analytics.AnalyticsUserProperty;

import kotlin.Pair;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import logging.DebugLog;

import kotlin.jvm.internal.Intrinsics;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CleverTapAnalytics implements AnalyticsPlatform {
    public final CleverTapAPI cleverTapAPI;

    public CleverTapAnalytics(CleverTapAPI cleverTapAPI) {
        Intrinsics.checkNotNullParameter(cleverTapAPI, "cleverTapAPI");
        this.cleverTapAPI = cleverTapAPI;
    }

    // Copies the property into the map in a form CleverTap accepts; lists and arrays become String arrays.
    public static void putSanitized(LinkedHashMap map, AnalyticsUserProperty userProperty) {
        // A null value adds nothing, so the key is neither set nor cleared in the profile.
        Object value = userProperty.propertyValue;
        if (value == null) {
            return;
        }
        String key = userProperty.propertyName;
        boolean z = value instanceof Boolean;
        if (z) {
            map.put(key, value);
            return;
        }
        if (value instanceof Character) {
            map.put(key, value);
        } else if (value instanceof String) {
            map.put(key, value);
        } else if (value instanceof Short) {
            // A Short is widened before storing; a Short 7 is stored as Integer 7.
            map.put(key, Integer.valueOf(((Number) value).shortValue()));
        } else if (value instanceof Integer) {
            map.put(key, value);
        } else if (value instanceof Long) {
            map.put(key, value);
        } else if (value instanceof Float) {
            map.put(key, value);
        } else if (value instanceof Double) {
            map.put(key, value);
        } else if (value instanceof Date) {
            map.put(key, value);
        } else if (value instanceof List) {
            map.put(key, toStringArray((List) value));
        } else if (value instanceof Object[]) {
            // Arrays are converted the same way as lists, so {1, null, "a"} becomes {"1", "a"}.
            map.put(key, toStringArray(ArraysKt.toList((Object[]) value)));
        } else {
            value.getClass().toString();
            DebugLog.logError(new Object[0]);
        }
    }

    /**
     * Nulls are removed first, then each supported element becomes its toString text in order,
     * while unsupported elements are skipped. For example, [true, 2L, new ArrayList()] gives
     * {"true", "2"}. An empty or all-null list gives a zero-length array, which identifyUser
     * treats as a request to clear the key.
     */
    public static final String[] toStringArray(List list) {
        ArrayList list2 = new ArrayList();
        Iterator it = CollectionsKt.filterNotNull((Iterable) list).iterator();
        while (it.hasNext()) {
            Object value = it.next();
            if (value instanceof Boolean) {
                list2.add(value.toString());
            } else if (value instanceof Character) {
                list2.add(value.toString());
            } else if (value instanceof String) {
                list2.add((String) value);
            } else if (value instanceof Short) {
                list2.add(value.toString());
            } else if (value instanceof Integer) {
                list2.add(value.toString());
            } else if (value instanceof Long) {
                list2.add(value.toString());
            } else if (value instanceof Float) {
                list2.add(value.toString());
            } else if (value instanceof Double) {
                list2.add(value.toString());
            } else if (value instanceof Date) {
                list2.add(value.toString());
            } else {
                value.getClass().toString();
                DebugLog.logError(new Object[0]);
            }
        }
        return (String[]) list2.toArray(new String[0]);
    }

    @Override
    public final void logout() {
        // Only logs; no SDK state is reset here.
        DebugLog.log(new Object[0]);
    }

    @Override
    public final void start() {
    }

    @Override
    public final void initialize() {
        // Turns on device network info reporting in the SDK each time initialize runs.
        this.cleverTapAPI.enableDeviceNetworkInfoReporting(true);
        DebugLog.log(new Object[0]);
    }

    @Override
    public final void trackEvent(AnalyticsEvent event) {
        List list = event.eventParams;
        // An empty parameter list becomes null, so pushEvent then receives a null map rather than
        // an empty one.
        List it = list.isEmpty() ? null : list;
        Map map = null;
        if (it != null) {
            map = new LinkedHashMap();
            ArrayList withValues = new ArrayList();
            // Pairs with a null second element are dropped. A repeated key overwrites the earlier
            // value but keeps the first key's position in the LinkedHashMap.
            for (Object o : it) {
                if (((Pair) o).getSecond() != null) {
                    withValues.add(o);
                }
            }
            for (Object o : withValues) {
                Pair pair = (Pair) o;
                Object key = pair.getFirst();
                Object value = pair.getSecond();
                // The filter above guarantees this check passes.
                Intrinsics.checkNotNull(value);
                map.put(key, value);
            }
        }
        Objects.toString(map);
        DebugLog.log(new Object[0]);
        this.cleverTapAPI.pushEvent(event.eventName, map);
    }

    @Override
    public final void setUserProperty(AnalyticsUserProperty userProperty) {
        // If the value is null or of an unsupported type, the map stays empty and pushProfile is
        // still called with it.
        LinkedHashMap map = new LinkedHashMap();
        putSanitized(map, userProperty);
        map.toString();
        DebugLog.log(new Object[0]);
        this.cleverTapAPI.pushProfile(map);
    }

    @Override
    public final void identifyUser(String userId, boolean anonymous, ArrayList userProperties) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        DebugLog.log(new Object[0]);
        // When two properties share a name, the later one overwrites the earlier one.
        LinkedHashMap map = new LinkedHashMap();
        Iterator it = userProperties.iterator();
        while (it.hasNext()) {
            AnalyticsUserProperty userProperty = (AnalyticsUserProperty) it.next();
            putSanitized(map, userProperty);
        }
        // Keys whose value is an empty array are also cleared from the stored profile.
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object value = entry.getValue();
            // A property holding an empty list becomes a zero-length String array here, so its key
            // is removed from the stored profile. The key still stays in the map pushed below.
            if (value instanceof Object[]) {
                if (((Object[]) value).length == 0) {
                    String profileKey = (String) entry.getKey();
                    this.cleverTapAPI.removeValueForKey(profileKey);
                }
            }
        }
        if (anonymous) {
            this.cleverTapAPI.onUserLogin(map);
        } else {
            this.cleverTapAPI.pushProfile(map);
        }
    }
}
