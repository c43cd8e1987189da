/*
 * Coroutine body that works out the free-trial length to show for the fetched offerings, or null
 * when there is nothing to offer. invoke builds a fresh instance through create, bound to the
 * given continuation, and runs invokeSuspend with Unit; the body has no suspension points. It
 * checks that at least one of three packages exists, asks SubscriptionOfferHelper for eligibility,
 * selects tagged options for the products, and wraps the first option's free-phase duration in
 * RevenueCatTrialData.
 */
package app.billing;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.SubscriptionOption;
import com.quadevo.voxa.data.models.TimeStructure;
import com.quadevo.voxa.shared.purchase.RevenueCatPlanEligibility;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.subscription.activate.ActionTrigger;

import java.util.Iterator;

public final class TrialPlanResolver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Offerings $offerings;
    public final SubscriptionOfferHelper $offerHelper;

    public TrialPlanResolver(Offerings offerings, SubscriptionOfferHelper subscriptionOffersHelper, Continuation continuation) {
        super(2, continuation);
        this.$offerings = offerings;
        this.$offerHelper = subscriptionOffersHelper;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrialPlanResolver(this.$offerings, this.$offerHelper, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrialPlanResolver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure delivered as the resume value before any work is done.
        ResultKt.throwOnFailure(result);
        Offerings offerings = this.$offerings;
        if (offerings == null) {
            return null;
        }
        Offering currentOffering = offerings.getCurrent();
        Offering offering = offerings.get("basic_subscription_offering");
        // Null, rather than a RevenueCatTrialData, signals that the current annual, current
        // monthly and basic-offering monthly packages are all absent, which callers can tell apart
        // from data with an empty trial.
        if ((currentOffering != null ? currentOffering.getAnnual() : null) == null
                && (currentOffering != null ? currentOffering.getMonthly() : null) == null
                && (offering != null ? offering.getMonthly() : null) == null) {
            return null;
        }
        final RevenueCatPlanEligibility plan = SubscriptionOfferHelper.getPlanEligibility(this.$offerHelper, ActionTrigger.dismiss);
        // Any eligibility other than TRIAL_DEFAULT yields data with a null trial instead of null,
        // so the offering still counts as present.
        if (plan != RevenueCatPlanEligibility.TRIAL_DEFAULT) {
            return new RevenueCatTrialData(null);
        }
        com.revenuecat.purchases.Package monthly = currentOffering != null ? currentOffering.getMonthly() : null;
        com.revenuecat.purchases.Package annual = currentOffering != null ? currentOffering.getAnnual() : null;
        com.revenuecat.purchases.Package basicMonthly = offering != null ? offering.getMonthly() : null;
        final StoreProduct monthlyProduct = monthly != null ? monthly.getProduct() : null;
        final StoreProduct annualProduct = annual != null ? annual.getProduct() : null;
        final StoreProduct basicMonthlyProduct = basicMonthly != null ? basicMonthly.getProduct() : null;
        final PlanSubscriptionOptions subscriptionOptions2 = SubscriptionOfferHelper.selectSubscriptionOptions(this.$offerHelper, monthlyProduct, annualProduct, basicMonthlyProduct);
        // Candidates are checked in monthly, yearly, basic order and null slots are skipped; if
        // only the yearly option has a free phase, of P7D, the result holds (0, 0, 7, 0).
        Iterator it = CollectionsKt.listOf(new SubscriptionOption[] { subscriptionOptions2.unlimitedMonthly, subscriptionOptions2.unlimitedYearly, subscriptionOptions2.basicMonthly }).iterator();
        // first option that actually offers a free trial
        SubscriptionOption trialOption = null;
        while (it.hasNext()) {
            SubscriptionOption candidate = (SubscriptionOption) it.next();
            if (candidate != null && SubscriptionOfferHelper.getFreeTrialDuration(this.$offerHelper, candidate) != null) {
                trialOption = candidate;
                break;
            }
        }
        TimeStructure trial = null;
        if (trialOption != null) {
            // Recomputes the duration for the chosen option, since the loop keeps only the option
            // and not the value it found.
            trial = SubscriptionOfferHelper.getFreeTrialDuration(this.$offerHelper, trialOption);
        }
        return new RevenueCatTrialData(trial);
    }
}
