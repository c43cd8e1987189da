/*
 * Stateless SubscriptionPlan subtype, reached through its shared INSTANCE.
 */
package reader;

public final class ToolbarBackEvent extends SubscriptionPlan {
    public static final ToolbarBackEvent INSTANCE = new ToolbarBackEvent();
}
