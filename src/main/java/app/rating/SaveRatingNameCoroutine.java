/*
 * Suspend block that writes the rating's name text into the view model's saved state under
 * create-rating-name-field and returns Unit at once.
 */
package app.rating;

import util.RuntimeChecks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveRatingNameCoroutine extends SuspendLambda implements Function2 {
    public Object value;
    public final CreateRatingViewModel owner;

    public SaveRatingNameCoroutine(CreateRatingViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveRatingNameCoroutine coroutine = new SaveRatingNameCoroutine(owner, completion);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a String or null; anything else throws ClassCastException before the block
        // runs.
        return (((SaveRatingNameCoroutine) create((String) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(result);
        // A null name passes the cast and is stored as it is; create does no String check, so a
        // direct call with another type fails here instead.
        String name = (String) value;
        owner.savedStateHandle.put(name, "create-rating-name-field");
        return Unit.INSTANCE;
    }
}
