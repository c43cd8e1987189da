/*
 * Immutable value for one player load error: when it happened, an optional track position in
 * milliseconds, the error, and whether the load was canceled. buildLoadErrorsJson reads these
 * fields. equals and hashCode both use all four fields, so equal events share a hash.
 */
package app.diagnostics3;

import kotlin.jvm.internal.Intrinsics;
public final class LoadErrorEvent {
    public final long timestamp;
    public final Long trackPositionMs;
    public final Throwable error;
    public final boolean wasCanceled;

    public LoadErrorEvent(long timestamp, Long trackPositionMs, Throwable error, boolean wasCanceled) {
        this.timestamp = timestamp;
        this.trackPositionMs = trackPositionMs;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadErrorEvent)) {
            return false;
        }
        LoadErrorEvent other = (LoadErrorEvent) o;
        if (timestamp != other.timestamp) {
            return false;
        }
        // Intrinsics.areEqual is a null-safe equals, so two null positions match; error equality
        // falls to the Throwable's own equals.
        if (!Intrinsics.areEqual(trackPositionMs, other.trackPositionMs)) {
            return false;
        }
        if (!Intrinsics.areEqual(error, other.error)) {
            return false;
        }
        return wasCanceled == other.wasCanceled;
    }

    @Override
    public int hashCode() {
        // Example: timestamp 0, null position, null error and wasCanceled true give 0, then 0
        // after each of the first two steps, then 0*31+1 = 1.
        int result = Long.hashCode(timestamp);
        result = result * 31;
        result += (trackPositionMs == null) ? 0 : trackPositionMs.hashCode();
        result = result * 31;
        result += (error != null) ? error.hashCode() : 0;
        result = result * 31;
        result += wasCanceled ? 1 : 0;
        return result;
    }

    @Override
    public String toString() {
        return "PlayerLoadErrorEvent(timestamp=" + timestamp + ", trackPositionMs=" + trackPositionMs + ", error=" + error + ", wasCanceled=" + wasCanceled + ")";
    }
}
