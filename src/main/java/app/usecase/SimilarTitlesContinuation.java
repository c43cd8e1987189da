/*
 * Saves the state of a suspended SimilarTitlesUseCase.getSimilarTitles call and re-enters that
 * method with itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SimilarTitlesContinuation extends ContinuationImpl {
    public Object result;
    public final SimilarTitlesUseCase owner;
    public int resumeState;

    public SimilarTitlesUseCase savedOwner;

    public SimilarTitlesContinuation(SimilarTitlesUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // Passes null as the first argument, with this object as the continuation.
        return owner.getSimilarTitles(null, this);
    }
}
