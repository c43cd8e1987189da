/*
 * Saves the state of a suspended FetchContentUseCase.fetchContent call. When resumed, it calls
 * fetchContent again with itself as the only argument.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContentContinuation extends ContinuationImpl {
    public Object result;
    public final FetchContentUseCase owner;
    public int resumeState;

    public FetchContentUseCase savedOwner;

    public FetchContentContinuation(FetchContentUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // The return, a finished value or COROUTINE_SUSPENDED, goes straight back to whatever
        // resumed this continuation.
        return owner.fetchContent(this);
    }
}
