/*
 * Saves the state of a suspended InvalidateContentUseCase.execute call, with an extra String slot.
 * When resumed, it re-enters execute with itself.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InvalidateContentContinuation extends ContinuationImpl {
    public Object result;
    /**
     * This String slot is not written anywhere in this class.
     */
    public String savedString;
    public final InvalidateContentUseCase owner;
    public int resumeState;

    public InvalidateContentUseCase savedOwner;

    public InvalidateContentContinuation(InvalidateContentUseCase owner, Continuation continuation) {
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
