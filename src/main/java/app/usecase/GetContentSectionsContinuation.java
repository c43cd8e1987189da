/*
 * Saves the state of a suspended GetContentSectionsUseCase.getContentSections call and re-enters
 * that method with itself when resumed.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetContentSectionsContinuation extends ContinuationImpl {
    public Object result;
    public final GetContentSectionsUseCase owner;
    public int resumeState;

    public GetContentSectionsUseCase savedOwner;

    public GetContentSectionsContinuation(GetContentSectionsUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= 0x80000000;
        // Passes null as the first argument, with this object as the continuation. The return goes
        // back unchanged.
        return owner.getContentSections(null, this);
    }
}
