/*
 * Holds the saved state of the loadChapters coroutine in ContentLoadCoroutine and, on resume,
 * calls loadChapters again with this object after marking label.
 */
package app.audiobook;

import coroutines.context.Continuation;
import fc.ContinuationImpl;

public final class PlayerContinuation extends ContinuationImpl {
    public int label;
    public Object data;
    public AudiobookContentPageViewModel viewModel;

    public PlayerContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        this.label |= Integer.MIN_VALUE;
        return ContentLoadCoroutine.loadChapters(null, null, this);
    }
}
