package app.offline2;

import coroutines.context.Continuation;

import coroutine.SuspendLambda;

import functions.Function1;

import intrinsics.CoroutineSingletons;

import stdlib.Unit;

import app.util.Intrinsics;

public final class NotifyUserSuspendLambda extends SuspendLambda implements Function1 {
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
        Intrinsics.throwOnFailure(obj);
        // block always receives this same fixed integer, whatever result came in.
        Integer num = 2132017793;
        this.block.invoke(num);
        return Unit.INSTANCE;
    }
}
