/*
 * Suspension state for SectionViewModel.handleResult: the fields keep a UseCaseResult, a FlowState
 * and flags across a suspension, and invokeSuspend resumes by calling handleResult with this
 * object.
 */
package app.contentsection.viewmodel;

import com.quadevo.voxa.data.models.UseCaseResult;

import continuations.ContinuationImpl;

import coroutines.context.Continuation;

import flags.FlowState;

public final class PagedLoadContinuation extends ContinuationImpl {

    public UseCaseResult useCaseResult;
    public FlowState flow;
    public Object value;
    public int flags;
    public final SectionViewModel outer;

    public PagedLoadContinuation(SectionViewModel outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // The top bit of flags is set on each resume.
        this.flags |= Integer.MIN_VALUE;
        return this.outer.handleResult(null, null, this);
    }
}
