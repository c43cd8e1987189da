/*
 * Stateless SubscriptionPlan subtype, used through its shared INSTANCE field.
 */
package reader;

public final class NavigateEvent extends SubscriptionPlan {
    public static final NavigateEvent INSTANCE = new NavigateEvent();
}
