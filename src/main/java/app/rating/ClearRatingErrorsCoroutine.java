/*
 * Suspend block that takes a Boolean and, when it is false, sets the focus state of the view
 * model's name field and full review field to false.
 */
package app.rating;

import kotlin.ResultKt;

import app.download.indicator.TextFieldModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearRatingErrorsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean value;
    public final CreateRatingViewModel owner;

    public ClearRatingErrorsCoroutine(CreateRatingViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ClearRatingErrorsCoroutine coroutine = new ClearRatingErrorsCoroutine(owner, completion);
        // value must be a non-null Boolean; a null throws NullPointerException when it is unboxed.
        coroutine.value = (Boolean) value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is unboxed to a boolean and boxed again inside create, so a null p1 fails here.
        return (((ClearRatingErrorsCoroutine) create(((Boolean) p1).booleanValue(), (Continuation) p2)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // True does nothing; false clears focus on both fields, name first, and the block returns
        // Unit without suspending.
        if (!value) {
            CreateRatingViewModel viewModel = owner;
            TextFieldModel nameField = viewModel.nameField;
            (nameField.focusedState).setValue(Boolean.valueOf(false));
            viewModel.reviewFullField.focusedState.setValue(Boolean.valueOf(false));
        }
        return Unit.INSTANCE;
    }
}
