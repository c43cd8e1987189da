/*
 * Saves the state of a suspended GetReferralCouponsUseCase.execute call and re-enters execute with
 * itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetReferralCouponsContinuation extends ContinuationImpl {
    public Object result;
    public final GetReferralCouponsUseCase owner;
    public int resumeState;

    public GetReferralCouponsUseCase savedOwner;

    public GetReferralCouponsContinuation(GetReferralCouponsUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // Re-enters execute with a null first argument and this object, and returns its value or
        // COROUTINE_SUSPENDED.
        return owner.execute(null, this);
    }
}
