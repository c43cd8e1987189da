/*
 * Keeps values of fetchContentItem in its fields across a suspension and resumes that call when
 * invokeSuspend runs.
 */
package app.ratings;

import Ad.A_2;

import fc.c_2;

/**
 * Continuation state of the suspending {@code ContentRatingViewModel.fetchContentItem} call.
 */
public final class RatingsSuspendContinuation extends c_2 {
    public A_2 L$0;
    public ContentRatingViewModel L$1;
    public lc.n_2 L$2;
    public Object result;
    public int label;

    public RatingsSuspendContinuation(dc.f_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Stores the result and sets the sign bit of label, then re-enters fetchContentItem with
        // this continuation and null and 0 for the other arguments.
        this.label |= Integer.MIN_VALUE;
        return ContentRatingViewModel.fetchContentItem(null, 0, null, null, this);
    }
}
