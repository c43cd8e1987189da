/*
 * Saves the state of a suspended GetContentItemUseCase.execute call and re-enters execute with
 * itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetContentItemContinuation extends ContinuationImpl {
    public Object result;
    public final GetContentItemUseCase owner;
    public int resumeState;

    public GetContentItemUseCase savedOwner;

    public GetContentItemContinuation(GetContentItemUseCase owner, Continuation continuation) {
        // super(continuation) makes the caller's continuation the completion that gets the final
        // result.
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
