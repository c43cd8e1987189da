/*
 * Consumption-limit result for the unlimited-subscription case, exposed as one shared instance.
 * Any instance of the class equals any other, and all hash to the same fixed constant.
 */
package app.player.internal;

public final class HandleUnlimitedSubscriptionConsumptionLimitExceeded implements ConsumptionLimitResult {
    public static final HandleUnlimitedSubscriptionConsumptionLimitExceeded INSTANCE = new HandleUnlimitedSubscriptionConsumptionLimitExceeded();

    @Override
    public final String toString() {
        return "HandleUnlimitedSubscriptionConsumptionLimitExceeded";
    }

    @Override
    public final int hashCode() {
        return 1806051094;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof HandleUnlimitedSubscriptionConsumptionLimitExceeded;
    }
}
