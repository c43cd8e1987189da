/*
 * Saves the state of a suspended SyncVisitsUseCase.execute call and re-enters execute with itself
 * when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncVisitsContinuation extends ContinuationImpl {
    public Object result;
    public final SyncVisitsUseCase owner;
    public int resumeState;

    public SyncVisitsUseCase savedOwner;

    public SyncVisitsContinuation(SyncVisitsUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // The raw-type cast lets this object pass as a Continuation of UseCaseResult. The return
        // goes back as is.
        return owner.execute(null, (Continuation<UseCaseResult>) (Continuation) this);
    }
}
