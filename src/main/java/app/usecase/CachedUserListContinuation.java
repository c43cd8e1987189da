/*
 * Saves the state of a suspended CachedUserListUseCase.getCachedUserList call and re-enters that
 * method with itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CachedUserListContinuation extends ContinuationImpl {
    public Object result;
    public final CachedUserListUseCase owner;
    public int resumeState;

    public CachedUserListUseCase savedOwner;

    public CachedUserListContinuation(CachedUserListUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The resumed value is stored in result first. Then the top bit is set, which makes
        // resumeState negative on re-entry.
        this.resumeState |= 0x80000000;
        return owner.getCachedUserList(this);
    }
}
