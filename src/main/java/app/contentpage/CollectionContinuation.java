/*
 * Holds the saved state of a suspended ContentPageViewModel.loadRatings call: the step label, the
 * collections and iterator it walks, and the last value it was resumed with.
 */
package app.contentpage;

import coroutines.context.Continuation;
import coroutines.ContinuationImpl;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionContinuation extends ContinuationImpl {
    public int label;
    public Collection items;
    public ContentPageViewModel viewModel;
    public Iterator iterator;
    public Collection destination;
    public Object result;
    public final ContentPageViewModel owner;

    public CollectionContinuation(ContentPageViewModel contentPageViewModel, Continuation continuation) {
        super(continuation);
        this.owner = contentPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its other bits, then re-enters loadRatings with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadRatings(this);
    }
}
