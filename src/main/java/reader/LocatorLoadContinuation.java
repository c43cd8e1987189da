/*
 * Continuation for ReaderViewModel.createPdfInitData. L$0 to L$2 keep a String, a Publication and
 * a Locator across suspension. invokeSuspend records the result, sets label's sign bit, and
 * re-enters createPdfInitData with itself, passing null for the other arguments.
 */
package reader;

import coroutines.context.Continuation;

import fc.ContinuationImpl;

import org.readium.r2.shared.publication.Locator;
import org.readium.r2.shared.publication.Publication;

public final class LocatorLoadContinuation extends ContinuationImpl {
    public String L$0;
    public Publication L$1;
    public Locator L$2;
    public Object result;
    public int label;
    public final ReaderViewModel this$0;

    public LocatorLoadContinuation(ReaderViewModel readerViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = readerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createPdfInitData(null, null, null, this);
    }
}
