/*
 * Continuation frame for SubscriptionManager.refreshUserAfterDelay. It stores the resumed result
 * and the state label, then re-enters that function on resume.
 */
package app.billing;

import continuations.ContinuationImpl;
import coroutines.context.Continuation;

public final class OfferingsRepositoryContinuation extends ContinuationImpl {
    public SubscriptionManager source;
    public Object result;
    public int state;
    public final SubscriptionManager owner;

    public OfferingsRepositoryContinuation(SubscriptionManager repository, Continuation completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // flag re-entry into the suspended function
        this.state |= 0x80000000;
        // Passing itself back lets the function see the flagged state and resume from the stored
        // step.
        return SubscriptionManager.refreshUserAfterDelay(this.owner, this);
    }
}
