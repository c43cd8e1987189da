/*
 * Coroutine body that starts a trial data fetch for a SubscriptionDetailsViewModel. It builds one
 * refresher and two result handlers around the view model and hands the handlers to the view
 * model's revenueCatManager. It runs to completion without suspending, so the fetch's outcome
 * reaches the view model only through those handlers.
 */
package app.myaccount;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SubscriptionObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubscriptionDetailsViewModel viewModel;

    public SubscriptionObserverCoroutine(SubscriptionDetailsViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a fresh instance bound to the same view model; the scope value is not
        // kept.
        return new SubscriptionObserverCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SubscriptionObserverCoroutine coroutine = (SubscriptionObserverCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit is returned, since the body never
        // suspends.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Both handlers share this one refresher and differ only in the variant number, 0 for the
        // first callback and 1 for the second.
        SubscriptionRefresher refresher = new SubscriptionRefresher(this.viewModel, 0);
        PurchaseResultHandler onSuccess = new PurchaseResultHandler(this.viewModel, refresher, 0);
        PurchaseResultHandler onFail = new PurchaseResultHandler(this.viewModel, refresher, 1);
        this.viewModel.revenueCatManager.fetchTrialData(onSuccess, onFail);
        return Unit.INSTANCE;
    }
}
