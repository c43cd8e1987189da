/*
 * Maps each RevenueCatPlanEligibility ordinal to a case number: TRIAL_FROM_COUPON to 1,
 * TRIAL_DEFAULT to 2 and NO_OFFER to 3.
 */
package app.subscription.activate;

import com.quadevo.voxa.shared.purchase.RevenueCatPlanEligibility;

// Ordinal lookup table used by switches over RevenueCatPlanEligibility.
public abstract class PlanEligibilityMap {
    public static final int[] $SwitchMap$com$quadevo$voxa$shared$purchase$RevenueCatPlanEligibility;

    static {
        int[] map = new int[RevenueCatPlanEligibility.values().length];
        // Each entry has its own try, so a constant missing at run time leaves only its slot at 0,
        // which matches no case, instead of failing class initialisation.
        try {
            map[RevenueCatPlanEligibility.TRIAL_FROM_COUPON.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[RevenueCatPlanEligibility.TRIAL_DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[RevenueCatPlanEligibility.NO_OFFER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$quadevo$voxa$shared$purchase$RevenueCatPlanEligibility = map;
    }
}
