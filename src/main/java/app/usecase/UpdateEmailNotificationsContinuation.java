/*
 * Saves the state of a suspended UpdateEmailNotificationsUseCase.execute call, with an extra
 * boolean slot. When resumed, it re-enters execute with itself.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateEmailNotificationsContinuation extends ContinuationImpl {
    public Object result;
    public boolean flag;
    public final UpdateEmailNotificationsUseCase owner;
    public int resumeState;

    public UpdateEmailNotificationsUseCase savedOwner;

    public UpdateEmailNotificationsContinuation(UpdateEmailNotificationsUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // Re-entry passes false as the first argument, not the flag field. It casts through raw
        // Continuation to fit the UseCaseResult type.
        return owner.execute(false, (Continuation<UseCaseResult>) (Continuation) this);
    }
}
