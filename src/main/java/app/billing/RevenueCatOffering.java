/*
 * Holds an offering's eligibility state and its list of plans, with value-style equality, hashing
 * and text form. The plan list is stored untyped and handed back through a cast, and the trial
 * lookup walks that same list for the first plan carrying a trial length. Every element must be a
 * RevenueCatPlan for the cast and the lookup to work.
 */
package app.billing;

import com.quadevo.voxa.data.models.TimeStructure;
import com.quadevo.voxa.shared.purchase.RevenueCatPlanEligibility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RevenueCatOffering {
    public final RevenueCatPlanEligibility planEligibility;
    public final List plans;

    public RevenueCatOffering(RevenueCatPlanEligibility planEligibility, List plans) {
        this.planEligibility = planEligibility;
        this.plans = plans;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RevenueCatOffering)) {
            return false;
        }
        RevenueCatOffering revenueCatOffering = (RevenueCatOffering) obj;
        // Eligibility is compared by reference and plans by list equality, so two offerings built
        // from equal plan lists compare equal.
        return this.planEligibility == revenueCatOffering.planEligibility && Intrinsics.areEqual(this.plans, revenueCatOffering.plans);
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash, consistent with the two fields equals compares; a null field
        // makes this throw NullPointerException.
        return this.plans.hashCode() + (this.planEligibility.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RevenueCatOffering(planEligibility=" + this.planEligibility + ", plans=" + this.plans + ")";
    }


    /**
     * Linear scan: returns the trial length of the first plan whose trialLength is non-null,
     * skipping plans without one, and null for an empty list or when no plan has a trial.
     */
    public final TimeStructure getFirstPlanDuration() {
        RevenueCatPlan revenueCatPlan;
        Iterator it = ((Iterable) this.plans).iterator();
        do {
            revenueCatPlan = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((RevenueCatPlan) next).trialLength != null) {
                revenueCatPlan = (RevenueCatPlan) next;
                break;
            }
        } while (true);
        RevenueCatPlan first = revenueCatPlan;
        return first != null ? first.trialLength : null;
    }

    /** The plans as the paywall's body lists them (PaywallContent). */
    @SuppressWarnings("unchecked")
    public final List<RevenueCatPlan> getItems() {
        return (List<RevenueCatPlan>) this.plans;
    }

    /** The eligibility the paywall's texts follow (OfferingResultHandler). */
    public final RevenueCatPlanEligibility getEligibility() {
        return this.planEligibility;
    }

    /** The trial on offer, if any plan has one: the first plan's trial length. */
    public final TimeStructure getTrialPeriod() {
        return getFirstPlanDuration();
    }
}
