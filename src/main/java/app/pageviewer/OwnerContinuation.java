package app.pageviewer;

import coroutines.context.Continuation;

import continuations.ContinuationImpl;

import functions.Function1Action;

/**
 * Resume state for launchAuthenticatedPage; the fields hold its locals across suspension.
 */
public final class OwnerContinuation extends ContinuationImpl {
    public AuthenticatedUrlLauncher delegate;
    public String key;
    public Function1Action state;
    public Object result;
    public int stateBits;
    public final AuthenticatedUrlLauncher owner;

    public OwnerContinuation(AuthenticatedUrlLauncher authenticatedUrlLauncher, Continuation continuation) {
        super(continuation);
        this.owner = authenticatedUrlLauncher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks this call as a resumption for launchAuthenticatedPage.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.launchAuthenticatedPage(null, null, this);
    }
}
