/*
 * A two-argument coroutine block that takes a Boolean and passes a new SetKeepScreenOnFlag
 * carrying it to the view model's mutableState.a. invoke gets a fresh instance from create, which
 * stores the Boolean in enabled, then runs invokeSuspend at once and returns Unit. No step in the
 * block suspends.
 */
package app.audiobook;

import Zb.Unit;
import app.util.Checks;
import coroutines.context.Continuation;
import ec.CoroutineSingletons;
import fc.SuspendLambda;
import lc.Function2;

public final class KeepScreenOnContinuation extends SuspendLambda implements Function2 {
    public final AudiobookContentPageViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Boolean enabledValue = (Boolean) obj;
        // Unboxing throws NullPointerException if obj is null, which stops the block before any
        // action is sent; the value itself is discarded.
        enabledValue.booleanValue();
        KeepScreenOnContinuation keepScreenOnContinuation = (KeepScreenOnContinuation) create(enabledValue, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        keepScreenOnContinuation.invokeSuspend(unit);
        return unit;
    }
    public boolean enabled;
    public KeepScreenOnContinuation(AudiobookContentPageViewModel audiobookContentPageViewModel, Continuation continuation) {
        // 2 is the arity passed to SuspendLambda, matching the two parameters of Function2.
        super(2, continuation);
        this.viewModel = audiobookContentPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Checks.throwOnFailure(obj);
        boolean enabled = this.enabled;
        this.viewModel.mutableState.a(new SetKeepScreenOnFlag(enabled));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        KeepScreenOnContinuation keepScreenOnContinuation = new KeepScreenOnContinuation(this.viewModel, continuation);
        // The unboxing cast throws on a null argument, so create needs a non-null Boolean.
        keepScreenOnContinuation.enabled = (Boolean) obj;
        return keepScreenOnContinuation;
    }
}
