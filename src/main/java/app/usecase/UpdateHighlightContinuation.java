/*
 * Saves the state of a suspended UpdateHighlightUseCase.updateHighlight call and re-enters that
 * method with itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateHighlightContinuation extends ContinuationImpl {
    public Object result;
    public final UpdateHighlightUseCase owner;
    public int resumeState;

    public UpdateHighlightUseCase savedOwner;

    public UpdateHighlightContinuation(UpdateHighlightUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // Passes null as the first argument, with this object as the continuation.
        return owner.updateHighlight(null, this);
    }
}
