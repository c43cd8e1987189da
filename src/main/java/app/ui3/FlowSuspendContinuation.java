/*
 * Holds resumption state (flow, scope, sink, label, result) for a suspended collectInto call and
 * re-enters ContinuationUtils.collectInto on resume.
 */
package app.ui3;

import continuations.ContinuationHandle;

import flow.FlowLike;
import flow.FlowSink;

import flowutil.ContinuationUtils;

import lambdas.ContinuationBase;

import scopes.CoroutineScopeHandle;

public final class FlowSuspendContinuation extends ContinuationBase {
    public FlowLike flow;
    public CoroutineScopeHandle scope;
    public FlowSink sink;
    public int label;
    public Object result;

    public FlowSuspendContinuation(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override // lambdas.ContinuationBase
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entry. The first three arguments are null, leaving
        // this continuation as the only carrier of state.
        this.label |= Integer.MIN_VALUE;
        return ContinuationUtils.collectInto(null, null, null, this);
    }
}
