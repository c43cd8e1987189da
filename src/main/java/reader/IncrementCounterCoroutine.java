/*
 * Suspend lambda that adds one to the view model's sessionSeconds each time it is invoked with a
 * Unit, so the count tracks the number of ticks delivered.
 */
package reader;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class IncrementCounterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReaderViewModel this$0;

    public IncrementCounterCoroutine(ReaderViewModel readerViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = readerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IncrementCounterCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance and always returns Unit, discarding invokeSuspend's
        // result.
        IncrementCounterCoroutine coroutine = (IncrementCounterCoroutine) create((Unit) obj, (Continuation) obj2);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // For example, one tick turns sessionSeconds 59 into 60.
        this.this$0.sessionSeconds = this.this$0.sessionSeconds + 1;
        return Unit.INSTANCE;
    }
}
