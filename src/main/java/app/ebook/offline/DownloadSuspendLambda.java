/*
 * A one-argument suspend function object that does no work. Invoking it creates a fresh instance
 * bound to the given continuation, runs its body once and returns Unit.
 */
package app.ebook.offline;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class DownloadSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    public DownloadSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new DownloadSuspendLambda(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // create ignores this instance's state and always builds a new one with arity 1, so each
        // invoke runs on its own copy.
        DownloadSuspendLambda downloadSuspendLambda = (DownloadSuspendLambda) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        downloadSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here. Otherwise the body completes at once with
        // Unit and does not suspend.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
