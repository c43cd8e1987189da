/*
 * Saves the state of a suspended ReportConsumptionUseCase.execute call and re-enters execute with
 * itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportConsumptionContinuation extends ContinuationImpl {
    public Object result;
    public final ReportConsumptionUseCase owner;
    public int resumeState;

    public ReportConsumptionUseCase savedOwner;

    public ReportConsumptionContinuation(ReportConsumptionUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // The raw-type cast lets this object pass as a Continuation of UseCaseResult. The first
        // argument is null.
        return owner.execute(null, (Continuation<UseCaseResult>) (Continuation) this);
    }
}
