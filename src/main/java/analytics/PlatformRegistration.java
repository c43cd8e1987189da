/*
 * Pairs a backend with its sink; AnalyticsTracker always calls the sink before the platform.
 */
package analytics;

public final class PlatformRegistration {
    public final AnalyticsPlatform platform;
    public final UserPropertySink userPropertySink;

    public PlatformRegistration(AnalyticsPlatform analyticsPlatform, UserPropertySink userPropertySink) {
        this.platform = analyticsPlatform;
        this.userPropertySink = userPropertySink;
    }
}
