/*
 * Wraps one optional trial length. Equality and hashing follow the wrapped TimeStructure, so two
 * instances without a trial compare equal and both hash to 0.
 */
package app.billing;

import com.quadevo.voxa.data.models.TimeStructure;

import kotlin.jvm.internal.Intrinsics;

public final class RevenueCatTrialData {
    public final TimeStructure trialLength;

    /**
     * No check is made. A null length means there is no trial.
     */
    public RevenueCatTrialData(TimeStructure timeStructure) {
        this.trialLength = timeStructure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RevenueCatTrialData)) {
            return false;
        }
        RevenueCatTrialData other = (RevenueCatTrialData) obj;
        if (!Intrinsics.areEqual(this.trialLength, other.trialLength)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        TimeStructure timeStructure = this.trialLength;
        // Returning the wrapped value's own hash keeps this consistent with equals, which compares
        // only that value.
        if (timeStructure != null) {
            return timeStructure.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "RevenueCatTrialData(trialLength=" + this.trialLength + ")";
    }
}
