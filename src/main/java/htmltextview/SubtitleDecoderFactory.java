package htmltextview;

import analytics.AnalyticsEvent;
import analytics.AnalyticsUserProperty;
import analytics.UserPropertySink;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * The plain analytics sink: event names, parameter keys and property names must not be blank. (The
 * library code that R8 merged into this class is in AnalyticsSinksLibraryParts.java, kept out of
 * the build.)
 */
public final class SubtitleDecoderFactory implements UserPropertySink {
    @Override
    public void setUserProperty(AnalyticsUserProperty analyticsUserProperty) {
        Intrinsics.checkNotNullParameter(analyticsUserProperty, "userProperty");
        // Only the name is checked here: no length limit and no value check.
        if (StringsKt.isBlank(analyticsUserProperty.propertyName)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    @Override
    public void trackEvent(AnalyticsEvent analyticsEvent) {
        // Names and keys must be non-blank. Parameters are neither counted nor truncated here.
        if (StringsKt.isBlank(analyticsEvent.eventName)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        for (Pair pair2 : (List<Pair>) analyticsEvent.eventParams) {
            if (StringsKt.isBlank((CharSequence) pair2.getFirst())) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
    }

    public SubtitleDecoderFactory() {
    }
}
