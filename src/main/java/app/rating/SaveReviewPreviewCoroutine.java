/*
 * Suspend block that puts the review preview text into the view model's saved state under
 * create-rating-review-preview-field and finishes without suspending.
 */
package app.rating;

import util.RuntimeChecks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveReviewPreviewCoroutine extends SuspendLambda implements Function2 {
    public Object value;
    public final CreateRatingViewModel owner;

    public SaveReviewPreviewCoroutine(CreateRatingViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveReviewPreviewCoroutine coroutine = new SaveReviewPreviewCoroutine(owner, completion);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The String cast rejects any other type with ClassCastException, while a null p1 passes
        // through to be stored.
        return (((SaveReviewPreviewCoroutine) create((String) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        // This cast guards the path through create, which takes any object; a non-String reaching
        // it that way throws here rather than in invoke.
        String reviewPreview = (String) value;
        owner.savedStateHandle.put(reviewPreview, "create-rating-review-preview-field");
        return Unit.INSTANCE;
    }
}
