/*
 * Suspend block that saves the full review text into the view model's saved state under
 * create-rating-review-full-field and returns Unit without suspending.
 */
package app.rating;

import util.RuntimeChecks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveReviewFullCoroutine extends SuspendLambda implements Function2 {
    public Object value;
    public final CreateRatingViewModel owner;

    public SaveReviewFullCoroutine(CreateRatingViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveReviewFullCoroutine coroutine = new SaveReviewFullCoroutine(owner, completion);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 has to be a String or null, or this cast throws ClassCastException before anything is
        // stored.
        return (((SaveReviewFullCoroutine) create((String) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        // Null passes this cast and is stored unchanged; because create takes any object, a
        // non-String handed to create directly fails here.
        String reviewFull = (String) value;
        owner.savedStateHandle.put(reviewFull, "create-rating-review-full-field");
        return Unit.INSTANCE;
    }
}
