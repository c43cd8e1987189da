/*
 * Saves the state of a suspended FetchContentByIdUseCase.execute call. Resumption stores the value
 * in result and re-enters execute.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContentByIdContinuation extends ContinuationImpl {
    public Object result;
    public final FetchContentByIdUseCase owner;
    public int resumeState;

    public FetchContentByIdUseCase savedOwner;

    public FetchContentByIdContinuation(FetchContentByIdUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in 0x80000000 sets the sign bit and leaves the lower bits of resumeState as they
        // were.
        this.resumeState |= 0x80000000;
        return owner.execute(null, this);
    }
}
