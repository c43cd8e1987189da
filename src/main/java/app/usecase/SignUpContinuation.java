/*
 * Saves the state of a suspended SignUpUseCase.execute call and re-enters execute with itself when
 * resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignUpContinuation extends ContinuationImpl {
    public Object result;
    public final SignUpUseCase owner;
    public int resumeState;

    public SignUpUseCase savedOwner;

    public SignUpContinuation(SignUpUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of resumeState and keeps its lower bits.
        this.resumeState |= 0x80000000;
        return owner.execute(null, this);
    }
}
