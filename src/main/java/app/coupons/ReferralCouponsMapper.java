/*
 * Coroutine body that turns a successful referral-coupons result into a list of
 * DiscountCouponModel items, one per coupon, in the order the result lists them. create copies the
 * captured result and view model onto a new continuation, and invoke runs that copy at once; the
 * body has no suspension point, so it returns the finished list directly.
 */
package app.coupons;

import app.coroutines.flow.CoroutineScope;

import core.Unit;

import com.quadevo.voxa.data.models.GetReferralCouponsResult;
import com.quadevo.voxa.data.models.ReferralCoupon;
import com.quadevo.voxa.data.models.UseCaseResult;

import app.network.StringResource;

import coroutines.context.Continuation;
import coroutines.SuspendLambda;
import functions.Function2;
import app.util.Intrinsics;
import iterables.CollectionUtils;
import suspension.ContinuationUtils;

import java.util.ArrayList;
import java.util.Collection;

import app.content.ui.DiscountCouponModel;

public final class ReferralCouponsMapper extends SuspendLambda implements Function2 {
    public final UseCaseResult $result;
    public final DiscountCouponsViewModel this$0;

    public ReferralCouponsMapper(UseCaseResult useCaseResult,
                                 DiscountCouponsViewModel discountCouponsViewModel, Continuation continuationUtils) {
        super(2, continuationUtils);
        this.$result = useCaseResult;
        this.this$0 = discountCouponsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationUtils) {
        return new ReferralCouponsMapper(this.$result, this.this$0, continuationUtils);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ReferralCouponsMapper) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ContinuationUtils continuationUtils = ContinuationUtils.COROUTINE_SUSPENDED;
        Intrinsics.checkResult(obj);
        // The result is cast to UseCaseResult.Success without a check, so this lambda must only be
        // started for a successful result; any other variant throws ClassCastException.
        GetReferralCouponsResult getReferralCouponsResult = (GetReferralCouponsResult) ((UseCaseResult.Success) this.$result).getData();
        Iterable<ReferralCoupon> iterable = (Iterable) getReferralCouponsResult.getItems();
        // The list is presized from the coupon iterable, with 10 given as the fallback size.
        Collection<DiscountCouponModel> collection = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
        for (ReferralCoupon referralCoupon : iterable) {
            // Each coupon becomes a list item with a fixed title resource.
            int id = referralCoupon.getId();
            StringResource title = new StringResource(2132017427, null);
            String usedAt = referralCoupon.getUsedAt();
            // The model takes usedAt first, then the coupon id, then the title.
            collection.add(new DiscountCouponModel(usedAt, id, title));
        }
        return collection;
    }
}
