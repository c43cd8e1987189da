/*
 * Fills two int arrays indexed by enum ordinal so a switch can look up a fixed case number:
 * eligibility TRIAL_DEFAULT, TRIAL_FROM_COUPON and NO_OFFER map to 1, 2 and 3, and MONTH and YEAR
 * to 1 and 2.
 */
package app.billing;

import com.quadevo.voxa.data.models.SubscriptionInterval;
import com.quadevo.voxa.shared.purchase.RevenueCatPlanEligibility;

/**
 * Ordinal lookup tables used by switches over {@link RevenueCatPlanEligibility} and {@link SubscriptionInterval}.
 */
public abstract class PlanEligibilitySwitchMaps {
    public static final int[] $SwitchMap$com$quadevo$voxa$shared$purchase$RevenueCatPlanEligibility;
    public static final int[] $SwitchMap$com$quadevo$voxa$data$models$SubscriptionInterval;

    static {
        // Each array is sized to the enum's constant count at run time; an unset slot stays 0, and
        // catching NoSuchFieldError lets initialization finish when a listed constant does not
        // exist.
        int[] eligibilityMap = new int[RevenueCatPlanEligibility.values().length];
        try {
            eligibilityMap[RevenueCatPlanEligibility.TRIAL_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eligibilityMap[RevenueCatPlanEligibility.TRIAL_FROM_COUPON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eligibilityMap[RevenueCatPlanEligibility.NO_OFFER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$shared$purchase$RevenueCatPlanEligibility = eligibilityMap;
        int[] intervalMap = new int[SubscriptionInterval.values().length];
        try {
            intervalMap[SubscriptionInterval.MONTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            intervalMap[SubscriptionInterval.YEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$data$models$SubscriptionInterval = intervalMap;
    }
}
