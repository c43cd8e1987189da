package analytics;

import java.util.ArrayList;

/**
 * One analytics backend. The tracker calls the paired sink first, then this platform.
 */
public interface AnalyticsPlatform {
    void flush();

    void identifyUser(String userId, boolean shouldUseTempId, ArrayList userProperties);

    void initialize();

    void reset();

    void setUserProperty(AnalyticsUserProperty analyticsUserProperty);

    void trackEvent(AnalyticsEvent analyticsEvent);
}
