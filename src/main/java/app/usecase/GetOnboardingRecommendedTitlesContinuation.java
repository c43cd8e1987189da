/*
 * Saves the state of a suspended GetOnboardingRecommendedTitlesUseCase.execute call and re-enters
 * execute with itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetOnboardingRecommendedTitlesContinuation extends ContinuationImpl {
    public Object result;
    public final GetOnboardingRecommendedTitlesUseCase owner;
    public int resumeState;

    public GetOnboardingRecommendedTitlesUseCase savedOwner;

    public GetOnboardingRecommendedTitlesContinuation(GetOnboardingRecommendedTitlesUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // result and resumeState are updated before the re-entry, so execute receives this object
        // with both already set.
        this.resumeState |= 0x80000000;
        return owner.execute(null, this);
    }
}
