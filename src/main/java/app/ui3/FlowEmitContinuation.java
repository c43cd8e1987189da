/*
 * Resumes a suspended emit on the wrapped collector, keeping its state in label and result.
 */
package app.ui3;

import collectors.ValueCollector;

import continuations.ContinuationHandle;

import lambdas.ContinuationBase;

public final class FlowEmitContinuation extends ContinuationBase {
    public final ValueCollector collector;
    public int label;
    public Object result;

    public FlowEmitContinuation(ValueCollector valueCollector, ContinuationHandle continuation) {
        super(continuation);
        this.collector = valueCollector;
    }

    @Override // lambdas.ContinuationBase
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters collector.emit with this continuation and a
        // null value instead of a new item.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
