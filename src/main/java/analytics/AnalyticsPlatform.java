package analytics;

import java.util.ArrayList;

/**
 * One analytics backend. The tracker calls the paired sink first, then this platform. At start the
 * application initializes every platform, then starts every platform; logout calls logout on each.
 */
public interface AnalyticsPlatform {
    void start();

    void identifyUser(String userId, boolean shouldUseTempId, ArrayList userProperties);

    void logout();

    void initialize();

    void setUserProperty(AnalyticsUserProperty analyticsUserProperty);

    void trackEvent(AnalyticsEvent analyticsEvent);
}
