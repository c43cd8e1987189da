/*
 * Saves the state of a suspended UpdateSubscriptionUseCase.updateSubscription call and re-enters
 * that method with itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateSubscriptionContinuation extends ContinuationImpl {
    public Object result;
    public final UpdateSubscriptionUseCase owner;
    public int resumeState;

    public UpdateSubscriptionUseCase savedOwner;

    public UpdateSubscriptionContinuation(UpdateSubscriptionUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // Passes null as the first argument. The return goes back unchanged.
        return owner.updateSubscription(null, this);
    }
}
