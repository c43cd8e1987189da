/*
 * Stateless consumption-limit result for the basic-subscription case, exposed as one shared
 * instance with a constant hash. Equality is by type, so any instance of this class matches.
 */
package app.player.internal;

public final class HandleBasicSubscriptionConsumptionLimitExceeded implements ConsumptionLimitResult {
    public static final HandleBasicSubscriptionConsumptionLimitExceeded INSTANCE = new HandleBasicSubscriptionConsumptionLimitExceeded();

    @Override
    public final String toString() {
        return "HandleBasicSubscriptionConsumptionLimitExceeded";
    }

    @Override
    public final int hashCode() {
        return -761689501;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof HandleBasicSubscriptionConsumptionLimitExceeded;
    }
}
