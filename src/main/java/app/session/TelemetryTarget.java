/*
 * Lists the telemetry destinations a session can be aimed at.
 */
package app.session;

public enum TelemetryTarget {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
