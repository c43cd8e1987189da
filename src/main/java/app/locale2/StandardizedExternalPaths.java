/*
 * Value holder for four fixed path segments, with field-by-field equals, hashCode and toString.
 * Every field is a final constant and nothing sets them otherwise, so all instances are equal and
 * hash alike.
 */
package app.locale2;

import kotlin.jvm.internal.Intrinsics;

public final class StandardizedExternalPaths {
    public final String privacyPolicy = "privacy-policy";
    public final String myAccount = "my-account";
    public final String referral = "referral";
    public final String contact = "contact";

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StandardizedExternalPaths)) {
            return false;
        }
        StandardizedExternalPaths standardizedExternalPaths = (StandardizedExternalPaths) other;
        // Fields are compared in declaration order with null-safe Intrinsics.areEqual, stopping at
        // the first difference.
        if (!Intrinsics.areEqual(this.privacyPolicy, standardizedExternalPaths.privacyPolicy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.myAccount, standardizedExternalPaths.myAccount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referral, standardizedExternalPaths.referral)) {
            return false;
        }
        return Intrinsics.areEqual(this.contact, standardizedExternalPaths.contact);
    }

    public final int hashCode() {
        // Written out, this is ((privacyPolicy*31 + myAccount)*31 + referral)*31 + contact over
        // the string hashes.
        return this.contact.hashCode() + (((this.privacyPolicy.hashCode() * 31 + this.myAccount.hashCode()) * 31) + this.referral.hashCode()) * 31;
    }

    public final String toString() {
        // Each field is printed as name=value inside StandardizedExternalPaths(...).
        StringBuilder sb = new StringBuilder("StandardizedExternalPaths(privacyPolicy=");
        sb.append(this.privacyPolicy);
        sb.append(", myAccount=");
        sb.append(this.myAccount);
        sb.append(", referral=");
        sb.append(this.referral);
        sb.append(", contact=");
        return sb.append(this.contact).append(")").toString();
    }
}
