package reader;

import coroutines.context.Continuation;

import fc.ContinuationImpl;

import org.json.JSONException;

/**
 * Suspended state for setupReader. L$0 keeps the view model.
 */
public final class ThemeLoadContinuation extends ContinuationImpl {
    public ReaderViewModel L$0;
    public Object result;
    public int label;
    public final ReaderViewModel this$0;

    public ThemeLoadContinuation(ReaderViewModel readerViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = readerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setupReader(null, null, this);
    }
}
