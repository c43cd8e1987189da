/*
 * Saves the state of a suspended FetchUserDataUseCase.fetchUserData call and re-enters that method
 * with itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchUserDataContinuation extends ContinuationImpl {
    public Object result;
    public final FetchUserDataUseCase owner;
    public int resumeState;

    public FetchUserDataUseCase savedOwner;

    public FetchUserDataContinuation(FetchUserDataUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is stored before re-entry, because the re-entered call gets nothing
        // from here but this object.
        this.result = result;
        this.resumeState |= 0x80000000;
        return owner.fetchUserData(this);
    }
}
