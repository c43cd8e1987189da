/*
 * Saves the state of a suspended UpdateProfileUseCase.updateProfile call and re-enters that method
 * with itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateProfileContinuation extends ContinuationImpl {
    public Object result;
    public final UpdateProfileUseCase owner;
    public int resumeState;

    public UpdateProfileUseCase savedOwner;

    public UpdateProfileContinuation(UpdateProfileUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // Passes null and this object, and returns the method's value or COROUTINE_SUSPENDED.
        return owner.updateProfile(null, this);
    }
}
