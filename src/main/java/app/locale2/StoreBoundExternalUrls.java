/*
 * Immutable holder for five strings that are stored as given, compared by value and printed field
 * by field. The constructor takes websiteBase, faq, referralTerms, termsAndConditions and
 * contactEmail in that order, which differs from the field declaration order, and equals, hashCode
 * and toString all follow the constructor order.
 */
package app.locale2;

import kotlin.jvm.internal.Intrinsics;

public final class StoreBoundExternalUrls {
    public final String contactEmail;
    public final String faq;
    public final String referralTerms;
    public final String termsAndConditions;
    public final String websiteBase;

    public StoreBoundExternalUrls(String websiteBase, String faq, String referralTerms, String termsAndConditions, String contactEmail) {
        this.websiteBase = websiteBase;
        this.faq = faq;
        this.referralTerms = referralTerms;
        this.termsAndConditions = termsAndConditions;
        this.contactEmail = contactEmail;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoreBoundExternalUrls)) {
            return false;
        }
        StoreBoundExternalUrls storeBoundExternalUrls = (StoreBoundExternalUrls) other;
        // areEqual handles nulls, so two instances with null in the same field still compare
        // equal.
        if (!Intrinsics.areEqual(this.websiteBase, storeBoundExternalUrls.websiteBase)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.faq, storeBoundExternalUrls.faq)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referralTerms, storeBoundExternalUrls.referralTerms)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.termsAndConditions, storeBoundExternalUrls.termsAndConditions)) {
            return false;
        }
        return Intrinsics.areEqual(this.contactEmail, storeBoundExternalUrls.contactEmail);
    }

    public final int hashCode() {
        // Each field's hashCode is called directly, so hashing needs all five strings to be
        // non-null; the result is the 31-polynomial over the fields in constructor order.
        return this.contactEmail.hashCode() + ((((this.websiteBase.hashCode() * 31 + this.faq.hashCode()) * 31 + this.referralTerms.hashCode()) * 31) + this.termsAndConditions.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StoreBoundExternalUrls(websiteBase=");
        sb.append(this.websiteBase);
        sb.append(", faq=");
        sb.append(this.faq);
        sb.append(", referralTerms=");
        sb.append(this.referralTerms);
        sb.append(", termsAndConditions=");
        sb.append(this.termsAndConditions);
        sb.append(", contactEmail=");
        return sb.append(this.contactEmail).append(")").toString();
    }
}
