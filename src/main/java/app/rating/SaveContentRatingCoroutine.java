/*
 * Suspend block that stores a numeric rating in the view model's saved state under the key
 * create-rating-content-rating and finishes without suspending.
 */
package app.rating;

import util.RuntimeChecks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveContentRatingCoroutine extends SuspendLambda implements Function2 {
    public int value;
    public final CreateRatingViewModel owner;

    public SaveContentRatingCoroutine(CreateRatingViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveContentRatingCoroutine coroutine = new SaveContentRatingCoroutine(owner, completion);
        // Any Number is accepted and narrowed with intValue, so 4.7 is stored as 4; a null throws
        // NullPointerException and a non-number throws ClassCastException.
        coroutine.value = ((Number) value).intValue();
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return (((SaveContentRatingCoroutine) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        int rating = value;
        // The value is boxed again as a new Integer, so the saved value is an Integer even when
        // the input was a Long or a Double.
        owner.savedStateHandle.put(new Integer(rating), "create-rating-content-rating");
        return Unit.INSTANCE;
    }
}
