/*
 * Wraps a one-argument callback as a suspendable block that, when run, calls the callback once
 * with a fixed Integer and finishes with Unit. invoke binds a new copy to the given continuation
 * and always returns Unit, ignoring what invokeSuspend returns.
 */
package app.offline2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyUserSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    public final Function1 block;

    public NotifyUserSuspendLambda(Function1 function1, Continuation continuation) {
        super(1, continuation);
        this.block = function1;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new NotifyUserSuspendLambda(this.block, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        NotifyUserSuspendLambda lambda = (NotifyUserSuspendLambda) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The value is a constant, so every run hands block the same Integer.
        Integer num = 2132017793;
        this.block.invoke(num);
        return Unit.INSTANCE;
    }
}
