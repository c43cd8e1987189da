/*
 * Keeps the state of a suspended markAsRemoteVisited call on ContentPageViewModel: the step label,
 * a pending Function0 action, the content item and the value it was resumed with.
 */
package app.contentpage;

import com.quadevo.voxa.data.models.ContentItem;
import coroutines.context.Continuation;
import coroutines.ContinuationImpl;
import functions.Function0;

public final class ContentItemContinuation extends ContinuationImpl {
    public int label;
    public Function0 action;
    public ContentPageViewModel viewModel;
    public ContentItem item;
    public Object result;
    public final ContentPageViewModel owner;

    public ContentItemContinuation(ContentPageViewModel contentPageViewModel, Continuation continuation) {
        super(continuation);
        this.owner = contentPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters markAsRemoteVisited with null for both
        // arguments and this object as continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.markAsRemoteVisited(null, null, this);
    }
}
