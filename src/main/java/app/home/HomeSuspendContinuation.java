/*
 * Holds the suspended state of HomeViewModel.refreshHome between resumptions.
 */
package app.home;

import coroutines.context.Continuation;
import coroutines.internal.ContinuationImpl;

public final class HomeSuspendContinuation extends ContinuationImpl {
    public final HomeViewModel owner;
    public HomeViewModel result;
    public Object state;
    public int label;

    public HomeSuspendContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(continuation);
        this.owner = homeViewModel;
    }

    @Override // coroutines.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.state = obj;
        // Resuming re-enters refreshHome with this same object after storing the result and
        // setting the sign bit of label, so state and label carry across the suspension.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshHome(this);
    }
}
