/*
 * Saves the state of a suspended GetOnboardingInterestsUseCase.execute call and re-enters execute
 * with itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetOnboardingInterestsContinuation extends ContinuationImpl {
    public Object result;
    public final GetOnboardingInterestsUseCase owner;
    public int resumeState;

    public GetOnboardingInterestsUseCase savedOwner;

    public GetOnboardingInterestsContinuation(GetOnboardingInterestsUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // Unit.INSTANCE is passed as the first argument. The raw-type cast lets this object serve
        // as a Continuation of UseCaseResult, and execute's return goes back as is.
        return owner.execute(Unit.INSTANCE, (Continuation<UseCaseResult>) (Continuation) this);
    }
}
