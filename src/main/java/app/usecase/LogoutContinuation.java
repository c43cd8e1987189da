/*
 * Saves the state of a suspended LogoutUseCase.performLogout call and re-enters that method with
 * itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogoutContinuation extends ContinuationImpl {
    public Object result;
    public final LogoutUseCase owner;
    public int resumeState;

    public LogoutUseCase savedOwner;

    public LogoutContinuation(LogoutUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // Re-entry always passes false as the first argument.
        return owner.performLogout(false, this);
    }
}
