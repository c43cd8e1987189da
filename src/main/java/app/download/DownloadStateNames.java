/*
 * Maps media3 download state integers to readable constant names; code 6 has no entry, so looking
 * up 6 returns null.
 */
package app.download;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import java.util.Map;

public abstract class DownloadStateNames {
    public static final Map stateNames;

    static {
        Pair[] pairArr = {new Pair(0, "STATE_QUEUED"), new Pair(1, "STATE_STOPPED"), new Pair(2, "STATE_DOWNLOADING"), new Pair(3, "STATE_COMPLETED"), new Pair(4, "STATE_FAILED"), new Pair(5, "STATE_REMOVING"), new Pair(7, "STATE_RESTARTING")};
        stateNames = MapsKt.mapOf(pairArr);
    }
}
