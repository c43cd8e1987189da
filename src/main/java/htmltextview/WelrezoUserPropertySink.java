package htmltextview;

import analytics.AnalyticsEvent;
import analytics.AnalyticsUserProperty;
import analytics.UserPropertySink;

/**
 * The Welrezo platform's sink: what Welrezo is sent is named by event names, parameter keys and
 * property names, which must not be blank; the plain sink's checks are those.
 */
public final class WelrezoUserPropertySink implements UserPropertySink {
    private final SubtitleDecoderFactory checks = new SubtitleDecoderFactory();

    @Override
    public void setUserProperty(AnalyticsUserProperty analyticsUserProperty) {
        checks.setUserProperty(analyticsUserProperty);
    }

    @Override
    public void trackEvent(AnalyticsEvent analyticsEvent) {
        checks.trackEvent(analyticsEvent);
    }
}
