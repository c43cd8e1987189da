/*
 * Continuation holding saved state for ReaderViewModel.loadHighlights. On resume it stores the
 * result, sets label's sign bit to flag the resumption, and calls loadHighlights again with
 * itself.
 */
package reader;

import coroutines.context.Continuation;

import fc.ContinuationImpl;

public final class HighlightsLoadContinuation extends ContinuationImpl {
    public ReaderViewModel L$0;
    public Object result;
    public int label;
    public final ReaderViewModel this$0;

    public HighlightsLoadContinuation(ReaderViewModel readerViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = readerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ReaderViewModel.loadHighlights(this.this$0, this);
    }
}
