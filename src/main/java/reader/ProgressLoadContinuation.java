/*
 * Continuation for ReaderViewModel.openPublication, with four slots for state kept across
 * suspension. invokeSuspend records the result, sets label's sign bit, and re-enters
 * openPublication with itself and null for the other arguments.
 */
package reader;

import coroutines.context.Continuation;

import fc.ContinuationImpl;

public final class ProgressLoadContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public androidx.lifecycle.W_2 L$3;
    public Object result;
    public int label;
    public final ReaderViewModel this$0;

    public ProgressLoadContinuation(ReaderViewModel readerViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = readerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ReaderViewModel.openPublication(this.this$0, null, null, this);
    }
}
