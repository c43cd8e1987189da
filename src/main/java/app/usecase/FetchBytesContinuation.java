/*
 * Saves the state of a suspended FetchBytesUseCase.execute call and re-enters execute with itself
 * when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchBytesContinuation extends ContinuationImpl {
    public Object result;
    public final FetchBytesUseCase owner;
    public int resumeState;

    public FetchBytesUseCase savedOwner;

    /**
     * The given continuation becomes this one's completion, which receives the final result.
     */
    public FetchBytesContinuation(FetchBytesUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        return owner.execute(null, this);
    }
}
