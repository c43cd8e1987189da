/*
 * Immutable holder for an int count and two StringResource titles, compared by value. The
 * three-argument constructor rejects null titles through Intrinsics.checkNotNullParameter, and the
 * no-argument constructor fills in fixed defaults through it, so the title fields are non-null
 * whenever construction succeeds.
 */
package app.locale2;

import app.network.StringResource;

import kotlin.jvm.internal.Intrinsics;

public final class StoreBoundMetadata {
    public final int availableTitles;
    public final StringResource monthlySubscriptionTitle;
    public final StringResource yearlySubscriptionTitle;

    public StoreBoundMetadata(int i, StringResource stringResource,
                              StringResource stringResource2) {
        Intrinsics.checkNotNullParameter(stringResource, "monthlySubscriptionTitle");
        Intrinsics.checkNotNullParameter(stringResource2, "yearlySubscriptionTitle");
        this.availableTitles = i;
        this.monthlySubscriptionTitle = stringResource;
        this.yearlySubscriptionTitle = stringResource2;
    }

    public StoreBoundMetadata() {
        // Defaults pass through the three-argument constructor, so each default instance gets its
        // own fresh StringResource objects.
        this(70000, new StringResource(2132017995, null), new StringResource(2132017997, null));
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoreBoundMetadata)) {
            return false;
        }
        StoreBoundMetadata storeBoundMetadata = (StoreBoundMetadata) other;
        if (this.availableTitles != storeBoundMetadata.availableTitles) {
            return false;
        }
        if (!Intrinsics.areEqual(this.monthlySubscriptionTitle, storeBoundMetadata.monthlySubscriptionTitle)) {
            return false;
        }
        return Intrinsics.areEqual(this.yearlySubscriptionTitle, storeBoundMetadata.yearlySubscriptionTitle);
    }

    public final int hashCode() {
        // Equivalent to (availableTitles*31 + monthly hash)*31 + yearly hash; with the default
        // count the first term is 70000*31 = 2170000 before the title hashes are added.
        return this.yearlySubscriptionTitle.hashCode() + ((this.monthlySubscriptionTitle.hashCode() + Integer.hashCode(this.availableTitles) * 31) * 31);
    }

    public final String toString() {
        // Fields are copied to locals first; the output reads
        // StoreBoundMetadata(availableTitles=..., monthlySubscriptionTitle=...,
        // yearlySubscriptionTitle=...), using each StringResource's own toString.
        int i = this.availableTitles;
        StringResource stringResource = this.monthlySubscriptionTitle;
        StringResource stringResource2 = this.yearlySubscriptionTitle;
        StringBuilder localRenamePacker = new StringBuilder("StoreBoundMetadata(availableTitles=");
        localRenamePacker.append(i);
        localRenamePacker.append(", monthlySubscriptionTitle=");
        localRenamePacker.append(stringResource);
        localRenamePacker.append(", yearlySubscriptionTitle=");
        localRenamePacker.append(stringResource2);
        localRenamePacker.append(")");
        return localRenamePacker.toString();
    }
}
