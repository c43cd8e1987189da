/*
 * Saved state for a suspended loadSimilarTitles call on ContentPageViewModel, holding the step
 * label, the WelrezoScenario in use, the view model and the value it was resumed with.
 */
package app.contentpage;

import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario;
import coroutines.context.Continuation;
import coroutines.ContinuationImpl;

public final class WelrezoScenarioContinuation extends ContinuationImpl {
    public int label;
    public WelrezoScenario scenario;
    public ContentPageViewModel viewModel;
    public Object result;
    public final ContentPageViewModel owner;

    public WelrezoScenarioContinuation(ContentPageViewModel contentPageViewModel, Continuation continuation) {
        super(continuation);
        this.owner = contentPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls loadSimilarTitles again with null arguments and
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadSimilarTitles(null, null, this);
    }
}
