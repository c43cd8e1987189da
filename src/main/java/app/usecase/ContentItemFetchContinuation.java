/*
 * Saves the state of a suspended ContentItemUseCase.execute call. On resumption it stores the
 * value, marks resumeState and re-enters execute.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentItemFetchContinuation extends ContinuationImpl {
    public Object result;
    public final ContentItemUseCase owner;
    public int resumeState;

    public ContentItemUseCase savedOwner;

    public ContentItemFetchContinuation(ContentItemUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // Passes 0 as the first argument and casts via raw Continuation to fit the UseCaseResult
        // type. The return may be COROUTINE_SUSPENDED.
        return owner.execute(0, (Continuation<UseCaseResult>) (Continuation) this);
    }
}
