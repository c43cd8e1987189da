/*
 * Runs a coroutine body once: it passes the incoming result to hb.d_2.h2, then calls the
 * callback's a method with false and true only when the text field model is not focused. The
 * create, invoke and invokeSuspend methods follow the Kotlin suspend lambda pattern. invoke builds
 * a fresh copy bound to the given continuation and runs its body immediately.
 */
package app.download.indicator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActiveStateNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final c0.e_2 callback;
    public final TextFieldModel stateSource;

    public ActiveStateNotifier(TextFieldModel stateSource, c0.e_2 callback, Continuation continuation) {
        super(2, continuation);
        this.stateSource = stateSource;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ActiveStateNotifier(this.stateSource, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Unit unit = Unit.INSTANCE;
        ((ActiveStateNotifier) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        hb.d_2.h2(result);
        // A focused field skips the callback entirely, and the body still completes normally.
        if (!this.stateSource.isFocused()) {
            ((c0.f_2) this.callback).a(false, true);
        }
        return Unit.INSTANCE;
    }
}
