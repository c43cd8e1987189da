/*
 * Receives each property and event before the paired platform does.
 */
package analytics;

public interface UserPropertySink {
    void setUserProperty(AnalyticsUserProperty analyticsUserProperty);

    void trackEvent(AnalyticsEvent analyticsEvent);
}
