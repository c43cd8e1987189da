/*
 * Keeps the state of a suspended AddBookmarkUseCase.execute call: the value it resumed with and
 * its resume state. On resumption it re-enters execute with itself as the continuation.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddBookmarkContinuation extends ContinuationImpl {
    public Object result;
    public final AddBookmarkUseCase owner;
    public int resumeState;

    public AddBookmarkUseCase savedOwner;

    public AddBookmarkContinuation(AddBookmarkUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // The double cast through raw Continuation lets this object pass as a Continuation of
        // UseCaseResult. Execute's return, a value or COROUTINE_SUSPENDED, goes back as is.
        return owner.execute(null, (Continuation<UseCaseResult>) (Continuation) this);
    }
}
