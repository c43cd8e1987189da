/*
 * Saves the state of a suspended GetAudiobookChaptersWithDrmTokenUseCase.execute call and
 * re-enters execute with itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetAudiobookChaptersWithDrmTokenContinuation extends ContinuationImpl {
    public Object result;
    public final GetAudiobookChaptersWithDrmTokenUseCase owner;
    public int resumeState;

    public GetAudiobookChaptersWithDrmTokenUseCase savedOwner;

    public GetAudiobookChaptersWithDrmTokenContinuation(GetAudiobookChaptersWithDrmTokenUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // The first argument is null and this object is the continuation. Whatever execute
        // returns, including COROUTINE_SUSPENDED, is returned unchanged.
        return owner.execute(null, this);
    }
}
