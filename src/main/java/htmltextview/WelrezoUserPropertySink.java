package htmltextview;

import analytics.AnalyticsEvent;
import analytics.AnalyticsUserProperty;
import analytics.UserPropertySink;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * The Welrezo platform's sink: event names, parameter keys and property names must not be blank
 * (what Welrezo is sent is named by them).
 */
public final class WelrezoUserPropertySink implements UserPropertySink {
    @Override
    public void setUserProperty(AnalyticsUserProperty analyticsUserProperty) {
        Intrinsics.checkNotNullParameter(analyticsUserProperty, "userProperty");
        if (StringsKt.isBlank(analyticsUserProperty.propertyName)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    @Override
    public void trackEvent(AnalyticsEvent analyticsEvent) {
        if (StringsKt.isBlank(analyticsEvent.eventName)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        for (Pair pair2 : (List<Pair>) analyticsEvent.eventParams) {
            if (StringsKt.isBlank((CharSequence) pair2.getFirst())) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
    }
}
