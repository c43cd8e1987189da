/*
 * Immutable SubscriptionPlan subtype carrying one non-null Readium Locator. Two instances are
 * equal when their locators are equal, and the hash and string form come from the locator alone.
 */
package reader;

import org.readium.r2.shared.publication.Locator;

import kotlin.jvm.internal.Intrinsics;

public final class GoToLocator extends SubscriptionPlan {
    public final Locator locator;

    public GoToLocator(Locator locator) {
        Intrinsics.checkNotNullParameter(locator, "locator");
        this.locator = locator;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToLocator)) {
            return false;
        }
        GoToLocator goToLocator = (GoToLocator) obj;
        // areEqual is a null-aware equals. Both locators are non-null because the constructor
        // rejects null, so this reduces to Locator.equals.
        return Intrinsics.areEqual(this.locator, goToLocator.locator);
    }

    @Override
    public final int hashCode() {
        return this.locator.hashCode();
    }

    @Override
    public final String toString() {
        return "GoToLocator(locator=" + this.locator + ")";
    }
}
