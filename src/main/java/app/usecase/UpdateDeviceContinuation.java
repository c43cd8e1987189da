/*
 * Saves the state of a suspended UpdateDeviceUseCase.execute call and re-enters execute with
 * itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateDeviceContinuation extends ContinuationImpl {
    public Object result;
    public final UpdateDeviceUseCase owner;
    public int resumeState;

    public UpdateDeviceUseCase savedOwner;

    public UpdateDeviceContinuation(UpdateDeviceUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // Re-enters execute with null and this object, and returns what it returns.
        return owner.execute(null, this);
    }
}
