/*
 * Immutable-named analytics event: a name plus a list of parameters, which AnalyticsTracker fills
 * with key-value pairs. Equality and hashing use both fields, so two events with the same name and
 * equal parameter lists compare equal. The parameter field stays reassignable, and the constructor
 * rejects only a null list, not a null name.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AnalyticsEvent {
    public final String eventName;
    public List eventParams;

    public AnalyticsEvent(String eventName, List eventParams) {
        Intrinsics.checkNotNullParameter(eventParams, "eventParams");
        this.eventName = eventName;
        this.eventParams = eventParams;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalyticsEvent)) {
            return false;
        }
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) obj;
        if (!Intrinsics.areEqual(this.eventName, analyticsEvent.eventName)) {
            return false;
        }
        return Intrinsics.areEqual(this.eventParams, analyticsEvent.eventParams);
    }

    public final int hashCode() {
        // Hash is eventName's hash times 31 plus the list's hash, matching the two fields equals
        // compares; a null eventName would throw here.
        return this.eventParams.hashCode() + (this.eventName.hashCode() * 31);
    }

    public final String toString() {
        return "AnalyticsEvent(eventName=" + this.eventName + ", eventParams=" + this.eventParams + ")";
    }
}
