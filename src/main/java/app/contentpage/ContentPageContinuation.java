/*
 * Saved state for a suspended getSimilarTitlesUseCase call on ContentPageViewModel: the step
 * label, the view model and the value delivered on resume.
 */
package app.contentpage;

import coroutines.context.Continuation;
import coroutines.ContinuationImpl;

public final class ContentPageContinuation extends ContinuationImpl {
    public int label;
    public ContentPageViewModel viewModel;
    public Object result;
    public final ContentPageViewModel owner;

    public ContentPageContinuation(ContentPageViewModel contentPageViewModel, Continuation continuation) {
        super(continuation);
        this.owner = contentPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters getSimilarTitlesUseCase with a null first
        // argument and itself.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getSimilarTitlesUseCase(null, this);
    }
}
