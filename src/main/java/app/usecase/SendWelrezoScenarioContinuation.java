/*
 * Saves the state of a suspended SendWelrezoScenarioUseCase.execute call and re-enters execute
 * with itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendWelrezoScenarioContinuation extends ContinuationImpl {
    public Object result;
    public final SendWelrezoScenarioUseCase owner;
    public int resumeState;

    public SendWelrezoScenarioUseCase savedOwner;

    public SendWelrezoScenarioContinuation(SendWelrezoScenarioUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // Re-enters execute with null and this object, and returns its value or
        // COROUTINE_SUSPENDED unchanged.
        return owner.execute(null, this);
    }
}
