/*
 * Stateless SubscriptionPlan subtype, exposed as one shared INSTANCE.
 */
package reader;

public final class ReaderEventBack extends SubscriptionPlan {
    public static final ReaderEventBack INSTANCE = new ReaderEventBack();
}
