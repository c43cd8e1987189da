/*
 * Saves the state of a suspended GetContentByIdUseCase.execute call and re-enters execute with
 * itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetContentByIdContinuation extends ContinuationImpl {
    public Object result;
    public final GetContentByIdUseCase owner;
    public int resumeState;

    public GetContentByIdUseCase savedOwner;

    public GetContentByIdContinuation(GetContentByIdUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // Casting through raw Continuation lets this object be passed as a Continuation of
        // UseCaseResult. Execute's return, a value or COROUTINE_SUSPENDED, is handed back as is.
        return owner.execute(null, (Continuation<UseCaseResult>) (Continuation) this);
    }
}
