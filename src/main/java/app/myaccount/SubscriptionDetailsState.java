/*
 * Bundles nine values: two profile fields, two info texts, a positive and a negative button each
 * with a label and a click Runnable, and a flag for a restore purchase button. Instances are
 * compared field by field in declaration order, hashed over the same fields in that order, and
 * printed with every field. Because the click runnables use identity equality, two states are
 * equal only when they share the same runnable instances, even if all texts match.
 */
package app.myaccount;

import myprofile.sections.ProfileFieldViewModel;

public final class SubscriptionDetailsState {
    public final ProfileFieldViewModel field1;
    public final ProfileFieldViewModel field2;
    public final String infoText1;
    public final String positiveButtonText;
    public final Runnable positiveButtonClick;
    public final String negativeButtonText;
    public final Runnable negativeButtonClick;
    public final String infoText2;
    public final boolean showRestorePurchaseButton;

    /**
     * The click parameters are typed ButtonActionRunnable but stored as plain Runnable fields; no
     * argument is checked for null here.
     */
    public SubscriptionDetailsState(ProfileFieldViewModel field1, ProfileFieldViewModel field2, String infoText1, String positiveButtonText, ButtonActionRunnable positiveButtonClick, String negativeButtonText, ButtonActionRunnable negativeButtonClick, String infoText2, boolean showRestorePurchaseButton) {
        this.field1 = field1;
        this.field2 = field2;
        this.infoText1 = infoText1;
        this.positiveButtonText = positiveButtonText;
        this.positiveButtonClick = positiveButtonClick;
        this.negativeButtonText = negativeButtonText;
        this.negativeButtonClick = negativeButtonClick;
        this.infoText2 = infoText2;
        this.showRestorePurchaseButton = showRestorePurchaseButton;
    }

    public final boolean equals(Object obj) {
        // An identical reference is equal at once; otherwise the other object must be a
        // SubscriptionDetailsState whose nine fields all match, checked in order and stopping at
        // the first mismatch.
        if (this != obj) {
            if (obj instanceof SubscriptionDetailsState) {
                SubscriptionDetailsState other = (SubscriptionDetailsState) obj;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.field1, other.field1)) {
                    return false;
                }

                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.field2, other.field2)) {
                    return false;
                }

                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.infoText1, other.infoText1)) {
                    return false;
                }

                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.positiveButtonText, other.positiveButtonText)) {
                    return false;
                }

                // ButtonActionRunnable doesn't override equals, so this compares the click
                // runnables by reference.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.positiveButtonClick, other.positiveButtonClick)) {
                    return false;
                }

                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.negativeButtonText, other.negativeButtonText)) {
                    return false;
                }

                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.negativeButtonClick, other.negativeButtonClick)) {
                    return false;
                }

                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.infoText2, other.infoText2)) {
                    return false;
                }

                // The flag is a primitive, so it is compared with != instead of areEqual.
                if (this.showRestorePurchaseButton != other.showRestorePurchaseButton) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // A 31-multiplier hash over the fields in equals order, where each null text or field
        // contributes 0.
        int result = this.field1 == null ? 0 : this.field1.hashCode();
        result = result * 31 + (this.field2 == null ? 0 : this.field2.hashCode());
        result = result * 31 + (this.infoText1 == null ? 0 : this.infoText1.hashCode());
        result = result * 31 + (this.positiveButtonText == null ? 0 : this.positiveButtonText.hashCode());
        // The click runnables are hashed without a null check, so hashCode needs both to be
        // non-null; their identity hash matches the reference comparison in equals.
        result = result * 31 + this.positiveButtonClick.hashCode();
        result = result * 31 + (this.negativeButtonText == null ? 0 : this.negativeButtonText.hashCode());
        result = result * 31 + this.negativeButtonClick.hashCode();
        result = result * 31 + (this.infoText2 == null ? 0 : this.infoText2.hashCode());
        // The flag adds 1 for true and 0 for false, so a running result of 5 ends as 155 or 156.
        return result * 31 + (this.showRestorePurchaseButton ? 1 : 0);
    }

    public final String toString() {
        // The click runnables print with the default Object toString, the class name plus a hex
        // hash.
        return "MyAccountSubscriptionDetailsViewModel(field1=" + this.field1 + ", field2=" + this.field2 + ", infoText1=" + this.infoText1 + ", positiveButtonText=" + this.positiveButtonText + ", positiveButtonClick=" + this.positiveButtonClick + ", negativeButtonText=" + this.negativeButtonText + ", negativeButtonClick=" + this.negativeButtonClick + ", infoText2=" + this.infoText2 + ", showRestorePurchaseButton=" + this.showRestorePurchaseButton + ')';
    }
}
