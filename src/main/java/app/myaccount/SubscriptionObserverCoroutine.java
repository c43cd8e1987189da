package app.myaccount;

import Ad.A_2;

import Zb.v_2;

public final class SubscriptionObserverCoroutine extends fc.i_2 implements lc.n_2 {
    public final SubscriptionDetailsViewModel viewModel;

    public SubscriptionObserverCoroutine(SubscriptionDetailsViewModel viewModel, dc.f_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final dc.f_2 create(Object value, dc.f_2 completion) {
        return new SubscriptionObserverCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SubscriptionObserverCoroutine coroutine = (SubscriptionObserverCoroutine) create((A_2) obj, (dc.f_2) obj2);
        v_2 unit = v_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ec.a_2 coroutineSuspended = ec.a_2.COROUTINE_SUSPENDED;
        hb.d_2.h2(result);
        SubscriptionRefresher refresher = new SubscriptionRefresher(this.viewModel, 0);
        PurchaseResultHandler onSuccess = new PurchaseResultHandler(this.viewModel, refresher, 0);
        PurchaseResultHandler onFail = new PurchaseResultHandler(this.viewModel, refresher, 1);
        this.viewModel.revenueCatManager.fetchTrialData(onSuccess, onFail);
        return v_2.a;
    }
}
