/*
 * Suspension state for SectionViewModel.loadItems: the fields carry values across a suspension,
 * and invokeSuspend resumes the load by calling back into loadItems with this object as its
 * continuation.
 */
package app.contentsection.viewmodel;

import app.coroutines.flow.CoroutineScope;

import continuations.ContinuationImpl;

import coroutines.context.Continuation;

public final class LoadListingContinuation extends ContinuationImpl {

    public SectionViewModel delegate;
    public String label;
    public CoroutineScope result;
    public int index;
    public Object resultValue;
    public int labelState;
    public final SectionViewModel owner;

    public LoadListingContinuation(SectionViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.resultValue = value;
        // The top bit of labelState is set on every resume before loadItems runs again.
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.loadItems(0, null, null, null, this);
    }
}
