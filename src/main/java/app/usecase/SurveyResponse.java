/*
 * Value object pairing a required cancel reason with optional free-text details. Equality, hashing
 * and text cover both fields.
 */
package app.usecase;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyResponse {
    public final String cancelReason;
    public final String cancelReasonDetails;

    public SurveyResponse(String cancelReason, String cancelReasonDetails) {
        // Only cancelReason is checked for null. cancelReasonDetails may be null.
        Intrinsics.checkNotNullParameter(cancelReason, "cancelReason");
        this.cancelReason = cancelReason;
        this.cancelReasonDetails = cancelReasonDetails;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SurveyResponse)) return false;
        SurveyResponse that = (SurveyResponse) other;
        String thatCancelReason = that.cancelReason;
        if (!Intrinsics.areEqual(this.cancelReason, thatCancelReason)) return false;
        if (!Intrinsics.areEqual(this.cancelReasonDetails, that.cancelReasonDetails)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is cancelReason's hash times 31 plus the details' hash, or 0 for null details.
        // For example, "a" with null details gives 97*31 = 3007.
        int result = cancelReason.hashCode();
        result = result * 31;
        if (cancelReasonDetails == null) {
            result = result + 0;
        } else {
            result = result + cancelReasonDetails.hashCode();
        }
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SurveyResponse(cancelReason=");
        sb.append(cancelReason);
        sb.append(", cancelReasonDetails=");
        // HashUtils.appendToString gets the builder, the details and the closing ")". Its return
        // is the finished text.
        return app.util.HashUtils.appendToString(sb, cancelReasonDetails, ")");
    }
}
