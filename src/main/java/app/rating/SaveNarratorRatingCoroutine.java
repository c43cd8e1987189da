/*
 * Suspend block that stores a narrator rating in the view model's saved state under
 * create-rating-narrator-rating and returns Unit without suspending.
 */
package app.rating;

import util.RuntimeChecks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveNarratorRatingCoroutine extends SuspendLambda implements Function2 {
    public Object value;
    public final CreateRatingViewModel owner;

    public SaveNarratorRatingCoroutine(CreateRatingViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveNarratorRatingCoroutine coroutine = new SaveNarratorRatingCoroutine(owner, completion);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to Integer; the cast lets null through, so a null rating reaches the store,
        // while any other type throws ClassCastException.
        return (((SaveNarratorRatingCoroutine) create((Integer) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        // This cast repeats the one in invoke, because create accepts any object; a non-Integer
        // passed to create directly fails here instead.
        Integer narratorRating = (Integer) value;
        owner.savedStateHandle.put(narratorRating, "create-rating-narrator-rating");
        return Unit.INSTANCE;
    }
}
