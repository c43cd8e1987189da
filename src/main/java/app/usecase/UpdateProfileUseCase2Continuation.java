/*
 * Saves the state of a suspended UpdateProfileUseCase2.execute call and re-enters execute with
 * itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateProfileUseCase2Continuation extends ContinuationImpl {
    public Object result;
    public final UpdateProfileUseCase2 owner;
    public int resumeState;

    public UpdateProfileUseCase2 savedOwner;

    public UpdateProfileUseCase2Continuation(UpdateProfileUseCase2 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // The cast through raw Continuation lets this object pass as a Continuation of
        // UseCaseResult. The first argument is null.
        return owner.execute(null, (Continuation<UseCaseResult>) (Continuation) this);
    }
}
