/*
 * Saves the state of a suspended GetChapterDrmTokenUseCase.execute call and re-enters execute with
 * itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetChapterDrmTokenContinuation extends ContinuationImpl {
    public Object result;
    public final GetChapterDrmTokenUseCase owner;
    public int resumeState;

    public GetChapterDrmTokenUseCase savedOwner;

    public GetChapterDrmTokenContinuation(GetChapterDrmTokenUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting bit 31 makes resumeState negative before re-entry.
        this.resumeState |= 0x80000000;
        // The raw-type cast lets this object be passed as a Continuation of UseCaseResult.
        return owner.execute(null, (Continuation<UseCaseResult>) (Continuation) this);
    }
}
