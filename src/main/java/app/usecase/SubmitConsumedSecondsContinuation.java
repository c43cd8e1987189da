/*
 * Saves the state of a suspended SubmitConsumedSecondsUseCase.execute call and re-enters execute
 * with itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitConsumedSecondsContinuation extends ContinuationImpl {
    public Object result;
    public final SubmitConsumedSecondsUseCase owner;
    public int resumeState;

    public SubmitConsumedSecondsUseCase savedOwner;

    public SubmitConsumedSecondsContinuation(SubmitConsumedSecondsUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // The cast through raw Continuation lets this object pass as a Continuation of
        // UseCaseResult. Execute's return goes back unchanged.
        return owner.execute(null, (Continuation<UseCaseResult>) (Continuation) this);
    }
}
