/*
 * Saves the state of a suspended RemoveContentItemUseCase.execute call and re-enters execute with
 * itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoveContentItemContinuation extends ContinuationImpl {
    public Object result;
    public final RemoveContentItemUseCase owner;
    public int resumeState;

    public RemoveContentItemUseCase savedOwner;

    public RemoveContentItemContinuation(RemoveContentItemUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // Passes null and this object. Execute's return, a value or COROUTINE_SUSPENDED, goes back
        // as is.
        return owner.execute(null, this);
    }
}
