/*
 * Saves the state of a suspended GetAvailableReferralCouponCountUseCase.execute call and re-enters
 * execute with itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetAvailableReferralCouponCountContinuation extends ContinuationImpl {
    public Object result;
    public final GetAvailableReferralCouponCountUseCase owner;
    public int resumeState;

    public GetAvailableReferralCouponCountUseCase savedOwner;

    public GetAvailableReferralCouponCountContinuation(GetAvailableReferralCouponCountUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // Unit.INSTANCE is the first argument. The cast through raw Continuation lets this object
        // pass as a Continuation of UseCaseResult, and the return (a value or COROUTINE_SUSPENDED)
        // goes back unchanged.
        return owner.execute(Unit.INSTANCE, (Continuation<UseCaseResult>) (Continuation) this);
    }
}
