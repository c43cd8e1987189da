/*
 * Key-value pair for a user-level analytics attribute; the value may be null or of any type, such
 * as a String, a Boolean, an Integer or a list of category ids. Equality and hashing use both name
 * and value. The constructor takes the value before the name, the reverse of the field order.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsUserProperty {
    public final String propertyName;

    public final Object propertyValue;

    public AnalyticsUserProperty(Object propertyValue, String propertyName) {
        this.propertyName = propertyName;
        this.propertyValue = propertyValue;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalyticsUserProperty)) {
            return false;
        }
        AnalyticsUserProperty analyticsUserProperty = (AnalyticsUserProperty) obj;
        if (!Intrinsics.areEqual(this.propertyName, analyticsUserProperty.propertyName)) {
            return false;
        }
        return Intrinsics.areEqual(this.propertyValue, analyticsUserProperty.propertyValue);
    }

    public final int hashCode() {
        // A null value hashes as 0, while propertyName is dereferenced, so it must be non-null.
        int iHashCode = this.propertyName.hashCode() * 31;
        Object obj = this.propertyValue;
        return iHashCode + (obj == null ? 0 : obj.hashCode());
    }

    public final String toString() {
        return "AnalyticsUserProperty(propertyName=" + this.propertyName + ", propertyValue=" + this.propertyValue + ")";
    }
}
