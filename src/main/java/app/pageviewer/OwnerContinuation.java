/*
 * Holds the suspended state of AuthenticatedUrlLauncher.launchAuthenticatedPage: its fields keep
 * values saved across a suspension, and invokeSuspend stores the resumed result and calls back
 * into that method with this object.
 */
package app.pageviewer;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;

public final class OwnerContinuation extends ContinuationImpl {
    public AuthenticatedUrlLauncher delegate;
    public String key;
    public Function1 state;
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
        // Sets the sign bit of stateBits before re-entering, the Kotlin coroutine mark that tells
        // the callee this is a resumption, which is why null arguments suffice.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.launchAuthenticatedPage(null, null, this);
    }
}
