/*
 * Saves the state of a suspended GetContentListUseCase.execute call and re-enters execute with
 * itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetContentListContinuation extends ContinuationImpl {
    public Object result;
    public final GetContentListUseCase owner;
    public int resumeState;

    public GetContentListUseCase savedOwner;

    public GetContentListContinuation(GetContentListUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in the top bit sets the sign of resumeState and keeps its lower bits.
        this.resumeState |= 0x80000000;
        return owner.execute(null, this);
    }
}
