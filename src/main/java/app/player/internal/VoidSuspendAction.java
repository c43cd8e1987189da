/*
 * One-argument suspend lambda that does nothing. Invoking it builds a fresh instance for the
 * continuation, checks the incoming result for failure and returns Unit without suspending.
 */
package app.player.internal;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class VoidSuspendAction extends SuspendLambda implements Function1<Object, Object> {

    @Override
    public final Continuation create(Continuation continuation) {
        return new VoidSuspendAction(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        VoidSuspendAction voidSuspendAction = (VoidSuspendAction) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        voidSuspendAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows if the resumed value is a failed Result; otherwise the body
        // finishes at once.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public VoidSuspendAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
