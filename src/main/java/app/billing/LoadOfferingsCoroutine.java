/*
 * Builds a retention offer, for a user who is cancelling, from a RevenueCat Offerings snapshot.
 * The current offering's monthly base plan gives a crossed-out reference price. The offering keyed
 * "basic_subscription_offering" gives the offered price, the discount and a consumption limit
 * through its monthly base plan. The class runs as a coroutine body: create copies the captured
 * offerings and formatter into a fresh instance, invoke starts it, and invokeSuspend does all the
 * work without suspending. It returns a RevenueCatCancelSubscriptionOffering, or null when the
 * basic plan has no price that can be formatted.
 */
package app.billing;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.models.PricingPhase;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.SubscriptionOption;
import com.revenuecat.purchases.models.SubscriptionOptions;
import com.quadevo.voxa.data.models.TimeStructure;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.network.FormattedText;
import app.network.PlainText;
import app.network.StringResource;

import java.math.BigDecimal;

public final class LoadOfferingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured inputs, handed unchanged to every instance that create makes.
     */
    public final Offerings offerings;
    public final SubscriptionOfferHelper formatter;

    public LoadOfferingsCoroutine(Offerings $value, SubscriptionOfferHelper subscriptionOfferHelper, Continuation $completion) {
        // Arity 2 matches the Function2 shape (scope, continuation) that invoke receives.
        super(2, $completion);
        this.offerings = $value;
        this.formatter = subscriptionOfferHelper;
    }

    @Override
    public final Continuation create(Object $value, Continuation completion) {
        // The $value argument is ignored. Each run gets a new instance that shares the same
        // offerings and formatter.
        return new LoadOfferingsCoroutine(this.offerings, this.formatter, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw ClassCastException.
        return ((LoadOfferingsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failure that was passed in as the result before any work is done.
        ResultKt.throwOnFailure($result);
        Offerings offerings = this.offerings;
        Offering current = offerings.getCurrent();
        com.revenuecat.purchases.Package monthly;
        StoreProduct product;
        SubscriptionOptions subscriptionOptions;
        SubscriptionOption unlimitedMonthlyBasePlan;
        // Each link in this chain may be absent. Any missing link leaves unlimitedMonthlyBasePlan
        // null, which drops only the crossed-out price and the discount, not the whole offer.
        if (current != null && (monthly = current.getMonthly()) != null && (product = monthly.getProduct()) != null
                && (subscriptionOptions = product.getSubscriptionOptions()) != null) {
            unlimitedMonthlyBasePlan = subscriptionOptions.getBasePlan();
        } else {
            unlimitedMonthlyBasePlan = null;
        }
        SubscriptionOfferHelper subscriptionOfferHelper = this.formatter;
        PricingPhase unlimitedFullPricePhase;
        String unlimitedPriceDisplay;
        if (unlimitedMonthlyBasePlan != null && (unlimitedFullPricePhase = unlimitedMonthlyBasePlan.getFullPricePhase()) != null) {
            unlimitedPriceDisplay = SubscriptionOfferHelper.formatPriceWithCurrency(subscriptionOfferHelper, unlimitedFullPricePhase, null, null, 7);
        } else {
            unlimitedPriceDisplay = null;
        }
        // The crossed-out text is null whenever the unlimited monthly full price could not be
        // formatted. It reuses the same string resource that later becomes the offered period.
        FormattedText crossedOutPrice = unlimitedPriceDisplay != null
                ? new FormattedText(unlimitedPriceDisplay, new StringResource(2132017991, null)) : null;
        // Lookup by offering key. An unknown key gives null, and the method then ends by returning
        // null.
        Offering basicSubscriptionOffering = offerings.get("basic_subscription_offering");
        com.revenuecat.purchases.Package basicSubscriptionOfferingMonthly;
        StoreProduct basicProduct;
        SubscriptionOptions basicSubscriptionOptions;
        SubscriptionOption basicMonthly;
        if (basicSubscriptionOffering != null && (basicSubscriptionOfferingMonthly = basicSubscriptionOffering.getMonthly()) != null
                && (basicProduct = basicSubscriptionOfferingMonthly.getProduct()) != null
                && (basicSubscriptionOptions = basicProduct.getSubscriptionOptions()) != null) {
            basicMonthly = basicSubscriptionOptions.getBasePlan();
        } else {
            basicMonthly = null;
        }
        // An offer is built only when the basic monthly base plan exists, has a full-price phase,
        // and that phase formats to a non-null price. Every other path falls through to return
        // null.
        if (basicMonthly != null) {
            PricingPhase basicFullPricePhase = basicMonthly.getFullPricePhase();
            if (basicFullPricePhase != null) {
                String currentPriceDisplay = SubscriptionOfferHelper.formatPriceWithCurrency(subscriptionOfferHelper, basicFullPricePhase, null, null, 7);
                if (currentPriceDisplay != null) {
                    PricingPhase unlimitedPhase;
                    String discountPercent;
                    if (unlimitedMonthlyBasePlan != null && (unlimitedPhase = unlimitedMonthlyBasePlan.getFullPricePhase()) != null) {
                        // The discount compares the basic plan's full-price phase with the
                        // unlimited plan's full price amount. If either side is missing,
                        // discountPercent stays null.
                        BigDecimal currentFullPhasePrice = SubscriptionOfferHelper.getPriceAmount(subscriptionOfferHelper, unlimitedPhase);
                        PricingPhase basicPhase = basicMonthly.getFullPricePhase();
                        discountPercent = basicPhase != null ? subscriptionOfferHelper.getDiscountPercent(basicPhase, currentFullPhasePrice) : null;
                    } else {
                        discountPercent = null;
                    }
                    // basicSubscriptionOffering is non-null here, because basicMonthly can only be
                    // set when that offering was found.
                    int consumedHoursLimit = SubscriptionOfferHelper.getConsumedHoursLimit(basicSubscriptionOffering);
                    // The consumed-hours limit fills the last of the four components, and the
                    // first three stay zero.
                    TimeStructure consumptionLimit = new TimeStructure(0, 0, 0, consumedHoursLimit);
                    // The same basic SubscriptionOption is kept in the result so that it can be
                    // purchased directly.
                    return new RevenueCatCancelSubscriptionOffering(crossedOutPrice, new PlainText(currentPriceDisplay), new StringResource(2132017991, null), discountPercent, basicMonthly, consumptionLimit);
                }
            }
        }
        return null;
    }
}
