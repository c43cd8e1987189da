package htmltextview;

import analytics.AnalyticsEvent;
import analytics.AnalyticsUserProperty;
import analytics.UserPropertySink;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import logging.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds length limits on top of the blank checks: property names up to 24 characters; event names
 * and parameter keys up to 40, at most 25 parameters. (The library code that R8 merged into this
 * class is in AnalyticsSinksLibraryParts.java, kept out of the build.)
 */
public class AnalyticsValidator implements UserPropertySink {
    @Override
    public void setUserProperty(AnalyticsUserProperty analyticsUserProperty) {
        Intrinsics.checkNotNullParameter(analyticsUserProperty, "userProperty");
        String str = analyticsUserProperty.propertyName;
        if (!StringsKt.isBlank(str)) {
            // A property name must be non-blank and at most 24 characters, or this throws.
            if (str.length() > 24) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            Object obj = analyticsUserProperty.propertyValue;
            // Overlong string values are only logged, not rejected.
            if (obj != null && (obj instanceof String) && ((String) obj).length() > 36) {
                obj.toString();
                DebugLog.log(new Object[0]);
                return;
            }
            return;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    // Names and keys must be non-blank and at most 40 characters, with at most 25 parameters;
    // string values are cut to 100 characters.
    @Override
    public void trackEvent(AnalyticsEvent analyticsEvent) {
        String str = analyticsEvent.eventName;
        if (StringsKt.isBlank(str)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        for (Pair pair2 : (List<Pair>) analyticsEvent.eventParams) {
            if (StringsKt.isBlank((CharSequence) pair2.getFirst())) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
        // Blank checks on the name and every key run before any length or count check, so a blank
        // key is reported even when the event is also too long.
        if (str.length() > 40) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (analyticsEvent.eventParams.size() > 25) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        for (Pair pair2 : (List<Pair>) analyticsEvent.eventParams) {
            if (((String) pair2.getFirst()).length() > 40) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
        // Builds a new list rather than changing the pairs, then replaces the event's list;
        // non-string values are copied as they are.
        List list = analyticsEvent.eventParams;
        ArrayList arrayList = new ArrayList<>();
        for (Pair pair2 : (List<Pair>) list) {
            Object first = pair2.getFirst();
            Object second = pair2.getSecond();
            if (second instanceof String) {
                second = StringsKt.take((String) second, 100);
            }
            arrayList.add(new Pair(first, second));
        }
        analyticsEvent.eventParams = arrayList;
    }
}
