/*
 * Suspend lambda that forwards each Locator it receives to a one-argument callback. This lets a
 * plain callback sit where a two-argument suspending function is expected.
 */
package reader;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.readium.r2.shared.publication.Locator;

import kotlin.Unit;

public final class LocatorCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Function1 $callback;

    public LocatorCollector(Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.$callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LocatorCollector locatorCollector = new LocatorCollector(this.$callback, continuation);
        // The incoming Locator is kept in L$0 for invokeSuspend. Each invoke gets its own
        // instance, so values from separate calls never share a slot.
        locatorCollector.L$0 = obj;
        return locatorCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LocatorCollector locatorCollector = (LocatorCollector) create((Locator) obj, (Continuation) obj2);
        locatorCollector.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The callback runs synchronously; its return value is discarded and Unit is returned.
        this.$callback.invoke((Locator) this.L$0);
        return Unit.INSTANCE;
    }
}
