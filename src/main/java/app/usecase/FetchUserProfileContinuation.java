/*
 * Saves the state of a suspended FetchUserProfileUseCase.fetchUserProfile call and re-enters that
 * method with itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchUserProfileContinuation extends ContinuationImpl {
    public Object result;
    public final FetchUserProfileUseCase owner;
    public int resumeState;

    public FetchUserProfileUseCase savedOwner;

    public FetchUserProfileContinuation(FetchUserProfileUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of resumeState before re-entry and keeps the bits below it.
        this.resumeState |= 0x80000000;
        return owner.fetchUserProfile(this);
    }
}
