/*
 * Saves the state of a suspended GetBookmarksUseCase.getBookmarks call and re-enters that method
 * with itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetBookmarksContinuation extends ContinuationImpl {
    public Object result;
    public final GetBookmarksUseCase owner;
    public int resumeState;

    public GetBookmarksUseCase savedOwner;

    public GetBookmarksContinuation(GetBookmarksUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // A null first argument is passed. The continuation argument is this object, which carries
        // result and resumeState.
        return owner.getBookmarks(null, this);
    }
}
