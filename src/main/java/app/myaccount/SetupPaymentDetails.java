/*
 * Carries a single next payment date string; equality, hash and text form all rest on that one
 * field, and a null date is allowed.
 */
package app.myaccount;

public final class SetupPaymentDetails extends PaymentDetailsState {

    public final String nextPaymentDate;

    public SetupPaymentDetails(String nextPaymentDate) {
        super();
        this.nextPaymentDate = nextPaymentDate;
    }

    public final boolean equals(Object obj) {
        // The same instance is equal without a field check; any object that isn't a
        // SetupPaymentDetails, null included, is unequal.
        if (this != obj) {
            if (obj instanceof SetupPaymentDetails) {
                SetupPaymentDetails other = (SetupPaymentDetails) obj;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.nextPaymentDate, other.nextPaymentDate)) {
                    return false;
                }

            } else {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        return this.nextPaymentDate == null ? 0 : this.nextPaymentDate.hashCode();
    }

    public final String toString() {
        return "SetupPaymentDetails(nextPaymentDate=" + this.nextPaymentDate + ')';
    }
}
