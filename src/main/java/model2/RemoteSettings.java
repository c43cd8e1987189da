/*
 * Holds one settings entry: when it was taken, its source, its toggles, a value range from
 * minValue to maxValue, and a priority, all fixed at construction.
 */
package model2;

import viewtraversal.SettingsSource;

public final class RemoteSettings {
    public final long timestamp;
    public final SettingsSource source;
    public final Toggles options;
    public final double minValue;
    public final double maxValue;
    public final int priority;

    public RemoteSettings(long timestamp, SettingsSource source, Toggles options, double minValue, double maxValue, int priority) {
        this.timestamp = timestamp;
        this.source = source;
        this.options = options;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.priority = priority;
    }
}
