/*
 * Holds the millisecond time at which a container was last stored.
 */
package app.analytics2;

public final class CacheEntry {
    public long timestamp;
}
